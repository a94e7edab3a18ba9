/*
 * Shows the feedback UI in the main activity's toolbar compose view on request and ignores repeat
 * requests within one second. startFeedbackFlow launches a coroutine on the main scope. That
 * coroutine checks the click window against lastClickTimestamp, records the new time and attaches
 * the compose content. It rejects when the current navigation context is not MainActivity.
 */
package com.talsarex.main.plugins

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import appcontext.ApplicationHolder as AppGraph
import com.talsarex.main.ui.MainActivity
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import common.ElapsedTimeProvider
import databinding.ActivityMainBinding
import core.CoroutineScopeProvider
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import navigation.NavControllerProvider
import plugins.FeedbackElapsedTimeProvider

@CapacitorPlugin(name = "FeedbackPlugin")
class FeedbackPlugin : Plugin() {
    /**
     * Elapsed-realtime millis of the last accepted request; it starts at 0, so the first request
     * passes once the device has been up for over a second.
     */
    var lastClickTimestamp: Long = 0

    private fun getElapsedTimeProvider(): ElapsedTimeProvider = EntryPointAccessors.fromApplication(
        AppGraph.context(),
        FeedbackElapsedTimeProvider::class.java,
    ).getFeedbackElapsedTimeProvider()

    private fun launchFeedbackFeature(
        call: PluginCall,
        elapsedTimeProvider: ElapsedTimeProvider,
    ) {
        CoroutineScopeProvider.getApiClientEntryPoint().scopeMain.launch {
            // A request inside the window is dropped without resolving or rejecting the call. E.g.
            // with the last accepted at 5000 ms, a request at 5800 (800 elapsed) is dropped and
            // one at 6100 (1100) proceeds.
            if (elapsedTimeProvider.shouldProcessClickEvent()) {
                // The time is recorded before the launch attempt, so an attempt that gets rejected
                // still blocks retries for a second.
                lastClickTimestamp = SystemClock.elapsedRealtime()
                tryLaunchFeedback(call)
            }
        }
    }

    fun ElapsedTimeProvider.shouldProcessClickEvent(): Boolean =
        SystemClock.elapsedRealtime() - lastClickTimestamp > DISABLE_BUTTON_CLICK_PERIOD

    fun tryLaunchFeedback(call: PluginCall) {
        val activity = NavControllerProvider.getNavController()?.context

        if (activity !is MainActivity) {
            call.reject(
                "Cannot open Feedback, because MainActivity/Start screen is not found. Maybe NavController is missing.",
            )
            return
        }

        val startFeedbackUseCase = activity.startFeedbackUseCase

        val binding = activity.binding as ActivityMainBinding
        binding.apply {
            val originalRoot = coordinatorLayout as ViewGroup
            val composeView = toolbarComposeView

            if (composeView.parent == null) {
                originalRoot.addView(contentView)
            }

            composeView.apply {
                visibility = View.VISIBLE
                // This strategy disposes the composition when the view is detached from its
                // window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
                )
                setContent {
                    FeedbackContent(startFeedbackUseCase, binding)
                }
            }
        }
        // Resolves as soon as the content is set, not when the feedback flow ends.
        call.resolve()
    }

    @PluginMethod
    fun startFeedbackFlow(call: PluginCall) {
        launchFeedbackFeature(call, getElapsedTimeProvider())
    }

    companion object {
        const val DISABLE_BUTTON_CLICK_PERIOD = 1000L
    }
}
