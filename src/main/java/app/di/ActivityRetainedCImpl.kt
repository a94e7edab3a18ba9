/*
 * Holds what must outlive configuration changes of one activity: the session state, the retained
 * lifecycle and the saved-state holder. Every ActivityCImpl it builds gets this component.
 * Activity instances recreated after a configuration change therefore read the same SessionState.
 */
package app.di

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import push.permission.ApplicationComponentImpl
import session.SessionState

/**
 * The activity-retained component: it outlives configuration changes of its activity and builds
 * the activity components.
 */
class ActivityRetainedCImpl(
    val singletonCImpl: ApplicationComponentImpl,
    val savedStateHandleHolder: SavedStateHandleHolder,
) : ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {

    /**
     * Created once along with the component and returned by getActivityRetainedLifecycle.
     */
    private val activityRetainedLifecycle: ActivityRetainedLifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    /**
     * Created on first use and then kept for as long as this component lives.
     */
    private val sessionState by lazy { SessionState() }
    /**
     * Every get() returns the same lazily created instance.
     */
    val sessionStateProvider = Provider { sessionState }

    /**
     * Each call returns a new builder tied to this component.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityCImpl.Builder(singletonCImpl, this)

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = activityRetainedLifecycle

    /**
     * Builds the retained component of one activity; the holder must be set before build().
     */
    class Builder(private val singletonCImpl: ApplicationComponentImpl) : ActivityRetainedComponentBuilder {
        /**
         * build() throws IllegalStateException if savedStateHandleHolder() was never called.
         */
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        /**
         * Returns the builder itself so calls can be chained. A second call replaces the holder.
         */
        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            this.savedStateHandleHolder = savedStateHandleHolder
            return this
        }

        /**
         * Each build makes a new component, and with it a new SessionState.
         */
        override fun build(): ActivityRetainedComponent =
            ActivityRetainedCImpl(singletonCImpl, checkNotNull(savedStateHandleHolder) { "savedStateHandleHolder not set" })
    }
}
