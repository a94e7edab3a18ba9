/*
 * Collects flow values and routes each one to a target by kind: 0 calls a plain function, 1
 * applies an Operation to a DetailLinkViewModel, 2 wires MainViewModel to web plugins once the
 * bridge is ready, and any other kind passes image-painter state to AsyncImagePainter.
 * getFunctionDelegate gives each kind and target a function reference, and equals and hashCode
 * compare by that reference.
 */
package flow

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import com.talsarex.hybrid.capacitor.WebAppStatus
import coil.compose.AsyncImagePainter
import com.talsarex.hybrid.cart.CartPlugin
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.hybrid.plugins.SnackbarPlugin
import com.talsarex.hybrid.startup.WebStartupPlugin
import com.talsarex.main.plugins.ModalPlugin
import detail.DetailLinkViewModel
import app.ui.actions.FunctionObserverAdapter as FunctionObserver
import framework.Operation
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import com.talsarex.main.ui.MainViewModel

/** Flow collector that forwards each value to the target selected by [kind]. */
class DelegatingFunction(
    val target: Any?,
    val kind: Int,
) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * The reference names the method that each kind stands for, with the target as receiver; emit
     * never calls it, so it serves only as the identity used by equals and hashCode.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> FunctionReferenceImpl(
            2, target as Function1<*, *>, DelegatingFunction::class.java, "suspendConversion0",
            "invokeSuspend\$suspendConversion0(Lkotlin/jvm/functions/Function1;Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0,
        )
        1 -> AdaptedFunctionReference(
            2, target as DetailLinkViewModel, DetailLinkViewModel::class.java, "updateState",
            "updateState(Lcom/talsarex/base/framework/Operation;)V",
            4,
        )
        2 -> AdaptedFunctionReference(
            2, target as MainViewModel, MainViewModel::class.java, "connectPluginsWhenBridgeIsReady",
            "connectPluginsWhenBridgeIsReady(Lcom/talsarex/hybrid/capacitor/WebAppStatus;)V",
            4,
        )
        else -> AdaptedFunctionReference(
            2, target as AsyncImagePainter, AsyncImagePainter::class.java, "updateState",
            "updateState(Lcoil/compose/AsyncImagePainter\$State;)V",
            4,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Casts follow kind, so a target or value of the wrong type for its kind throws
        // ClassCastException here.
        when (kind) {
            0 -> {
                (target as (Any?) -> Unit).invoke(value)
            }
            1 -> {
                // The state is stored first for every operation, so observers still see Loading
                // and Failure even though no further action follows them.
                val operation = value as Operation<*>
                val viewModel = target as DetailLinkViewModel
                viewModel.operationState.value = operation
                when (operation) {
                    is Operation.Loading -> {}
                    is Operation.Success<*> -> {
                        // Success data must be a String URL; the event to open the detail page is
                        // sent before detailPageOpened is set to true.
                        val url = operation.data as String
                        viewModel.webNavigator.eventBus.send(NativeToWebEvent.OpenDetailPageWithUrl(url))
                        viewModel.detailPageOpened.value = true
                    }
                    is Operation.Failure -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val status = value as WebAppStatus
                val viewModel = target as MainViewModel
                val plugins = viewModel.pluginRegistry
                // Any other status is ignored; on BRIDGE_READY, each plugin is bound only if the
                // registry returns it.
                if (status == WebAppStatus.BRIDGE_READY) {
                    val routesPlugin = plugins.getPlugin(RoutesPlugin::class) as RoutesPlugin?
                    if (routesPlugin != null) {
                        // Only non-null route values, turned into LiveData, are passed to
                        // bindSource together with the currentRoute mediator.
                        val currentRoute = viewModel.currentRoute as MediatorLiveData<Any?>
                        MainViewModel.bindSource(currentRoute, routesPlugin.currentRoute.filterNotNull().asLiveData())
                    }
                    val modalPlugin = plugins.getPlugin(ModalPlugin::class) as ModalPlugin?
                    if (modalPlugin != null) {
                        val modalShowing = viewModel.modalShowing as MediatorLiveData<Any?>
                        val source = modalPlugin.modalShowing.asLiveData()
                        modalShowing.removeSource(source)
                        // Each modal value is copied straight into modalShowing through this
                        // observer.
                        val onModalShowing = { showing: Any? -> modalShowing.value = showing }
                        modalShowing.addSource(source, FunctionObserver(2, onModalShowing))
                    }
                    val snackbarPlugin = plugins.getPlugin(SnackbarPlugin::class) as SnackbarPlugin?
                    if (snackbarPlugin != null) {
                        val webMessage = viewModel.webMessage as MediatorLiveData<Any?>
                        MainViewModel.bindSource(webMessage, snackbarPlugin.webMessageToShow.asLiveData())
                    }
                    val cartPlugin = plugins.getPlugin(CartPlugin::class) as CartPlugin?
                    if (cartPlugin != null) {
                        val cartCount = viewModel.cartCount as MediatorLiveData<Any?>
                        MainViewModel.bindSource(cartCount, cartPlugin.count.asLiveData())
                    }
                    val startupPlugin = plugins.getPlugin(WebStartupPlugin::class) as WebStartupPlugin?
                    if (startupPlugin != null) {
                        // The view model itself is registered as a listener of the startup plugin.
                        startupPlugin.addListener(viewModel)
                    }
                    // After binding, the stored job is cancelled and cleared; the safe call makes
                    // this a no-op when no job is stored.
                    viewModel.bridgeReadyJob?.cancel(null)
                    viewModel.bridgeReadyJob = null
                }
            }
            else -> {
                val state = value as AsyncImagePainter.State
                // The static access$updateState is found by reflection and called with a null
                // receiver, then target and state; getMethod throws NoSuchMethodException if no
                // public method of that name exists.
                AsyncImagePainter::class.java.getMethod("access\$updateState", AsyncImagePainter::class.java, AsyncImagePainter.State::class.java).invoke(null, target, state)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only a collector that is also a FunctionAdapter can be equal; delegates are compared, so
        // kind and target together decide equality, matching hashCode.
        if (other !is FlowCollector<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
