/*
 * Exposes login, logout and token refresh to the web layer. Each dependency is fetched on demand
 * from the application's singleton Hilt component through EntryPointAccessors, and nothing is
 * cached between calls. Logout first defers to an optional confirmation callback that other code
 * sets and clears. Without that callback, logout launches LogoutTask on the logout use case's own
 * scope. Token refresh writes the gjwt string into in-memory storage.
 */
package com.talsarex.main.plugins

import app.coroutine.LogoutTask
import app.coroutine.SuspendTask
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import app.startup.AppStartupTasks as HandleLoginUseCase
import app.startup.SessionSettingsHolder as HandleLogoutUseCase
import app.startup.GjwtStorageHolder as StoreGjwtTokenUseCase
import appcontext.ApplicationHolder as ApplicationContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import qc.CoroutinesEntryPoint
import qc.PluginProviderEntryPoint

@CapacitorPlugin(
    name = "LoginPlugin",
)
class LoginPlugin : Plugin() {

    /**
     * These Hilt entry points let the getters below pull singleton instances from the application
     * context instead of receiving them by injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TokenStoreEntryPoint {
        fun storeGjwtTokenUseCase(): StoreGjwtTokenUseCase
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LoginUseCaseEntryPoint {
        fun handleLoginUseCase(): HandleLoginUseCase
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LogoutUseCaseEntryPoint {
        fun handleLogoutUseCase(): HandleLogoutUseCase
    }

    companion object {
        private const val CDC_UID = "cdcUID"
        private const val GJWT = "gjwt"
    }

    /**
     * The callback is held until deleteLogoutCallback clears it. Until then, every logout call
     * invokes it in place of the default logout path.
     */
    private var logoutConfirmationCallback: (() -> Unit)? = null

    fun setLogoutConfirmationCallback(logoutConfirmationCallback: () -> Unit) {
        this.logoutConfirmationCallback = logoutConfirmationCallback
    }

    fun deleteLogoutCallback() {
        logoutConfirmationCallback = null
    }

    @PluginMethod
    fun login(call: PluginCall) {
        // Runs on the application scope rather than the main scope. The call is not resolved here;
        // it is handed to the task together with this plugin.
        getCoroutinesEntryPoint().applicationScope().launch(block = SuspendTask(this, call, null, 4) as suspend CoroutineScope.() -> Unit)
    }

    private fun onLoggedOut() {
        val handleLogoutUseCase = getHandleLogoutUseCase()
        handleLogoutUseCase.scope.launch(block = LogoutTask(handleLogoutUseCase))
    }

    @PluginMethod
    fun logout(call: PluginCall) {
        // The field is read once into a local because a mutable property cannot be smart-cast.
        // This also means the null check and the invoke see the same value.
        val callback = logoutConfirmationCallback
        when {
            callback != null ->
                // the confirmation callback takes over the logout when set
                callback.invoke()
            else -> onLoggedOut()
        }
        // Resolves in both branches as soon as the callback or launch returns, before any launched
        // logout work completes.
        call.resolve()
    }

    @PluginMethod
    fun onTokenRefresh(call: PluginCall) {
        val gjwt = getGjwt(call)
        if (gjwt != null) {
            // Replaces any previously held token with a fresh char array. A missing or null "gjwt"
            // value takes the reject branch instead.
            getStoreGjwtTokenUseCase().gjwtInMemoryStorage.chars = gjwt.toCharArray()
            call.resolve()
        } else {
            call.reject("gjwt token is null")
        }
    }

    private fun getCoroutinesEntryPoint(): CoroutinesEntryPoint = CoroutinesEntryPoint.get()

    fun getCdcUID(call: PluginCall): String? = call.data.getString(CDC_UID)

    fun getGjwt(call: PluginCall): String? = call.data.getString(GJWT)

    fun getPluginProviderEntryPoint(): PluginProviderEntryPoint =
        EntryPointAccessors.fromApplication(
            ApplicationContextProvider.get(),
            PluginProviderEntryPoint::class.java,
        )

    /**
     * Each call repeats the entry point lookup, so callers should not expect the same instance
     * unless the binding is scoped.
     */
    fun getHandleLoginUseCase(): HandleLoginUseCase =
        EntryPointAccessors.fromApplication(
            ApplicationContextProvider.get(),
            LoginUseCaseEntryPoint::class.java,
        ).handleLoginUseCase()

    private fun getHandleLogoutUseCase(): HandleLogoutUseCase =
        EntryPointAccessors.fromApplication(
            ApplicationContextProvider.get(),
            LogoutUseCaseEntryPoint::class.java,
        ).handleLogoutUseCase()

    private fun getStoreGjwtTokenUseCase(): StoreGjwtTokenUseCase =
        EntryPointAccessors.fromApplication(
            ApplicationContextProvider.get(),
            TokenStoreEntryPoint::class.java,
        ).storeGjwtTokenUseCase()
}
