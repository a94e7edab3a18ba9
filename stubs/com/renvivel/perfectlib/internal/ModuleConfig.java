// Stand-in for a part of the skin SDK that is not in the tree: which SDK modules this app ships (skin care with face tracking only).
package com.renvivel.perfectlib.internal;

public final class ModuleConfig {
    private ModuleConfig() {}
    public static final boolean SUPPORT_FACE_TRACKING = true;
    public static final boolean SUPPORT_SKIN_CARE_3 = true;
    public static final boolean SUPPORT_SHADE_FINDER = false;
    public static final boolean SUPPORT_MAKEUP = false;
    public static final boolean SUPPORT_PRODUCT_HANDLER = false;
    public static final boolean SUPPORT_TUTORIAL = false;
    public static final boolean SUPPORT_HAIR_STYLIST = false;
    public static final boolean SUPPORT_HAND = false;
    public static final boolean SUPPORT_ACCESSORY = false;
    public static final boolean SUPPORT_FACE_ATTRIBUTE = false;
}
