// Stand-in for a part of the skin SDK that is not in the tree.
package com.renvivel.perfectlib.ymk.widgetpool.aboutPage;

import com.renvivel.common.PfCommons;

public final class AboutPageInfo {
    private AboutPageInfo() {}
    public static String getPackageName() { return PfCommons.getApplicationContext().getPackageName(); }
}
