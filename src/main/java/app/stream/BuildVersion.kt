package app.stream

import android.os.Build

/**
 * The SDK level the app runs on.
 */
class BuildVersion {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
