/*
 * Runs one of twenty-two unrelated coroutine bodies, chosen by the integer kind, with target cast
 * to whatever type that branch expects. The scope passed to invoke is ignored, so every branch
 * runs directly in the caller's coroutine. Most branches return Unit, but kinds 5, 10, 11 and 14
 * return a result (the collect result, a Boolean, the withContext result and a map). A kind paired
 * with a target of the wrong type fails with a ClassCastException at that branch's cast. Several
 * branches pass the target on to helper objects that carry their own kind number.
 */
package app.tasks2

import analytics.tracking.AppParamsProvider
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.activity.CurrentActivity
import app.feedback4.FeedbackError
import app.feedback4.FeedbackViewModel
import app.launch.LaunchContext
import app.netinfo.WifiViewModel
import app.provider.ResultProvider
import app.push.zenvoto.IsSystemPushPermissionGrantedUseCase
import app.push.zenvoto.PushStatus
import app.push.permission.PushPermissionController
import app.push.permission.PushPermissionRequester
import app.push.permission.PushPermissionTask
import collectors.StateCollector
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.locale.AppLocale
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.ui.bm_products.ProductsFragment
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.MainActivity
import common.LifecycleTask
import deeplinks.DeeplinkCheckResult
import deeplinks.DeeplinkType
import handlers.EmissionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launch.LaunchKind
import logging.Logger
import model.ModelHolder
import params.ParamsLoadTask
import permissions.PermissionResult
import permissions.PermissionType
import productlist.ProductListEvent
import pushstate.PushDenied
import pushstate.PushGranted
import readers.ValueReader
import startup.WebStartupViewModelHolder
import tenant.TenantRepositoryHolder
import tenant.TenantTask
import ui.state.ScopedStateHolder
import web.startup.WebStartupObserver
import java.lang.ref.WeakReference
import java.util.Objects

@OptIn(ExperimentalCoroutinesApi::class)
class SuspendTask(
    private val kind: Int,
    private val target: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Wraps a plain suspend lambda under kind 16, whose branch awaits the lambda and discards what
     * it returns.
     */
    constructor(block: suspend () -> Any?) : this(16, block)

    /**
     * The CoroutineScope argument is never read; cancellation and context come from whoever
     * invokes this function.
     */
    override suspend fun invoke(p1: CoroutineScope): Any? = invokeSuspend()

    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspend(): Any? {
        when (kind) {
            // Only ACTION_VIEW intents have their data read as a link; any other action, or a VIEW
            // intent without data, skips straight to saving the locale and starting MainActivity.
            0 -> {
                val analyseAndHandleLanguageAndStartParameterUseCase =
                    (target as TenantSelectionActivity).analyseAndHandleLanguageAndStartParameterUseCase
                val activity = analyseAndHandleLanguageAndStartParameterUseCase.activity
                val launchIntent = analyseAndHandleLanguageAndStartParameterUseCase.intent
                val deeplink = if (launchIntent.action == "android.intent.action.VIEW") launchIntent.data?.toString() else null
                if (deeplink != null) {
                    val nonBlankDeeplink = if (!deeplink.isBlank()) deeplink else null
                    val launchKind = if (nonBlankDeeplink != null) {
                        if (nonBlankDeeplink.startsWith("shop://app/native/cmd?")
                            && nonBlankDeeplink.contains("tenant")
                            && (nonBlankDeeplink.contains("storefront") || nonBlankDeeplink.contains("env"))
                        ) {
                            LaunchKind.CMD_LINE
                        } else if (nonBlankDeeplink.startsWith("shop://app/native/cmd?")) {
                            LaunchKind.INVALID_CMD_LINE
                        } else {
                            LaunchKind.DEEPLINK
                        }
                    } else {
                        LaunchKind.NO_DATA
                    }

                    when (launchKind) {
                        LaunchKind.CMD_LINE -> {
                            // Only the query part is passed on. The early return skips the locale
                            // save and the MainActivity start below.
                            analyseAndHandleLanguageAndStartParameterUseCase.commandLineHandler.handle(launchIntent.data?.query)
                            return Unit
                        }

                        LaunchKind.DEEPLINK -> {
                            // The Deeplink object is built up front, but it is only stored when
                            // the check below returns SHOULD_BE_STORED.
                            val storedDeeplink = Deeplink(
                                deeplink,
                                DeeplinkType.UNIVERSAL_LINK,
                                analyseAndHandleLanguageAndStartParameterUseCase.referrer
                            )
                            val deeplinkValidator = analyseAndHandleLanguageAndStartParameterUseCase.deeplinkValidator
                            val appLocale = deeplinkValidator.appLocale
                            // links that don't point into the app's own domain or paths are invalid
                            val checkResult = if (!deeplinkValidator.linkMatcher.isAppLink(deeplink)) {
                                val country = appLocale.country
                                val domain = country.domain
                                // Links into the settings or seldaro paths of the country domain,
                                // links with the shopapp scheme and links ending in /go-foreground
                                // are stored whatever else they contain. Every comparison here
                                // ignores case.
                                if (!deeplink.contains(".$domain/native/settings", true)
                                    && !deeplink.endsWith(".$domain/native/seldaro", true)
                                    && !deeplink.endsWith(".$domain/seldaro", true)
                                    && !deeplink.startsWith("shopapp://", true)
                                    && !deeplink.endsWith("/go-foreground", true)
                                ) {
                                    val countryDomain = country.domain
                                    if (!deeplink.endsWith(".$countryDomain/", true)
                                        && !deeplink.endsWith(".$countryDomain", true)
                                        && (deeplinkValidator.isMultiLanguage(appLocale)
                                            || Uri.parse(deeplink).host?.endsWith(".$countryDomain", true) != true)
                                        && !deeplink.contains(countryDomain + "/" + appLocale.language.code, true)
                                    ) {
                                        DeeplinkCheckResult.INVALID
                                    } else {
                                        DeeplinkCheckResult.SHOULD_BE_STORED
                                    }
                                } else {
                                    DeeplinkCheckResult.SHOULD_BE_STORED
                                }
                            } else {
                                DeeplinkCheckResult.SHOULD_BE_STORED
                            }

                            when (checkResult) {
                                DeeplinkCheckResult.SHOULD_BE_STORED ->
                                    analyseAndHandleLanguageAndStartParameterUseCase.deeplinkStorage.store(storedDeeplink)

                                // An invalid link is handed to an external browser and this
                                // activity finishes, so the app never starts.
                                DeeplinkCheckResult.INVALID -> {
                                    // the selector restricts the target to browsers
                                    val browserSelector = Intent().setAction("android.intent.action.VIEW")
                                        .addCategory("android.intent.category.BROWSABLE")
                                        .setData(Uri.fromParts("http", "", null))
                                    val browserIntent = Intent().setAction("android.intent.action.VIEW")
                                        .addCategory("android.intent.category.BROWSABLE")
                                        .setData(Uri.parse(deeplink))
                                    // With a selector set, the system resolves the target activity
                                    // from the selector's generic http data and then delivers the
                                    // real link to that activity.
                                    browserIntent.selector = browserSelector
                                    activity.startActivity(browserIntent)
                                    activity.finish()
                                    return Unit
                                }
                            }
                        }

                        // A malformed command link ends the launch without opening MainActivity.
                        LaunchKind.INVALID_CMD_LINE -> {
                            Logger.d("b", "Invalid cmdline arguments. Please check documentation.")
                            activity.finish()
                            return Unit
                        }

                        // After this log, NO_DATA continues with the normal start below. A stored
                        // DEEPLINK also continues there.
                        LaunchKind.NO_DATA -> Logger.d("b", "No data in called intent.")
                    }
                }
                // The normal start saves the default locale, then starts MainActivity from the
                // activity in the holder, which is not necessarily the use case's own activity.
                // The cast throws if the holder is empty or holds a non-Activity.
                val localeStartHandler = analyseAndHandleLanguageAndStartParameterUseCase.localeStartHandler
                localeStartHandler.localeStore.save(AppLocale.getDefault())
                val startingActivity = localeStartHandler.activityHolder.activity as Activity
                startingActivity.startActivity(Intent(startingActivity, MainActivity::class.java))
                startingActivity.finish()
                return Unit
            }
            1 -> {
                (target as TenantSelectionViewModel).loadAndSortCountries()
                return Unit
            }
            2 -> {
                val holder = target as TenantRepositoryHolder
                // collect suspends for as long as the events flow keeps emitting. Each value goes
                // to a StateCollector built with kind 3.
                holder.events.collect(StateCollector(holder, 3))
                return Unit
            }
            3 -> {
                // The target is a session id string, and every subscriber in the map is handled in
                // turn.
                val subscribers = mu.c_2.a.b()
                val sessionId = target as String
                for (subscriber in subscribers.values) {
                    val details = mu.e_2(sessionId)
                    val message = "App Quality Sessions session changed: $details"
                    // 3 is Log.DEBUG, so this message is only written when debug logging is
                    // enabled for that tag. The later Log.d call has no such check.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    val store = subscriber.b
                    // The comparison and the assignment happen under one lock per store. Two
                    // concurrent calls with the same id therefore trigger the call between them
                    // only once for that store.
                    synchronized(store) {
                        if (!Objects.equals(store.c, sessionId)) {
                            ft.i_2.a(store.a, store.b, sessionId)
                            store.c = sessionId
                        }
                    }
                    Log.d("SessionLifecycleClient", "Notified " + mu.d_2.CRASHLYTICS + " of new session " + sessionId)
                }
                return Unit
            }
            4 -> {
                (target as Flow<*>).collect()
                return Unit
            }
            5 -> {
                val controller = target as PushPermissionController
                // Returns the result of collect, which is only reached if userState completes.
                return controller.userState.collect(StateCollector(controller, 6))
            }
            6 -> {
                val requester = target as PushPermissionRequester
                val eventDispatcher = requester.eventDispatcher
                val stateMachine = requester.stateMachine
                // When the status is INACTIVE, the permission dialog is skipped.
                // PushPermissionTask (kind 3) is launched in the state machine's scope, and this
                // branch returns without waiting for it.
                if (requester.statusProvider.getStatus() == PushStatus.INACTIVE) {
                    stateMachine.scope.launch(
                        block = PushPermissionTask(stateMachine, null, 3) as suspend CoroutineScope.() -> Unit
                    )
                    return Unit
                }
                // Suspends until the user answers the system notification permission request.
                when (requester.permissionContract.request(PermissionType.NOTIFICATIONS)) {
                    PermissionResult.Granted -> {
                        stateMachine.transition(PushGranted)
                        eventDispatcher.dispatch(NativeToWebEvent.PushPermissionDecision(true))
                    }

                    PermissionResult.Denied -> {
                        stateMachine.transition(PushDenied)
                        // count how often the system permission was requested
                        val pushPreferences = requester.pushPreferences
                        val requestCountKey = pushPreferences.requestCountKey
                        // A missing key reads as 0, so the first denial stores 1. Only denials
                        // raise the count, and apply() writes it in the background.
                        val requestCount = pushPreferences.preferences.getInt(requestCountKey.key, 0) + 1
                        val editor = pushPreferences.preferences.edit()
                        editor.putInt(requestCountKey.key, requestCount)
                        editor.apply()
                        eventDispatcher.dispatch(NativeToWebEvent.PushPermissionDecision(false))
                    }
                }
                return Unit
            }
            7 -> {
                val holder = target as WebStartupViewModelHolder
                // Each state emitted by the store goes to an EmissionHandler built with kind 2,
                // for as long as the flow is active.
                holder.store.state.collect(EmissionHandler(holder, 2))
                return Unit
            }
            8 -> {
                val viewModel = target as FeedbackViewModel
                val loadingFeedback = viewModel.loadingFeedback
                val formState = viewModel.formState
                val showError = viewModel.showError
                val sendError = viewModel.sendError
                // The checks run in a fixed order: connectivity first, then form validity. Each
                // failure sets its error, shows it and returns before any loading state or send
                // happens.
                if (!viewModel.connectionMonitor.isConnected()) {
                    sendError.value = FeedbackError.NO_CONNECTION
                    showError.value = true
                    return Unit
                }
                if (!FeedbackViewModel.isFormValid(formState.value)) {
                    sendError.value = FeedbackError.INVALID_INPUT
                    showError.value = true
                    return Unit
                }
                sendError.value = FeedbackError.NONE
                showError.value = false
                // The loading state wraps the send call. If send throws, the exception propagates,
                // so the second setState and the isSent flag are not reached.
                loadingFeedback.setState(true, false)
                val model = viewModel.feedbackMapper.map(formState.value)
                viewModel.feedbackRepository.service.send(model)
                loadingFeedback.setState(false, true)
                viewModel.isSent.value = true
                return Unit
            }
            9 -> {
                // Waits 500 ms before registering. On API 31 and above the default-network
                // callback is used, and the !! throws if it is null. Older versions register the
                // detector itself as a broadcast receiver with its filter.
                delay(500L)
                val wifiDetector = (target as WifiViewModel).wifiDetector
                if (wifiDetector.buildInfo.sdkInt >= 31) {
                    wifiDetector.connectivityManager.registerDefaultNetworkCallback(wifiDetector.networkCallback!!)
                } else {
                    wifiDetector.context.registerReceiver(wifiDetector, wifiDetector.intentFilter)
                }
                return Unit
            }
            10 -> {
                // before Android 13 no runtime permission is needed for notifications
                if (Build.VERSION.SDK_INT >= 33) {
                    val permissionContract = (target as IsSystemPushPermissionGrantedUseCase).permissionContract
                    // Returns true only if POST_NOTIFICATIONS is currently granted to the
                    // contract's context.
                    return ContextCompat.checkSelfPermission(
                        permissionContract.context,
                        "android.permission.POST_NOTIFICATIONS"
                    ) == PackageManager.PERMISSION_GRANTED
                }
                return true
            }
            11 -> {
                val paramsLoader = (target as AppParamsProvider).paramsLoader
                // Runs ParamsLoadTask on the loader's io dispatcher and returns whatever it
                // produces.
                return withContext(
                    paramsLoader.dispatchers.io,
                    ParamsLoadTask(paramsLoader, null) as suspend CoroutineScope.() -> Any?
                )
            }
            12 -> {
                val holder = target as ModelHolder
                // snapshotFlow re-runs ValueReader (kind 26) whenever a Compose state it reads
                // changes. flatMapLatest cancels the previous TenantTask flow (kind 19) on each
                // new value, so EmissionHandler (kind 3) only sees emissions from the newest inner
                // flow.
                snapshotFlow(ValueReader(holder, 26))
                    .flatMapLatest(TenantTask(holder, null, 19) as suspend (Any?) -> Flow<Any?>)
                    .collect(EmissionHandler(holder, 3))
                return Unit
            }
            13 -> {
                val holder = target as ScopedStateHolder
                // counts down once per second while enabled
                while (holder.remaining.longValue > 0L && holder.enabled.value) {
                    // The check runs before the delay, so turning enabled off mid-wait still takes
                    // one more second off. Example: remaining 3 with enabled true ticks three
                    // times over about 3 s, reaches 0 and then sets enabled to false.
                    delay(1000L)
                    holder.remaining.longValue = holder.remaining.longValue - 1L
                }
                // If the loop stopped because enabled went false, remaining stays above 0 and
                // enabled is left as it is.
                if (holder.remaining.longValue == 0L) {
                    holder.enabled.value = false
                }
                return Unit
            }
            14 -> {
                // Takes only the first emission of the data store. An empty flow gives null, which
                // becomes an empty map.
                val preferences = (target as ResultProvider).dataStore.data.firstOrNull()
                return if (preferences != null) preferences.asMap() else emptyMap<Any, Any>()
            }
            15 -> {
                // After 500 ms the activity is published through a WeakReference, so the holder
                // does not keep it from being collected.
                delay(500L)
                CurrentActivity.activityHolder.value = WeakReference(target as Activity)
                return Unit
            }
            16 -> {
                (target as suspend () -> Any?).invoke()
                return Unit
            }
            17 -> {
                val activity = target as SeldaRoActivity
                // LifecycleTask (kind 14) starts each time the activity reaches STARTED and is
                // cancelled when it drops below STARTED. The call suspends until the lifecycle is
                // destroyed.
                activity.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    LifecycleTask(activity, null, 14) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            18 -> {
                // Throws IllegalStateException when the transaction repository has not been
                // initialized. Otherwise the HttpTransaction target is passed to it.
                val repository = lx.x_2.d
                    ?: throw IllegalStateException("You can't access the transaction repository if you don't initialize it!")
                repository.c(target as HttpTransaction)
                return Unit
            }
            19 -> {
                val observer = target as WebStartupObserver
                // Each startup state is handed to a StateCollector built with kind 11.
                observer.startup.state.collect(StateCollector(observer, 11))
                return Unit
            }
            20 -> {
                (target as LaunchContext).run()
                return Unit
            }
            else -> {
                // Every kind outside 0 to 20, including negative ones, ends up here.
                val fragment = target as ProductsFragment
                val events = fragment.events
                val contentId = fragment.productListContentIdProvider.contentId()
                // The content id is read at call time and emitted as a ProductListEvent on the
                // fragment's events flow.
                events.emit(ProductListEvent(contentId))
                return Unit
            }
        }
    }
}
