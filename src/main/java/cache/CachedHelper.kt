package cache

/**
 * Injected into the main screen; the screen reads nothing from it.
 */
class CachedHelper
