/*
 * Runs one web app load attempt and publishes its progress as a state flow that starts at `Idle`.
 * `run()` either fails at once with `NoConnection`, or triggers the tenant URL load, sets
 * `Loading` and starts a timeout job. Each startup listener callback cancels that job and moves
 * the state to `Ready`, `Failed`, `Loaded` or `Started`. If the timeout finishes first, the error
 * is logged and the state becomes `Failed`.
 */
package com.talsarex.appstart.domain

import com.talsarex.appstart.WebAppStartError
import com.talsarex.appstart.WebAppStartupState
import app.settings.TimeoutUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.crashlytics.LogToFirebaseCrashlyticsUseCase as Logger2
import app.background.ConnectionMonitor
import startup.WebStartupListener

class WebAppStartController(
    private val loadTenantUseCase: LoadTenantUrlUseCase,
    private val loadingTimeoutUseCase: TimeoutUseCase,
    private val connectionMonitor: ConnectionMonitor,
    private val logToFirebaseCrashlyticsUseCase: Logger2,
    private val ioScope: CoroutineScope
) : WebStartupListener {

    private fun setState(newState: WebAppStartupState?) {
        stateFlow.value = newState
    }

    //-- public state flow to observe --
    private val stateFlow = MutableStateFlow<WebAppStartupState?>(WebAppStartupState.Idle)
    /**
     * This read-only view is what `StartupCoordinator` samples with `first()` and collects.
     */
    val stateStore = stateFlow.asStateFlow()

    //-- cancellable timeout job --
    private var job: Job? = null

    //-- api --
    fun cancelTimeout() {
        job?.cancel()
    }

    suspend fun run(forceReload: Boolean) {
        if (connectionMonitor.isConnected()) {
            // This call only schedules the URL load, so `Loading` is set before the page has
            // actually been requested.
            loadTenantUseCase.run(forceReload)
            setState(WebAppStartupState.Loading)
            // Any timer left from an earlier run is cancelled before the reference is replaced, so
            // a stale timer cannot mark this attempt failed.
            cancelTimeout()
            // Runs until one of the startup callbacks below cancels it
            job = ioScope.launch {
                // The failure below runs only if this wait completes without being cancelled by a
                // callback.
                loadingTimeoutUseCase.awaitTimeout()
                logToFirebaseCrashlyticsUseCase.log(WebAppStartError.General.INSTANCE)
                setState(WebAppStartupState.Failed(WebAppStartError.General.INSTANCE))
            }
        } else {
            setState(WebAppStartupState.Failed(WebAppStartError.NoConnection.INSTANCE))
        }
    }

    //-- implement WebStartupListener --
    override fun onAppReady() {
        cancelTimeout()
        setState(WebAppStartupState.Ready)
    }

    override fun errorShown() {
        cancelTimeout()
        setState(WebAppStartupState.Failed(WebAppStartError.General.INSTANCE))
    }

    override fun onSlowNetwork() {
        cancelTimeout()
        setState(WebAppStartupState.Loaded)
    }

    override fun scriptLoadingStarted() {
        cancelTimeout()
        setState(WebAppStartupState.Started)
    }
}
