package app.stream

import android.os.Build

/**
 * The device the app runs on: its SDK level, maker, model and Android version.
 */
class BuildVersion {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT

    val brand: String
        get() = Build.BRAND

    val model: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE
}
