package com.talsarex.appstart

/**
 * Phase of the web app's start, as WebAppStartController publishes it. Idle means nothing was
 * loaded yet; a Failed start is Finished and carries the error to show.
 */
sealed class WebAppStartupState {
    object Idle : WebAppStartupState()
    object Loading : WebAppStartupState()
    object Started : WebAppStartupState()
    object Loaded : WebAppStartupState()
    object Ready : WebAppStartupState()

    sealed class Finished : WebAppStartupState()

    data class Failed(val error: WebAppStartError) : Finished()
}
