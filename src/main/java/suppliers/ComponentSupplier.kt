package suppliers

import android.app.Application
import push.permission.ApplicationComponentImpl
import push.permission.ApplicationContextModule

/** Creates the application's component the first time the component manager asks for it. */
class ComponentSupplier(val application: Application) : dagger.hilt.android.internal.managers.ComponentSupplier {
    override fun get(): Any = ApplicationComponentImpl(ApplicationContextModule(application))
}
