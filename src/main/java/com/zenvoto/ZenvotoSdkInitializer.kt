/*
 * Startup initializer that, on create, registers an ApplyFlingContinuation built from itself and 1
 * as activity lifecycle callbacks on the application, and holds a coroutine scope and job for
 * other code.
 */
package com.zenvoto

import android.app.Application
import android.content.Context
import androidx.startup.Initializer as StartupInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as Job2
import kotlinx.coroutines.SupervisorJob
import lifecycle.ApplyFlingContinuation

class ZenvotoSdkInitializer : StartupInitializer<Unit> {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    @JvmField
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default
    )

    @JvmField
    var job: Job2? = null

    override fun create(context: Context) {
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(ApplyFlingContinuation(this, 1))
    }

    override fun dependencies(): List<Class<out StartupInitializer<*>>> = emptyList()
}
