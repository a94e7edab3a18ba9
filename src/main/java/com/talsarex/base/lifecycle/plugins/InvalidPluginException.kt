package com.talsarex.base.lifecycle.plugins

/**
 * Thrown for a plugin type that cannot be looked up on the bridge.
 */
class InvalidPluginException(message: String) : IllegalArgumentException(message)
