/*
 * Maps one startup state onto three visibility flags for the splash, the loaded overlay and the
 * WebView.
 */
package com.talsarex.appstart.domain

import com.talsarex.appstart.WebAppStartupState
import common.ViewVisibility as SplashViewModel

class SetUiStateUseCase(
    private val visController: SplashViewModel
) {

    fun setUiState(state: WebAppStartupState?) {
        // A null state counts as neither `Finished` nor `Ready`, so null shows the splash and
        // hides the other two views.
        visController.splashVisible.value = state !is WebAppStartupState.Finished && state != WebAppStartupState.Ready
        visController.loadedOverlayVisible.value = state is WebAppStartupState.Loaded
        visController.webViewVisible.value = state is WebAppStartupState.Loaded || state is WebAppStartupState.Ready
    }
}
