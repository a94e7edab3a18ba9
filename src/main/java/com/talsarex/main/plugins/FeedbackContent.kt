package com.talsarex.main.plugins

import android.os.SystemClock
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feedback3.FeedbackScreen
import app.store.navigation.AppStoreNavigation
import com.talsarex.main.ui.MainActivity
import databinding.ActivityMainBinding
import dagger.hilt.internal.GeneratedComponentManager
import push.permission.ApplicationComponentImpl

/** The feedback sheet over the main screen; closing it hides the view it is shown in. */
@Composable
internal fun FeedbackContent(startFeedbackUseCase: AppStoreNavigation, binding: ActivityMainBinding) {
    // A new content is set for each start of the flow, so each start opens the sheet again.
    val key = remember { SystemClock.elapsedRealtime() }
    FeedbackScreen(key, { binding.toolbarComposeView.visibility = View.GONE }, startFeedbackUseCase)
}

/** The main screen's store navigation, which the feedback sheet is given. */
internal val MainActivity.startFeedbackUseCase: AppStoreNavigation
    get() = ((application as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponentImpl).appStoreNavigation(this)
