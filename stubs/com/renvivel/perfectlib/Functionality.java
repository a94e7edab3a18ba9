// Stand-in for a part of the skin SDK that is not in the tree: the SDK's licensed functionalities.
package com.renvivel.perfectlib;

public enum Functionality {
    MAKEUP, HAIR_COLOR, SHADE_FINDER, SKIN_CARE, SKIN_CARE_HD, FUN_STICKER, RESHAPE, EYEWEAR, EYEWEAR_3D, EARRINGS,
    BACKGROUND, NECKLACE, FACE_ATTRIBUTE, NAIL, RING, WATCH, BRACELET, JEWELRY, HAIR_STYLIST, TUTORIAL
}
