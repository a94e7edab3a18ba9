/*
 * Clears the current contact through the push SDK and loads its inbox messages into one observable
 * state. clearContact2 suspends until the clear is done, picking Mobile Engage, Predict or both by
 * feature flag, each called through two nested dynamic proxies. observeContactState marks
 * contactState as loading with the items already shown, then runs the clear on the IO dispatcher
 * before returning a read-only view. sync moves the same contactState through loading into success
 * or error from the SDK's inbox fetch.
 */
package app.ixtetor

import app.zenvoto.model.LoadedItems
import app.zenvoto.model.LoadingItems
import app.state.LoadingState
import app.state.Outcome as ResultState
import app.state.SuccessState
import app.state.ErrorState
import app.inbox2.ZenvotoInboxMessage
import com.zenvoto.core.api.result.ResultListener
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.MobileEngageApi
import com.zenvoto.predict.PredictRestrictedApi
import endpoint.Endpoint
import featureflags.FeatureFlags
import pushcore.PushSdkComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.lang.reflect.Proxy
import kotlin.coroutines.resume

class ZenvotoContactClearer {

    /**
     * Starts as null; sync and observeContactState move it between loading, success and error
     * states, with LoadingItems or LoadedItems as their data.
     */
    val contactState: MutableStateFlow<ResultState?> = MutableStateFlow(value = null)

    /**
     * Clears the contact in Zenvoto Mobile Engage and, when the Predict feature is enabled, in Predict.
     */
    suspend fun clearContact2() = suspendCancellableCoroutine<Unit> { continuation ->
        val completionListener = CompletionListener { continuation.resume(Unit) }

        val mobileEngageFeature = Endpoint.MOBILE_ENGAGE
        // This block runs when Mobile Engage is on or Predict is off: with both flags off, Mobile
        // Engage still clears the contact; with only Predict on, the block is skipped.
        if (FeatureFlags.isEnabled(mobileEngageFeature) || !FeatureFlags.isEnabled(mobileEngageFeature) && !FeatureFlags.isEnabled(Endpoint.PREDICT)) {
            val contactApi: MobileEngageApi = com.google.common.util.concurrent.b_2.C()
            val handlerHolder = (com.google.common.util.concurrent.a_2.A() as PushSdkComponent).coreHandler
            // The API is wrapped in two java.lang.reflect.Proxy instances built on its own
            // interfaces, the outer one also given coreHandler, so clearContact goes through both
            // invocation handlers.
            val loggingApi = Proxy.newProxyInstance(
                contactApi.javaClass.classLoader,
                contactApi.javaClass.interfaces,
                al.d_2(contactApi, 0)
            ) as MobileEngageApi
            val asyncApi = Proxy.newProxyInstance(
                loggingApi.javaClass.classLoader,
                loggingApi.javaClass.interfaces,
                al.b_2(loggingApi, handlerHolder)
            ) as MobileEngageApi
            // The completion listener resumes the coroutine, so whenever this block runs, the
            // caller waits for Mobile Engage to report completion.
            asyncApi.clearContact(completionListener)
        }

        val predictFeature = Endpoint.PREDICT
        if (FeatureFlags.isEnabled(predictFeature)) {
            val predictApi: PredictRestrictedApi = if (FeatureFlags.isEnabled(predictFeature)) {
                (com.google.common.util.concurrent.a_2.A() as PushSdkComponent).predictService
            } else {
                (com.google.common.util.concurrent.a_2.A() as PushSdkComponent).loggingPredictService
            }
            val handlerHolder = (com.google.common.util.concurrent.a_2.A() as PushSdkComponent).coreHandler
            val loggingApi = Proxy.newProxyInstance(
                predictApi.javaClass.classLoader,
                predictApi.javaClass.interfaces,
                al.d_2(predictApi, 0)
            ) as PredictRestrictedApi
            val asyncApi = Proxy.newProxyInstance(
                loggingApi.javaClass.classLoader,
                loggingApi.javaClass.interfaces,
                al.b_2(loggingApi, handlerHolder)
            ) as PredictRestrictedApi
            asyncApi.clearContact()
            // Predict's clearContact takes no listener, so the coroutine resumes right after it,
            // but only when Mobile Engage did not run; with both flags on, resumption comes from
            // the Mobile Engage listener alone.
            if (!FeatureFlags.isEnabled(mobileEngageFeature)) {
                continuation.resume(Unit)
            }
        }
    }

    suspend fun observeContactState(): StateFlow<ResultState?> {
        val state = contactState
        val value = state.value
        // A null state stays null. Otherwise items carry over from a success or loading state,
        // while an error gives null items; data of another type throws ClassCastException.
        if (value != null) {
            val items = when (value) {
                is SuccessState -> (value.data as LoadedItems).items
                is LoadingState -> (value.data as LoadingItems).items
                else -> null
            }
            val loading = LoadingState(LoadingItems(items))
            state.update { loading }
        }

        // The call suspends until clearContact2 resumes, so the read-only flow is returned only
        // after the clear has finished.
        withContext(Dispatchers.IO) {
            clearContact2()
        }

        return state.asStateFlow()
    }

    /**
     * Fetches the inbox messages from the SDK into [contactState]; while it runs the state is loading
     * with the messages shown before. A failed fetch leaves an error state.
     */
    suspend fun sync() {
        // Only items from a previous success are kept: a success with three messages becomes
        // loading with those three, while a prior loading, error or null state gives loading with
        // null items.
        contactState.update { LoadingState(LoadingItems(((it as? SuccessState)?.data as? LoadedItems)?.items)) }
        // The assignment happens only after the listener resumes, so the state stays loading until
        // the SDK answers; if the coroutine is cancelled first, it stays loading.
        contactState.value = suspendCancellableCoroutine { continuation ->
            (com.google.common.util.concurrent.a_2.A() as PushSdkComponent).inbox.fetchMessages(
                object : ResultListener<List<ZenvotoInboxMessage>> {
                    override fun onResult(result: List<ZenvotoInboxMessage>?, errorCause: Throwable?) {
                        // A non-null errorCause wins even when result is also set, giving
                        // ErrorState(true, cause); otherwise the result, possibly null, is wrapped
                        // as loaded items.
                        continuation.resume(if (errorCause != null) ErrorState(true, errorCause) else SuccessState(LoadedItems(result)))
                    }
                },
            )
        }
    }

    companion object {
        /** Nullable singleton instance, initialized to null. */
        @JvmField
        var instance: ZenvotoContactClearer? = null
    }

}
