/*
 * Walks a chain of context wrappers down to the Application, falling back to the application
 * context when it meets a context that is not a wrapper.
 */
package contexts

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /** Finds the Application behind [context], unwrapping context wrappers. */
    fun getApplication(context: Context): Application {
        var current: Context = context
        while (current !is Application) {
            current = (current as? ContextWrapper)?.baseContext
                ?: return current.applicationContext as Application
        }
        return current
    }
}
