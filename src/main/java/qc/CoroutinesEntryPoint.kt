package qc

import appcontext.ApplicationHolder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope

/**
 * The app component's coroutine scopes, for code that is not injected, such as Capacitor plugins.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CoroutinesEntryPoint {
    fun mainScope(): CoroutineScope

    fun ioScope(): CoroutineScope

    fun applicationScope(): CoroutineScope

    companion object {
        /**
         * Reached through the current activity's application; throws IllegalStateException while
         * no activity is alive.
         */
        fun get(): CoroutinesEntryPoint =
            EntryPointAccessors.fromApplication(ApplicationHolder.get(), CoroutinesEntryPoint::class.java)
    }
}
