/*
 * Bundles many unrelated zero-argument actions into one bound function reference. invoke()
 * switches on caseIndex, casts the bound receiver to the type that case expects and runs the
 * action on it. The actions finish activities, tear down a background job, test the running
 * thread, set up content capture, deliver queued focus events, save or clear a custom storefront
 * config, and open an app store listing. caseIndex fixes both the receiver type and the return
 * value, and a receiver of the wrong type makes the cast throw ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.lifecycle.viewModelScope
import app.background.BackgroundJob
import app.callback.ValueCallback2
import app.connection.Connection
import app.compose.lambda.ForcedUpdateDependencies
import app.intent.startActivitySafely
import locale.Country
import app.locale.Language
import app.platform.ContentCaptureSessionWrapper
import app.settings.DebugLog
import app.source.ValueSource
import app.storefront.StorefrontSettingsViewModel
import app.ui.compose.ActionCallback
import app.view.ContentCaptureShims
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity
import com.talsarex.main.setup.newlocale.NewLocaleAvailableActivity
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity
import com.talsarex.permission.ui.NoPermissionActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Bound function reference whose target is selected by [caseIndex]. */
class ActionDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.o_2(arity, flags, owner, boundReceiver, name, signature), ActionCallback {
    /**
     * Returns Unit for the side-effect cases, a Boolean for cases 5 to 7, a wrapper or null for
     * case 9, and whatever requestFocus or current() returns for cases 0 and 10. Any caseIndex
     * outside 0 to 17, negative ones included, reaches the final branch, which finishes a
     * NoPermissionActivity.
     */
    override fun invoke(): Any? {
        return when (this.caseIndex) {
            0 -> {
                (receiver as FocusableNode).focusTargetNode.requestFocus()
            }
            // Cases 1 and 2 make the same call and discard its result.
            1 -> {
                (receiver as ValueCallback2).invokeCallback()
                Unit
            }
            2 -> {
                (receiver as ValueCallback2).invokeCallback()
                Unit
            }
            3 -> {
                // Teardown runs in this order: the job's coroutine scope is cancelled, its
                // callbacks are unregistered, then its connection is closed. The cast on the
                // connection throws if it is null or not a Connection.
                val backgroundJob = receiver as BackgroundJob
                backgroundJob.coroutineScope.cancel(null)
                backgroundJob.unregisterCallbacks()
                (backgroundJob.connectionManager.connection as Connection).close()
                Unit
            }
            4 -> {
                (receiver as Activity).finish()
                Unit
            }
            5 -> {
                // Cases 5 and 6 ignore the receiver and only report whether the current thread's
                // name contains the given text.
                val threadName = Thread.currentThread().name
                threadName.contains("Firebase Background Thread #")
            }
            6 -> {
                val threadName = Thread.currentThread().name
                threadName.contains("Firebase Blocking Thread #")
            }
            7 -> {
                !Looper.getMainLooper().isCurrentThread
            }
            8 -> {
                (receiver as NewLocaleAvailableActivity).finish()
                Unit
            }
            9 -> {
                val view = receiver as View
                // The content-capture flag is set only on API level 30 and above, but the session
                // is read on every level. A null session makes this case return null instead of a
                // wrapper.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureShims.setImportantForContentCapture(view)
                }
                val contentCaptureSession = view.contentCaptureSession
                if (contentCaptureSession != null) {
                    ContentCaptureSessionWrapper(contentCaptureSession, 15, view)
                } else {
                    null
                }
            }
            10 -> {
                (receiver as ValueSource).current()
            }
            11 -> {
                // Case 11 flushes the focus invalidations queued in the manager. It sends each
                // queued event node its new focus state, then empties both queues and clears the
                // scheduled flag.
                val invalidationManager = receiver as FocusInvalidationManager
                val focusTargetNodes = invalidationManager.focusTargetNodes
                val focusEventNodes = invalidationManager.focusEventNodes
                val focusOwner = invalidationManager.focusOwner
                val activeFocusTarget = focusOwner.activeFocusTargetNode
                // With no active focus target, every queued event node is told it is Inactive.
                if (activeFocusTarget == null) {
                    focusEventNodes.forEach { it.onFocusEvent(FocusStateImpl.Inactive) }
                } else if (activeFocusTarget.isAttached) {
                    // The active target is invalidated again only if it was itself queued.
                    if (focusTargetNodes.contains(activeFocusTarget)) {
                        activeFocusTarget.invalidateFocus()
                    }
                    val focusState = activeFocusTarget.focusState
                    if (!activeFocusTarget.node.isAttached) {
                        throwIllegalStateException("visitAncestors called on an unattached node")
                    }
                    // Walk up from the active target; only the nearest focus target passes its own state on.
                    var node: Modifier.Node? = activeFocusTarget.node
                    // The walk visits the modifier chain of each LayoutNode from the active target
                    // upward. A layout node whose aggregate kind set has none of the 0x1400 bits
                    // is skipped without scanning its nodes.
                    var layoutNode: LayoutNode? = activeFocusTarget.requireLayoutNode()
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        // Example: if the starting node carries the 0x400 bit, the
                                        // count becomes 1 at once, so queued event nodes up to the
                                        // next node with that bit receive focusState. From that
                                        // ancestor on, the count is 2 or more and they receive
                                        // ActiveParent.
                                        focusTargetCount++
                                    }
                                    if (node is FocusEventModifierNode && focusEventNodes.contains(node)) {
                                        if (focusTargetCount <= 1) {
                                            node.onFocusEvent(focusState)
                                        } else {
                                            node.onFocusEvent(FocusStateImpl.ActiveParent)
                                        }
                                        // Each notified node leaves the queue, so the forEach
                                        // after the walk reaches only queued nodes off the
                                        // ancestor path, and those get Inactive.
                                        focusEventNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parent
                        // After one layout node, the walk resumes at the tail of its parent's
                        // chain. At the root the parent is null and the loop ends.
                        node = layoutNode?.nodes?.tail
                    }
                    focusEventNodes.forEach { it.onFocusEvent(FocusStateImpl.Inactive) }
                }
                if (focusOwner.activeFocusTargetNode == null ||
                    focusOwner.rootFocusNode.focusState == FocusStateImpl.Inactive
                ) {
                    focusOwner.invalidateOwnerFocusState()
                }
                // Clearing happens on every path. If the active target is detached, its queued
                // event nodes are dropped without an event. Resetting the flag lets a later
                // invalidation be scheduled again.
                focusTargetNodes.clear()
                focusEventNodes.clear()
                invalidationManager.isInvalidationScheduled = false
                Unit
            }
            12 -> {
                (receiver as StorefrontUrlOverrideActivity).finish()
                Unit
            }
            13 -> {
                // Case 13 requires a URL that starts with http and passes urlValidator, otherwise
                // it throws "no valid URL is set". Only after that does it require both country
                // and language to differ from DEFAULT.
                val storefrontSettingsViewModel = receiver as StorefrontSettingsViewModel
                val appPreferences = storefrontSettingsViewModel.appPreferences
                val uiState = storefrontSettingsViewModel.uiState
                val url = uiState.value.url
                if (url.startsWith("http")) {
                    if (storefrontSettingsViewModel.urlValidator.isValid(url)) {
                        val currentLocale = uiState.value.locale
                        if (currentLocale.country == Country.DEFAULT || currentLocale.language == Language.DEFAULT) {
                            throw IllegalStateException("no valid locale is set")
                        }
                        // The current locale is saved as the previous one before anything changes;
                        // case 14 reads it back from the previous-locale preference.
                        appPreferences.previousLocale = appPreferences.currentLocale
                        val configUrl = uiState.value.url
                        val storefrontName = uiState.value.storefrontName
                        val selectedLocale = uiState.value.locale
                        val customStorefrontConfig = CustomStorefrontConfig(configUrl, storefrontName, selectedLocale)
                        // The config is stored as JSON and the locale is set right away. Applying
                        // the config runs in viewModelScope, so invoke returns Unit before that
                        // work finishes, and the work stops if the scope is cancelled.
                        appPreferences.customStorefrontConfigJson =
                            Json.encodeToString(CustomStorefrontConfig.serializer(), customStorefrontConfig)
                        storefrontSettingsViewModel.localeManager.setLocale(selectedLocale)
                        storefrontSettingsViewModel.viewModelScope.launch {
                            storefrontSettingsViewModel.applyStorefrontConfig(customStorefrontConfig)
                        }
                        return Unit
                    }
                }
                throw IllegalStateException("no valid URL is set")
            }
            14 -> {
                val storefrontSettingsViewModel = receiver as StorefrontSettingsViewModel
                val appPreferences = storefrontSettingsViewModel.appPreferences
                // Case 14 always removes the stored custom config, then restores the saved
                // previous locale if it decodes to non-null. The nullable serializer lets a stored
                // JSON null decode to null, and malformed JSON makes decoding throw.
                appPreferences.customStorefrontConfigJson = null
                val storedLocale = appPreferences.sharedPreferences.getString(appPreferences.previousLocalePreference.key, null)
                val locale: AppLocale? = if (storedLocale != null) {
                    Json.decodeFromString(AppLocale.serializer().nullable, storedLocale)
                } else {
                    null
                }
                if (locale != null) {
                    // Only when a locale is restored is the saved value cleared and a restart
                    // requested with 100L. Without one, the config is still cleared but nothing
                    // restarts.
                    storefrontSettingsViewModel.localeManager.setLocale(locale)
                    appPreferences.previousLocale = null
                    storefrontSettingsViewModel.appRestarter.restart(100L)
                }
                Unit
            }
            15 -> {
                val activity = receiver as BelgiumForcedUpdateActivity
                // Case 15 opens a fixed store listing with a VIEW intent through plain
                // startActivity, so no launch error is caught here.
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")
                    )
                )
                Unit
            }
            16 -> {
                val forcedUpdateDependencies = receiver as ForcedUpdateDependencies
                val storeLink = forcedUpdateDependencies.storeLink
                val appConfig = storeLink.configProvider.getConfig()
                // Case 16 builds the store URL from the current config and gets a Result back. On
                // success it launches trackStoreOpened in the dependencies' scope; on failure it
                // logs the error and closes.
                val result = startActivitySafely(
                    storeLink.context,
                    "android.intent.action.VIEW",
                    storeLink.uriParser.parse(appConfig.storeUrl)
                )
                if (result.isSuccess) {
                    forcedUpdateDependencies.scope.launch {
                        forcedUpdateDependencies.trackStoreOpened()
                    }
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    DebugLog.error("ForcedUpdater", "could not open app store", error)
                    forcedUpdateDependencies.onClose()
                }
                Unit
            }
            17 -> {
                val forcedUpdateDependencies = receiver as ForcedUpdateDependencies
                val updateState = forcedUpdateDependencies.updateStatus.state
                // Case 17 marks the update as dismissed while holding the state object's lock,
                // then closes.
                synchronized(updateState) {
                    updateState.dismissed = true
                }
                forcedUpdateDependencies.onClose()
                Unit
            }
            else -> {
                (receiver as NoPermissionActivity).finish()
                Unit
            }
        }
    }
}
