// Stand-in for a part of the skin SDK that is not in the tree: the shade finder's running report.
package com.renvivel.perfectlib.makeupcam.camera;

public final class ShadeFinderReport {
    public int report_id;
    public int fitzpatrick_scale;
}
