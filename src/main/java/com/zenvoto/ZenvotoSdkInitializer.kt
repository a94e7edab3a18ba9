package com.zenvoto

import android.app.Application
import android.content.Context
import context.ContextUtils
import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import coroutines.Job2
import lifecycle.ApplyFlingContinuation
import startup.StartupInitializer

class ZenvotoSdkInitializer : StartupInitializer<Unit> {

    @JvmField
    val scope = CoroutineLauncher.createScope(
        ContextUtils.combine(CoroutineLauncher.createJob(), CoroutineDispatchers.dispatcher)
    )

    @JvmField
    var job: Job2? = null

    override fun create(context: Context) {
        // Registering lifecycle callbacks needs the Application; the cast throws if the
        // application context is not one.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(ApplyFlingContinuation(this, 1))
    }

    /**
     * An empty list places no ordering on other initializers.
     */
    override fun dependencies(): List<Class<out StartupInitializer<*>>> = emptyList()
}
