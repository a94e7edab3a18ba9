/*
 * Builds the Compose UI for a barcode scanner screen: a camera view hosted through AndroidView,
 * with an overlay on top showing a scan frame, a frozen frame, a distance hint, the scanned code,
 * a loading spinner and the manual-entry and torch controls. ScannerScreen reads loading from the
 * view model and overlay visibility from the dialogs, then passes both down through CameraPreview
 * to CameraOverlay. The overlay's animated parts are driven by state values held in ScannerState,
 * which TorchToggle also writes when it flips the flash flag.
 */
package app.scan

import android.content.res.Configuration
import android.widget.FrameLayout
import app.scanner.ProductDetailViewModel
import app.scanner.ScannerDialogs
import app.scanner.state.ScanViewState
import app.theme.ColorPalette
import app.theme.TextStyles
import app.ui.modifier.coloredShadow
import com.pictime.nocibe.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Size of the white scan frame in CameraOverlay, 320 by 190 dp, centred on screen.
 */
val previewWidth = 320.dp
val previewHeight = 190.dp

/**
 * Lays out the manual-entry prompt and torch button side by side in landscape, or stacked in
 * portrait, with 16 dp between them.
 */
@Composable
fun ScannerLayout(
    scannerState: ScannerState,
    scannerDialogs: ScannerDialogs,
    modifier: Modifier = Modifier
) {
   val screenConfig = LocalConfiguration.current
    // The orientation is read once and kept for the lifetime of this composition.
    val isLandscape by remember {
        mutableStateOf(screenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
    if (isLandscape) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ManualEntryPrompt(scannerDialogs)
            TorchToggle(scannerState)
        } 
} else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ManualEntryPrompt(scannerDialogs)
            TorchToggle(scannerState)
        }
}
}

/**
 * Semi-transparent pill that calls onEnterManuallyClick when tapped and is announced as a button.
 */
@Composable
fun ManualEntryPrompt(
    scannerDialogs: ScannerDialogs,
) {
    // clickable comes before padding, so the padded area is inside the touch target as well as the
    // text.
    Row(
        modifier = Modifier
            .coloredShadow(ColorPalette.shadow, 2.dp, 4.dp)
            .clickable { scannerDialogs.onEnterManuallyClick() }
            .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
            .padding(start = 15.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
            .semantics { role = Role.Button },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(stringResource(R.string.product_scanner_enter_manually))
                }
            },
            color = Color.White,
            style = TextStyles.bodyMedium,
        )
        Spacer(Modifier.width(4.dp))
        // The arrow is decorative, so it has no description; Color.Unspecified keeps the
        // drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.ic_input_arrow_right),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}

/**
 * Draws the overlay layers in a full-size Box, where later children paint over earlier ones.
 * visible means loading here: it shows the spinner and hides the controls, so the two are never
 * shown at the same time.
 */
@Composable
fun CameraOverlay(
    scannerState: ScannerState,
    scannerDialogs: ScannerDialogs,
    visible: Boolean,
    hideOverlay: Boolean,
    modifier: Modifier = Modifier,
) {
    // When hideOverlay is true, alpha fades to 0 over 300 ms. When it becomes false, alpha returns
    // to 1 over 1 ms, so the overlay reappears almost at once.
    val overlayAlpha by animateFloatAsState(
        targetValue = if (hideOverlay) 0f else 1f,
        animationSpec = tween(durationMillis = if (hideOverlay) 300 else 1, easing = LinearEasing),
        label = "overlay_fade",
    )
    Box(modifier = modifier.fillMaxSize().alpha(overlayAlpha)) {
        AnimatedVisibility(
            visible = scannerState.showScanFrame.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Box(
                    modifier = Modifier
                        .size(previewWidth, previewHeight)
                        .border(2.dp, Color.White, RoundedCornerShape(8.dp)),
                )
            }
        }
        // Needs both the flag and a non-null frame, so an empty frame never triggers the
        // animation.
        AnimatedVisibility(
            visible = scannerState.showFrozenFrame.value && scannerState.frozenFrame.value != null,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            // AnimatedVisibility keeps the content composed during its exit animation, when the
            // frame may already be null, so the frame is read again under a null guard.
            scannerState.frozenFrame.value?.let { frame ->
                Image(bitmap = frame.asImageBitmap(), contentDescription = null)
            }
        }
        // 248 dp wide and lifted 16 dp above centre, so the hint sits inside the 320 dp scan
        // frame.
        Box(
            modifier = Modifier
                .width(248.dp)
                .align(Alignment.Center)
                .offset(0.dp, (-16).dp)
                .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(25.dp))
                .padding(16.dp),
        ) {
            Text(
                text = stringResource(R.string.product_scanner_camera_distance_hint),
                modifier = Modifier.fillMaxWidth().testTag("scanner_camera_distance_hint"),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyles.bodyMedium,
            )
        }
        // Placed 64 dp below centre. initialOffsetY = { it } starts the slide one full text height
        // lower, so the code rises into place and drops back out on exit.
        AnimatedVisibility(
            visible = scannerState.showScannedCode.value && scannerState.scannedCode.value != null,
            modifier = Modifier.align(Alignment.Center).offset(0.dp, 64.dp),
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
        ) {
            // orEmpty covers the exit animation, when the code may already be null.
            Text(
                text = scannerState.scannedCode.value.orEmpty(),
                color = Color.White,
                style = TextStyles.bodyMedium,
            )
        }
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CircularProgressIndicator(color = Color.White)
        }
        AnimatedVisibility(
            visible = !visible,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ScannerLayout(scannerState, scannerDialogs)
        }
    }
}

/**
 * Places the camera view under the overlay, with both filling the same Box.
 */
@Composable
fun CameraPreview(
    scannerState: ScannerState,
    scannerDialogs: ScannerDialogs,
    onCode: ScanListener,
    visible: Boolean,
    hideOverlay: Boolean,
    modifier: Modifier = Modifier,
    scannerInit: ScannerInit,
) {
        Box(modifier = modifier.fillMaxSize()) {
            // factory runs once, when the view is first created, and hands the state and code
            // listener to scannerInit. update runs on later recompositions and keeps the screen
            // awake while the view is shown.
            AndroidView(
                factory = { context -> scannerInit.createCameraView(context, scannerState, onCode) },
                modifier = Modifier.fillMaxSize().testTag("scanner_camera_view"),
                update = { view -> view.keepScreenOn = true },
            )
  
            // Composed after the camera view, so it draws on top of it.
            CameraOverlay(
                scannerState,
                scannerDialogs,
                visible,
                hideOverlay,
            )
        }
 
}

/**
 * Entry point: turns view-model and dialog LiveData into Compose state and hosts the preview plus
 * a second, empty view container.
 */
@Composable
fun ScannerScreen(
    viewModel: ProductDetailViewModel,
    scannerDialogs: ScannerDialogs,
    scannerState: ScannerState,
    onCode: ScanListener,
    modifier: Modifier = Modifier,
    scannerInit: ScannerInit,
) {
    // observeAsState with no initial value yields null until the first emission. Null is not
    // Loading, so the spinner stays hidden until the state says Loading.
    val viewState by viewModel.state.observeAsState()
    // Starts at false, so the overlay is visible before the LiveData emits.
    val hideOverlay by scannerDialogs.isOverlayHidden.observeAsState(false)
    val isLoading = viewState is ScanViewState.Loading
    // testTagsAsResourceId exposes the testTag values below as resource ids to instrumentation
    // tests.
    Box(modifier = modifier.fillMaxSize().semantics { testTagsAsResourceId = true }) {
        CameraPreview(
            scannerState = scannerState,
            scannerDialogs = scannerDialogs,
            onCode = onCode,
            visible = isLoading,
            hideOverlay = hideOverlay,
            scannerInit = scannerInit,
        )
        // The second view only takes space while the overlay is hidden.
        val expandWhenHidden: Modifier.() -> Modifier = { fillMaxSize() }
        // Worked case: with hideOverlay true, viewModifier is Modifier.fillMaxSize(). With it
        // false, viewModifier is Modifier.then(size(0.dp)), so the FrameLayout is still composed
        // but measures 0 by 0.
        val collapseWhenShown: Modifier.() -> Modifier = { size(0.dp) }
        val hiddenModifier = if (hideOverlay) Modifier.expandWhenHidden() else Modifier
        val viewModifier = if (!hideOverlay) hiddenModifier.then(Modifier.collapseWhenShown()) else hiddenModifier
        // The FrameLayout is created once by its factory and is left empty here. It comes after
        // CameraPreview, so when expanded it covers the preview.
        AndroidView(
            factory = { context -> FrameLayout(context) },
            modifier = viewModifier,
        )
    }
}
/**
 * Round 52 dp button that flips isFlashOn in ScannerState. The icon and spoken description follow
 * that flag on each recomposition.
 */
@Composable
fun TorchToggle(
    scannerState: ScannerState,
) {
    // The description names the action a tap will perform: "turn off" while the flash is on, "turn
    // on" while it is off.
    val description = stringResource(
        if (scannerState.isFlashOn.value) {
            R.string.a11y_toggle_torch_off_screenreader
        } else {
            R.string.a11y_toggle_torch_on_screenreader
        }
    )
    // remember keeps the same requester across recompositions. Because the LaunchedEffect is keyed
    // on it, focus is requested only once, when the button first enters composition.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }

    IconButton(
        onClick = { scannerState.isFlashOn.value = !scannerState.isFlashOn.value },
        modifier = Modifier
            .size(52.dp)
            .coloredShadow(ColorPalette.shadow, 2.dp, 4.dp)
            .semantics { contentDescription = description }
            .focusRequester(focusRequester),
    ) {
        // The icon also shows the action rather than the current state: FlashOff while the flash
        // is on.
        Icon(
            imageVector = if (scannerState.isFlashOn.value) Icons.Filled.FlashOff else Icons.Filled.FlashOn,
            contentDescription = null,
        )
    }
}
