package app.store.navigation

/**
 * The stores the app can be installed from, by the package name of the store app. FallbackStore
 * stands for any other installer, or none.
 */
enum class InstallStore(@JvmField val packageName: String) {
    PlayStore("com.android.vending"),
    FallbackStore(""),
}
