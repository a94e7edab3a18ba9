/*
 * Shows an update prompt for a status taken from injected dependencies, or closes at once when
 * there is no status. onCreate injects through the application's entry point and turns a null
 * status into a failed Result. A failure reports an exception and finishes. A success sets Compose
 * content that picks a screen by status: required and recommended updates open the store URL, and
 * a no-update status restarts the app's launch activity.
 */
package com.talsarex.forced_update.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.net.toUri
import base.BaseActivity
import com.talsarex.forced_update.BuildConfig
import com.talsarex.forced_update.domain.ForcedUpdateStatus.NoUpdateNeeded
import com.talsarex.forced_update.domain.ForcedUpdateStatus.UpdateRequired
import com.talsarex.forced_update.domain.ForcedUpdateStatus.UpdateRecommended as UpdateSuggested
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import app.settings.DebugLog
import timber.log.Timber
import app.compose.lambda.ForcedUpdateDependencies
import app.compose.lambda.ForcedUpdateActivityInjector

/**
 * Field injection is done by hand at the top of onCreate through ForcedUpdateActivityInjector.
 */
@AndroidEntryPoint
class ForcedUpdateActivity : BaseActivity(1) {
    /**
     * Set by injectForcedUpdateActivity; reading this lateinit property before that call throws
     * instead of yielding null.
     */
    @Inject internal lateinit var forceUpdater: ForcedUpdateDependencies

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection hook: the component builds the dependencies from this activity's intent.
        EntryPointAccessors.fromApplication(this, ForcedUpdateActivityInjector::class.java).injectForcedUpdateActivity(this)
        // Runs after injection, so forceUpdater is already set when the base setup runs and when
        // the status is read below.
        super.onCreate(savedInstanceState)
        (forceUpdater.status?.let { Result.success(it) } ?: Result.failure(IllegalStateException("no forced update status provided")))
            .onSuccess {
                setContent {
                    AppTheme {
                        // targetState is the status captured once in onCreate, so the container
                        // shows the screen for that single value.
                        FAnimatedContent(
                            targetState = it,
                            modifier = Modifier.fillMaxSize(),
                            label = "forceUpdaterStatus"
                        ) { status ->
                            when (status) {
                                is UpdateRequired -> ForceUpdateScreen(
                                    onUpdate = {
                                        val uri = BuildConfig.GPS_STORE_URL.toUri()

                                        startActivity(createViewIntent(uri))
                                        finish()
                                    }
                                )

                                is UpdateSuggested -> NotificationScreen(
                                    onUpdate = {
                                        val uri = BuildConfig.GPS_STORE_URL.toUri()

                                        startActivity(createViewIntent(uri))
                                        finish()
                                    },
                                    onIgnore = {
                                        forceUpdater.notifyUpdateDismissedUseCase()
                                        finish()
                                    },
                                    headline = status.title
                                )

                                is NoUpdateNeeded -> {
                                    // We somehow got to a state where there is
                                    // no update needed, to fix this condition
                                    // we will attempt to restart the app and
                                    // hopefully return to a normal state
                                    Timber.tag("ForcedUpdate").w("ForcedUpdateActivity was launched with a non-success state, will attempt to launch the app again")
                                    // Throws IllegalStateException if the package has no launch
                                    // intent or that intent has no component, so this branch
                                    // crashes instead of finishing quietly.
                                    val component = checkNotNull(
                                        packageManager
                                            .getLaunchIntentForPackage(packageName)
                                            ?.component
                                    )

                                    // Clears the current task and starts the launch activity as
                                    // its new root, so the app starts over rather than resuming
                                    // behind this screen.
                                    startActivity(createRestartIntent(this@ForcedUpdateActivity, component))
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
            .onFailure {
                // The original failure is passed as the cause, so the report keeps both the
                // guidance message and the underlying exception.
                DebugLog.reportException(
                    "ForcedUpdateActivity",
                    IllegalStateException(
                        "No forced update status was provided, please only start this Activity using the result of its Companion#getLaunchIntent",
                        it
                    )
                )
                // No content was set on this path, so the activity closes instead of leaving an
                // empty window.
                finish()
            }
    }

    /**
     * makeRestartActivityTask adds the new-task and clear-task flags to a launcher intent, and
     * setPackage limits resolution to this app's own package.
     */
    private fun createRestartIntent(context: Context, componentName: ComponentName) =
        Intent
            .makeRestartActivityTask(componentName)
            .apply { setPackage(context.packageName) }

    companion object
}
