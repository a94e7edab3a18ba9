package loader

/**
 * A result of the push SDK's inbox: loading, loaded, or failed.
 */
abstract class LoaderCallback
