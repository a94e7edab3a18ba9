// Stand-in for a part of the skin SDK that is not in the tree.
package com.renvivel.perfectlib.jniproxy;

public enum ShadeFinderMode { SHADE_FINDER_WITHOUT_CALIBRATION_V4_FACE_ATTRIBUTE }
