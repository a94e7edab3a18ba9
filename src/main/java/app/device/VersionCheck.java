/*
 * Reports whether the running device's API level is at least the level given.
 */
package app.device;

import android.os.Build;

public final class VersionCheck {
    public static boolean isSdkAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
