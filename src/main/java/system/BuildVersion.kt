package system

import android.os.Build

object BuildVersion {
    /** Whether the device runs API level [apiLevel] or later. */
    fun isAtLeast(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel
}
