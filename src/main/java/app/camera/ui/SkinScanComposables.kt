/*
 * Compose building blocks for a camera-based skin scan. They include a CameraX preview that hands
 * analysis frames to the view model, dialogs and a modal sheet, error and result screens, a colour
 * legend, a Lottie scanner animation and concern buttons. The composables keep no state in common:
 * each gets its data and callbacks from the caller and reports back only through those callbacks.
 * Many elements carry fixed test tags, picked by an enum value or a string resource id. The title
 * and message helpers draw nothing, not even their leading spacer, when the text is blank.
 */
package app.camera.ui

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.contentColorFor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import app.designsystem.AppButton
import app.designsystem.AppTypography
import app.designsystem.ErrorContent
import app.designsystem.PagerIndicator
import app.designsystem.ResultStatusImage
import app.designsystem.ScanResultStatus
import app.skin.model.ScanStatus
import app.skin.model.SkinConcern
import app.skin.model.SkinConcernResult
import app.skin.result.LegendEntry
import app.skin.result.ScanResultsState
import app.skin.scanner.ScannerAnimationState
import app.camera.SylaRexViewModel
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.pictime.nocibe.R
import kotlinx.coroutines.launch

/**
 * Shows the raw enum constant name, not a localized string, inside the shared translucent
 * backdrop.
 */
@Composable
fun showScanStatus(
    modifier: Modifier,
    status: ScanStatus
) {
    ScanBackdrop(modifier = modifier) {
        Text(text = status.name)
    }
}

/**
 * Loading state that uses the same backdrop as the status view, with an indeterminate spinner in
 * place of text.
 */
@Composable
fun showPlaceholder(
    modifier: Modifier
) {
    ScanBackdrop(modifier = modifier) {
        CircularProgressIndicator()
    }
}

/**
 * Binds a preview and an image-analysis use case to the given camera once the process camera
 * provider is ready. While sessionActive is true, the first frame that arrives goes to
 * viewModel.analyzeFrame, and that frame is not closed here. Every other frame is closed at once.
 * Only one frame is ever forwarded, because nothing in this function resets the captured flag.
 */
@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    sessionActive: Boolean,
    viewModel: SylaRexViewModel,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
) {
    val configuration = LocalConfiguration.current
    // Screen width in pixels. The height below divides by 9 before multiplying by 16, so integer
    // division truncates first: 1080 px gives 120 * 16 = 1920, while 1000 px gives 111 * 16 = 1776
    // rather than 1777.
    val previewWidth = with(LocalDensity.current) { configuration.screenWidthDp.dp.roundToPx() }
    // 16:9 preview height derived from the screen width
    val previewHeight = previewWidth / 9 * 16
    // Both locals start as null and are filled in only by the provider listener. Until the
    // provider future completes, the dispose callback has nothing to unbind.
    var cameraProvider: ProcessCameraProvider? = null
    var imageAnalysis: ImageAnalysis? = null
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keeps the latest scanning flag readable from the analyzer callback
    val isScanning = remember { mutableStateOf(false) }
    // The parameter is copied into state on every recomposition. The analyzer lambda is created
    // once inside the view factory, so it can only see the current session flag through this
    // state.
    isScanning.value = sessionActive
    // Saved with rememberSaveable, so the flag survives recreation of the activity. After a frame
    // has been sent, rotating the device does not let another frame through.
    val frameCaptured = rememberSaveable { mutableStateOf(false) }
    // The Unit key makes this effect run once. Leaving the composition unbinds every use case from
    // the provider, which releases the camera.
    DisposableEffect(Unit) {
        onDispose { cameraProvider?.unbindAll() }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The factory runs when the view is created, not on each recomposition. The provider is
        // obtained asynchronously, so the PreviewView is returned before any camera binding
        // exists.
        AndroidView(
            factory = { context ->
                val previewView = PreviewView(context).apply {
                    this.scaleType = scaleType
                    layoutParams = ViewGroup.LayoutParams(previewWidth, previewHeight)
                }
                val providerFuture = ProcessCameraProvider.getInstance(context)
                providerFuture.addListener({
                    // The listener runs only after the future has completed, so get() returns
                    // without blocking.
                    val provider = providerFuture.get()
                    cameraProvider = provider
                    val preview = Preview.Builder().build().also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }
                    // KEEP_ONLY_LATEST drops older frames while one frame is still open. A
                    // forwarded frame that is never closed therefore stalls further delivery.
                    val analysis = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    // The analyzer runs on the main executor. The check and the set of the
                    // captured flag therefore happen on one thread, and two frames cannot both
                    // pass the check.
                    analysis.setAnalyzer(ContextCompat.getMainExecutor(context)) { image ->
                        if (isScanning.value && !frameCaptured.value) {
                            frameCaptured.value = true
                            // Whatever is done with the image, including closing it, is left to
                            // analyzeFrame.
                            scope.launch { viewModel.analyzeFrame(image) }
                        } else {
                            // Closing the frame gives its buffer back to CameraX so the next frame
                            // can be delivered.
                            image.close()
                        }
                    }
                    imageAnalysis = analysis
                    // Clears any earlier bindings on the provider, so the bind call below starts
                    // from only these two use cases.
                    cameraProvider?.unbindAll()
                    // Tied to the lifecycle owner, so the camera stops and restarts along with
                    // that lifecycle.
                    cameraProvider?.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
                }, ContextCompat.getMainExecutor(context))
                previewView
            },
            modifier = modifier
        )
    }
}

/**
 * A tap outside the dialog, a back press and the dismiss button all call onDismiss. Only the
 * confirm button calls onConfirm.
 */
@Composable
fun InfoDialog(
    title: String,
    infoText: String,
    confirmLabel: String,
    dismissLabel: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    MaterialTheme {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(text = confirmLabel)
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = dismissLabel)
                }
            },
            title = { Text(text = title) },
            text = { Text(text = infoText) }
        )
    }
}

/**
 * The default colours come from colour resources. The test tag is applied after the 12 dp padding
 * and is passed to PagerIndicator together with the remaining positional arguments.
 */
@Composable
fun ScanIndicatorDots(
    modifier: Modifier = Modifier,
    activeColor: Color = colorResource(R.color.indicator_selected),
    inactiveColor: Color = colorResource(R.color.indicator_unselected),
    pagerState: PagerState
) {
    PagerIndicator(
        pagerState,
        modifier
            .padding(12.dp)
            .testTag("skin-analysis-scan-concern-detail-navigation-dots"),
        0,
        null,
        activeColor,
        inactiveColor,
        6.dp,
        0.dp,
        16,
        null
    )
}

/**
 * onRetry and onCta are handed to ErrorContent. A system back press calls only onDismiss, through
 * the BackHandler registered after the content.
 */
@Composable
fun ErrorScreen(
    title: String = stringResource(R.string.error_screen_title),
    subtitle: String = stringResource(R.string.error_screen_message_retry),
    recoverLabel: String = stringResource(R.string.error_screen_button_retry),
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onCta: () -> Unit
) {
    ErrorContent(null, title, subtitle, recoverLabel, onRetry, onCta, null)
    BackHandler(onBack = onDismiss)
}

/**
 * Full-screen result overlay. The status picks the test tags for the image, title, message and
 * button, and the two weighted spacers split the free space so the text block stays vertically
 * centred.
 */
@Composable
fun ScanResultScreen(
    status: ScanResultStatus,
    title: String,
    message: String,
    buttonLabel: String,
    onContinue: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_transparent), RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))

        // This when lists every ScanResultStatus constant. Adding a constant breaks compilation
        // here and in the three similar blocks below until it gets its own tag.
        val imageTag = when (status) {
            ScanResultStatus.SUCCESS -> "skin-analysis-scan-finished-image-success"
            ScanResultStatus.ERROR -> "skin-analysis-scan-error-image-error"
        }
        ResultStatusImage(Modifier.testTag(imageTag), status, 0L)

        val titleTag = when (status) {
            ScanResultStatus.SUCCESS -> "skin-analysis-scan-finished-text-title"
            ScanResultStatus.ERROR -> "skin-analysis-scan-error-text-title"
        }
        ScanTitleText(
            text = title,
            testTag = titleTag
        )

        val messageTag = when (status) {
            ScanResultStatus.SUCCESS -> "skin-analysis-scan-finished-text-message"
            ScanResultStatus.ERROR -> "skin-analysis-scan-error-text-message"
        }
        ScanMessageText(
            modifier = Modifier.padding(start = 25.dp, end = 25.dp),
            text = message,
            testTag = messageTag
        )

        Spacer(modifier = Modifier.weight(1f))

        // When the label is blank, no button is drawn, so the screen offers no action and
        // onContinue is never called from here.
        if (buttonLabel.isNotBlank()) {
            Spacer(modifier = Modifier.height(16.dp))
            val buttonTag = when (status) {
                ScanResultStatus.SUCCESS -> "skin-analysis-scan-finished-button-next"
                ScanResultStatus.ERROR -> "skin-analysis-scan-error-button-start"
            }
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag(buttonTag),
                text = buttonLabel,
                textColor = Color.Blue,
                backgroundColor = Color.White,
                onClick = onContinue
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Returns before the 8 dp spacer when the text is blank, so an empty message leaves no gap in the
 * caller's column.
 */
@Composable
fun ScanMessageText(
    modifier: Modifier,
    text: String,
    testTag: String
) {
    if (text.isBlank()) {
        return
    }
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = text,
        modifier = modifier.testTag(testTag),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = AppTypography.body
    )
}

/**
 * Same early return as the message helper, but it skips a 24 dp spacer and uses the headline
 * style.
 */
@Composable
fun ScanTitleText(
    modifier: Modifier = Modifier,
    text: String,
    testTag: String
) {
    if (text.isBlank()) {
        return
    }
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = text,
        modifier = modifier.testTag(testTag),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = AppTypography.headline
    )
}

/**
 * Rounded, semi-transparent surface shared by the status and placeholder views. The caller's
 * modifier sets its size and position.
 */
@Composable
fun ScanBackdrop(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = colorResource(R.color.semi_transparent_white)
    ) {
        content()
    }
}

/**
 * Pins the legend column to the bottom-start of the constraint layout and lists its entries in the
 * order of viewState.legendEntries.
 */
@Composable
fun ScanEntryScreen(
    viewState: ScanResultsState
) {
    ConstraintLayout {
        val legend = createRef()
        Column(
            modifier = Modifier.constrainAs(legend) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            }
        ) {
            viewState.legendEntries.forEach { entry ->
                LegendItem(entry = entry)
            }
        }
    }
}

/**
 * Only the oily and dry labels get test tags. For any other label resource, both the icon and the
 * text receive an empty tag.
 */
@Composable
fun LegendItem(
    entry: LegendEntry
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val labelRes = entry.labelRes
        val color = colorResource(entry.colorRes)
        // The match is on the resource id, so an entry with another label still draws but cannot
        // be told apart by tag.
        val iconTag = when (labelRes) {
            R.string.image_analysis_legend_oily -> "skin-analysis-scan-results-legend-icon-oily"
            R.string.image_analysis_legend_dry -> "skin-analysis-scan-results-legend-icon-dry"
            else -> ""
        }
        Canvas(modifier = Modifier.size(12.dp).testTag(iconTag)) {
            drawCircle(color = color)
        }
        Spacer(modifier = Modifier.width(6.dp))
        val textTag = when (labelRes) {
            R.string.image_analysis_legend_oily -> "skin-analysis-scan-results-legend-text-oily"
            R.string.image_analysis_legend_dry -> "skin-analysis-scan-results-legend-text-dry"
            else -> ""
        }
        LegendText(
            modifier = Modifier.testTag(textTag),
            text = stringResource(labelRes)
        )
    }
}

/**
 * Uses the Material3 Text under an alias, while the other text in this file uses the Material
 * Text.
 */
@Composable
fun LegendText(
    modifier: Modifier,
    text: String
) {
    Material3Text(
        text = text,
        modifier = modifier,
        color = Color.DarkGray,
        style = AppTypography.caption
    )
}

/**
 * Reads the animatable's progress during composition, so the composable recomposes as the
 * animation advances. On each recomposition it reports the current state and progress through
 * animationProgress.
 */
@Composable
fun ScannerAnimation(
    animationState: ScannerAnimationState,
    lottieAnimatable: LottieAnimatable,
    lottieAnimationComposition: LottieComposition,
    animationProgress: (ScannerAnimationState, Float) -> Unit,
    onAnimationEnd: () -> Unit
) {
    // Keyed on the animation state: a new state cancels the running animation and starts the
    // composition again from the animatable.
    LaunchedEffect(animationState) {
        lottieAnimatable.animate(lottieAnimationComposition)
    }
    LottieAnimation(
        lottieAnimationComposition,
        lottieAnimatable.progress,
        Modifier
            .padding(top = 125.dp)
            .fillMaxWidth()
            .testTag("skin-analysis-scanner-view-face-frame")
    )
    // The effect is keyed on progress, so while progress stays at 1f across recompositions,
    // onAnimationEnd runs once. It runs again only after progress changes and returns to 1f.
    if (lottieAnimatable.progress == 1f) {
        LaunchedEffect(lottieAnimatable.progress) {
            onAnimationEnd()
        }
    }
    // Called on every recomposition, so the callback may receive the same progress value more than
    // once.
    animationProgress(animationState, lottieAnimatable.progress)
}

/**
 * The default dialog properties turn off the platform width and system-window fitting, so the card
 * can be sized edge to edge by its modifier. A back press or a tap outside calls onDismiss.
 */
@Composable
fun ModalSheet(
    modifier: Modifier,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties(
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false
    ),
    shape: Shape,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor)
) {
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = properties
    ) {
        Card(
            modifier = modifier,
            shape = shape,
            backgroundColor = backgroundColor,
            contentColor = contentColor
        ) {
            content()
        }
    }
}

/**
 * The concern picks the test tag, and this when lists all three SkinConcern constants. The button
 * text is the enum name, not a string resource.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConcernButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    skinConcernResult: SkinConcernResult
) {
    val borderColor = colorResource(R.color.medium_grey)
    val buttonTag = when (skinConcernResult.concern) {
        SkinConcern.OILINESS -> "skin-analysis-scan-results-button-concern-oiliness"
        SkinConcern.HYDRATION -> "skin-analysis-scan-results-button-concern-hydration"
        SkinConcern.WRINKLES -> "skin-analysis-scan-results-button-concern-wrinkles"
    }
    Card(
        onClick = { onClick() },
        modifier = modifier.testTag(buttonTag),
        enabled = true,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, SolidColor(borderColor)),
        elevation = 0.dp
    ) {
        Text(text = skinConcernResult.concern.name)
    }
}
