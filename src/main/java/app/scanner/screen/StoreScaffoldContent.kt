/*
 * Renders the store screen body: an overlay shown while showLoading is true, then a navigation
 * host whose start route depends on onboarding and the flag holder. StoreNavGraph builds the graph
 * from the injected handlers, and the result is remembered so it is rebuilt only when one of those
 * references changes.
 */
package app.scanner.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.onboarding.ProductScannerIntro
import app.scan.ListenerMap
import app.scan.ScannerInit
import app.scan.ScannerState
import app.scanner.ProductDetailViewModel
import app.scanner.ScannerDialogs
import app.scanner3.FlagHolder
import app.util.BindingAdapters
import analytics.tracking.ScanViewModel
import com.talsarex.scanner.ui.navigation.StoreDestination
import flow.EventHolder
import onboarding.OptionalAction
import w8.i0_2

/**
 * Scaffold content hosting the store navigation graph.
 */
class StoreScaffoldContent(
    private val useSystemPadding: Boolean,
    private val isOnboarding: Boolean,
    private val uiState: FlagHolder,
    private val navController: i0_2,
    private val viewModel: ScanViewModel,
    private val onDismiss: () -> Unit,
    private val permissionHandler: EventHolder,
    private val scannerState: ProductDetailViewModel,
    private val cameraController: ScannerDialogs,
    private val storeActions: ScannerState,
    private val purchaseHandler: ListenerMap,
    private val eventHandler: ScannerInit,
    private val showLoading: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val productScannerState = ProductScannerIntro.createProductScannerState()
        // Visibility reads showLoading.value, so toggling that state recomposes here; the observer
        // is remembered once for this composition.
        OptionalAction(
            state = productScannerState,
            visible = showLoading.value,
            animationObserver = remember { x_2(showLoading, 3) })

        // Compute content padding
        val contentModifier = if (!useSystemPadding) Modifier.padding(innerPadding) else Modifier

        // Resolve start destination
        val startDestination = when {
            // Onboarding wins: when isOnboarding is true the flag is never consulted.
            isOnboarding -> StoreDestination.Onboarding
            // With onboarding off, a null flag opens the store dialog first; any non-null flag
            // goes straight to the scanner view.
            uiState.flag == null -> StoreDestination.StoreDialog
            else -> StoreDestination.ScannerView
        }

        // Graph builder, rebuilt when any of its dependencies change
        val navGraphBuilder = remember(
            viewModel,
            onDismiss,
            permissionHandler,
            scannerState,
            cameraController,
            storeActions,
            purchaseHandler,
            eventHandler,
            navController
        ) {
            // Parameters are renamed on the way in: storeActions becomes scanState,
            // purchaseHandler productActions, eventHandler modifier.
            StoreNavGraph(
                viewModel = viewModel,
                onDismiss = onDismiss,
                permissionHandler = permissionHandler,
                scannerState = scannerState,
                cameraController = cameraController,
                scanState = storeActions,
                productActions = purchaseHandler,
                modifier = eventHandler,
                navController = navController
            )
        }

        // useSystemPadding, isOnboarding and uiState are not remember keys, so changing them
        // alters only the padding and start route, not the builder.
        BindingAdapters.NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = contentModifier,
            builder = navGraphBuilder
        )
    }
}
