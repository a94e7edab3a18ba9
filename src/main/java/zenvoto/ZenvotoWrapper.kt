package zenvoto

/**
 * The app's access to the push SDK: its [initializer] sets up what the app needs of the SDK.
 */
class ZenvotoWrapper(val initializer: ZenvotoInitializer)
