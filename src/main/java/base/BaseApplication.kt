package base

import android.app.Application

/**
 * Base of the app's Application. Its onCreate is the framework's; subclasses call it once their
 * dependencies are in place.
 */
abstract class BaseApplication : Application()
