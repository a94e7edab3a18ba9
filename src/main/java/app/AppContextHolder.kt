package app

import android.content.Context

/**
 * The application's context, for code the system creates without injection (services, workers).
 * The application sets it when it is created.
 */
object AppContextHolder {
    @Volatile
    private var context: Context? = null

    fun set(application: Context) {
        context = application
    }

    /** Throws IllegalStateException before the application is created. */
    fun get(): Context = context ?: throw IllegalStateException("the application is not created yet")
}
