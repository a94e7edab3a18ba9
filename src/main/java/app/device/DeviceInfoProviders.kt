package app.device

/** The Android version the device runs, e.g. "14". */
fun interface OsVersionProvider {
    fun get(): String
}

/** The app's version name, or the developer settings' override of it. */
fun interface AppVersionProvider {
    fun get(): String
}

/** The variant the app was built as. */
fun interface BuildVariantProvider {
    fun get(): BuildVariant
}

/** The device's name label, once known. */
fun interface SdkCheckProvider {
    fun get(): SdkCheckHolder
}
