package base

import android.app.Application
import android.content.Context
import app.AppContextHolder

/**
 * Base of the app's Application. Its onCreate is the framework's; subclasses call it once their
 * dependencies are in place. It makes itself reachable through [AppContextHolder] first.
 */
abstract class BaseApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppContextHolder.set(this)
    }
}
