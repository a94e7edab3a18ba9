/*
 * Renders one of three scanner steps chosen by the Navigator's destination flow, with the
 * navigator as the state the steps share. The first composition seeds a start destination only
 * when none is set, so an already chosen step is kept. The camera step copies the system
 * camera-permission check into ScannerState's flag on each recomposition of that branch. It then
 * either hosts the camera view or launches the permission request, and a denial moves the
 * navigator on and opens the explanation activity.
 */
package app.scanner.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.instore.question.InStoreQuestionViewModel
import app.instore.question.OnContinueClicked
import app.instore.question.OnInStoreAnswerSelected
import app.instore.question.inStoreQuestionScaffoldContent
import app.navigator.Navigator
import app.store.state.InStoreAnswer
import app.scan.ScannerInit
import app.scan.ScannerLifecycleObserver
import app.scan.ScannerState
import app.scanner.ProductDetailViewModel
import app.scanner.ScannerDialogs
import app.scanner3.FlagHolder
import app.onboarding.ProductScannerIntro
import app.onboarding.ProductScannerViewModel
import onboarding.OnboardingScreen
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.scanner.ui.navigation.StoreDestination
import kotlinx.coroutines.launch

/**
 * The scanner screen's steps. It starts with the intro when it was not seen before, else with the
 * camera when the in-store answer is known, else with the in-store question, whose answer is kept
 * for the product search. The camera step asks
 * for the camera permission first; a denial leads to [StoreDestination.NoCameraPermission], where
 * NoPermissionActivity tells why the scanner needs the camera.
 */
@Composable
fun ScannerScreen(
    navigator: Navigator,
    isNotSeenBefore: Boolean,
    inStoreQuestionCache: FlagHolder,
    state: ProductDetailViewModel,
    dialogs: ScannerDialogs,
    scannerState: ScannerState,
    textCodeScanner: ScannerLifecycleObserver,
    scannerInit: ScannerInit,
    inStoreQuestion: InStoreQuestionViewModel,
    intro: ProductScannerViewModel,
    onExit: () -> Unit,
) {
    // Collected as Compose state, so a navigate call from any step recomposes this screen into the
    // new step.
    val destination by navigator.destination.collectAsState()
    // Keyed on the navigator, so it reruns only when a different Navigator instance is passed in.
    LaunchedEffect(navigator) {
        // Only an empty navigator gets a start step. For example, a navigator already holding
        // ScannerView is left as it is.
        if (navigator.destination.value == null) {
            navigator.navigate(
                when {
                    // The order matters: an unseen intro wins even when an in-store answer is
                    // cached. With the intro seen and a non-null flag, the camera comes directly
                    // and the question is skipped.
                    isNotSeenBefore -> StoreDestination.Onboarding
                    inStoreQuestionCache.flag != null -> StoreDestination.ScannerView
                    else -> StoreDestination.StoreDialog
                }
            )
        }
    }
    if (destination == StoreDestination.Onboarding) {
        OnboardingScreen(
            ProductScannerIntro.createProductScannerState(),
            onActionClick = { intro.onAction(ProductScannerViewModel.Action.ContinueAction) },
            onActionClick2 = { intro.onAction(ProductScannerViewModel.Action.SetScannerIntroShown(it)) },
        )
    }
    if (destination == StoreDestination.StoreDialog) {
        val uiState by inStoreQuestion.uiState.collectAsState()
        // The call returns content that takes padding, and it is invoked at once with zero
        // padding. Its Boolean answer is mapped to IN_STORE or NOT_IN_STORE before reaching the
        // view model.
        inStoreQuestionScaffoldContent(
            compact = false,
            onAnswer = { inStore ->
                inStoreQuestion.onEvent(OnInStoreAnswerSelected(if (inStore) InStoreAnswer.IN_STORE else InStoreAnswer.NOT_IN_STORE))
            },
            onScan = { inStoreQuestion.onEvent(OnContinueClicked) },
            locationPermissionEnabled = uiState.locationPermissionEnabled,
            uiState = uiState,
        )(PaddingValues())
    }
    if (destination == StoreDestination.ScannerView) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Read again on every recomposition of this branch, so a grant made outside the app is
        // picked up the next time it recomposes.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        scannerState.isPermissionGranted.value = granted
        // The result callback stores the user's answer in the flag, so a grant recomposes this
        // branch into the camera view.
        val request = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { allowed ->
            scannerState.isPermissionGranted.value = allowed
            // navigate suspends, so it runs in the remembered scope. The navigator moves first,
            // then the explanation activity opens with the permission and feature name as extras.
            if (!allowed) scope.launch {
                navigator.navigate(StoreDestination.NoCameraPermission)
                context.startActivity(
                    Intent(context, NoPermissionActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .putExtra("permission", Manifest.permission.CAMERA)
                        .putExtra("feature", "text_code_scanner")
                )
            }
        }
        if (scannerState.isPermissionGranted.value) {
            // The factory runs when the view is created, building the camera view wired to
            // scannerState and the lifecycle observer.
            AndroidView(
                factory = { scannerInit.createCameraView(it, scannerState, textCodeScanner) },
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // Keyed on Unit, so the request fires once while this branch stays composed rather
            // than on every recomposition.
            LaunchedEffect(Unit) { request.launch(Manifest.permission.CAMERA) }
        }
    }
}
