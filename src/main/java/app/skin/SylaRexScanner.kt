package app.skin

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pictime.nocibe.R
import app.skin.model.FaceAnalysisCondition
import condition.LightningCondition
import condition.PositionCondition
import model.SkinAnalysisState
import page.CapturingPageObject
import page.CompletedPageObject
import page.PositioningPageObject
import page.ScannerPageObject
import page.renderPage
import phase.CapturingPhase
import phase.CompletedPhase
import phase.PositioningPhase
import phase.ScannerMode
import scan.ModalSheet
import scan.ScanEntryScreen
import app.sylarex.nav.ScreenState
import app.theme.TextStyles as AppTextStyles
import topbar.NavigationBar
import app.navigation.TransparentAppBarConfig
import app.camera.SylaRexViewModel

@Composable
fun drawCriteriaCard(criterion: Criterion, modifier: Modifier, testTag: String) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = if (criterion.isSatisfied()) {
            // The background is green only while the criterion reports satisfied. The text
            // resource is the same in both cases.
            colorResource(R.color.criteria_background_green)
        } else {
            colorResource(R.color.criteria_background)
        }
    ) {
        Text(
            text = stringResource(criterion.textRes),
            modifier = Modifier.testTag(testTag)
        )
    }
}

@Composable
fun drawScannerViewBox(modifier: Modifier, faceAnalysisCondition: FaceAnalysisCondition) {
    // The two 0.5 weights split whatever width is left after the fixed 10 dp spacer, so each card
    // gets half of it.
    Row(modifier = modifier.fillMaxWidth(1.0f).padding(13.dp)) {
        drawLightingCriteria(
            faceAnalysisCondition.lightningCondition,
            modifier = Modifier.weight(0.5f)
                .testTag("skin-analysis-scanner-view-box-lighting")
        )
        Spacer(Modifier.width(10.dp))
        drawDistanceCriteria(
            faceAnalysisCondition.positionCondition,
            modifier = Modifier.weight(0.5f)
                .testTag("skin-analysis-scanner-view-box-distance")
        )
    }
}

@Composable
fun drawDistanceCriteria(positionCondition: PositionCondition, modifier: Modifier) {
    // This when has no else branch, so a new PositionCondition value will not compile until it is
    // mapped here.
    val distanceCriterion = when (positionCondition) {
        PositionCondition.UNKNOWN -> DistanceCriterion(R.string.criteria_unknown)
        PositionCondition.PERFECT -> DistanceCriterion(R.string.criteria_perfect)
        PositionCondition.TOO_CLOSE -> DistanceCriterion(R.string.criteria_too_close)
        PositionCondition.TOO_FAR_AWAY -> DistanceCriterion(R.string.criteria_too_far_away)
    }
    drawCriteriaCard(
        distanceCriterion,
        modifier.fillMaxWidth(1.0f),
        testTag = "skin-analysis-scanner-view-box-distance-text"
    )
}

@Composable
fun drawLightingCriteria(lightningCondition: LightningCondition, modifier: Modifier) {
    // This when has no else branch, so a new LightningCondition value will not compile until it is
    // mapped here.
    val lightingCriteria = when (lightningCondition) {
        LightningCondition.UNKNOWN -> LightingCriterion(R.string.criteria_unknown)
        LightningCondition.PERFECT -> LightingCriterion(R.string.criteria_perfect)
        LightningCondition.OVER_EXPOSED -> LightingCriterion(R.string.criteria_over_exposed)
        LightningCondition.UNDER_EXPOSED -> LightingCriterion(R.string.criteria_under_exposed)
        LightningCondition.UNEVEN -> LightingCriterion(R.string.criteria_uneven)
    }
    drawCriteriaCard(
        lightingCriteria,
        modifier.fillMaxWidth(1.0f),
        testTag = "skin-analysis-scanner-view-box-lighting-text"
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun drawScanner(
    modifier: Modifier = Modifier,
    sylaRexState: SkinAnalysisState,
    showLoadingContent: Boolean,
    showErrorContent: Boolean,
    lottieAnimatable: LottieAnimatable,
    lottieCompositionSpec: LottieComposition?,
    animationProgress: (Float, Float) -> Unit,
    onAnimationEnd: () -> Unit,
    onStartAnalysing: () -> Unit,
    sendSylaRexResultToWeb: () -> Unit,
    closeSylaRex: () -> Unit,
    onBack: () -> Unit,
    showPreAnalysis: Boolean,
    onSuccessButtonClicked: () -> Unit,
    onScanRetry: () -> Unit,
    showScanInfo: Boolean,
    onVoiceToggleClick: (Boolean) -> Unit,
    isUnauthenticated: Boolean,
    hasOrderToken: Boolean,
    infoDialogDismiss: () -> Unit
) {
    // System back goes to the same onBack as the top bar back button.
    BackHandler(onBack = onBack)
    val state = sylaRexState.state
    // Any phase other than these three falls back to ScannerPageObject.
    val pageObject = when {
        state is PositioningPhase -> PositioningPageObject
        state is CapturingPhase -> CapturingPageObject
        state is CompletedPhase -> CompletedPageObject
        else -> ScannerPageObject
    }
    // This runs on every recomposition with the current phase.
    renderPage(state, pageObject)

    Box(
        modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.Center
    ) {
        // The overlay, instruction text and criteria box draw only when this flag is true, and
        // SylaRexScanner sets it from state.isScannerVisible.
        if (showErrorContent) {
            // A Lottie composition is null until it has loaded, so for those frames the entry
            // animation is skipped while the text and criteria still draw.
            if (lottieCompositionSpec != null) {
                ScanEntryScreen(
                    sylaRexState.state,
                    lottieAnimatable,
                    lottieCompositionSpec,
                    animationProgress,
                    onAnimationEnd
                )
            }
            // The instruction text is hidden when isUnauthenticated is true, which
            // SylaRexScanner feeds from isVoiceEnabled.
            if (!isUnauthenticated) {
                Text(
                    text = stringResource(sylaRexState.text.value),
                    modifier = Modifier.width(315.dp)
                        .align(Alignment.Center)
                        .padding(bottom = 100.dp)
                        .testTag("skin-analysis-scanner-view-text-instruction"),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.bodyMedium.copy(
                        shadow = Shadow(
                            color = Color.Black,
                            offset = Offset(1.0f, 1.0f),
                            blurRadius = 1.0f
                        )
                    )
                )
            }
            drawScannerViewBox(
                Modifier.align(Alignment.BottomCenter),
                sylaRexState.condition
            )
        }
    }

    // The start content fades in over 1500 ms, while retry and success fade in over 700 ms. All of
    // them fade out in 400 ms.
    AnimatedVisibility(
        visible = showLoadingContent,
        enter = fadeIn(tween(1500)),
        exit = fadeOut(tween(400))
    ) {
        StartAnalysingContent(onStartAnalysing, onVoiceToggleClick, isUnauthenticated)
    }
    AnimatedVisibility(
        visible = showScanInfo,
        enter = fadeIn(tween(700)),
        exit = fadeOut(tween(400))
    ) {
        ErrorScreen(onRetry = onScanRetry)
    }
    // The info sheet shows only while the retry screen is hidden. In SylaRexScanner,
    // hasOrderToken is true only when forceShowCloseButton is set and the mode is GUIDED.
    if (!showScanInfo && hasOrderToken) {
        ModalSheet(
            modifier = Modifier.widthIn(max = 288.dp),
            modalSheetContent = { InfoDialogContent(infoDialogDismiss) },
            modalSheetHandler = infoDialogDismiss,
            shape = MaterialTheme.shapes.small
        )
    }
    AnimatedVisibility(
        visible = showPreAnalysis,
        enter = fadeIn(tween(700)),
        exit = fadeOut(tween(400))
    ) {
        SuccessContent(onSuccessButtonClicked, sendSylaRexResultToWeb)
    }

    NavigationBar(
        setTopAppBar = TransparentAppBarConfig(
            background = Color.Transparent,
            contentColor = Color.White,
            closeButtonTestTag = "skin-analysis-scanner-view-button-close",
            backButtonTestTag = "skin-analysis-scanner-view-button-back",
            actions = { VoiceToggleButton(onVoiceToggleClick, showLoadingContent, isUnauthenticated) },
            onNavigateUpClick = onBack
        )
    ) {
        closeSylaRex()
    }
}

@Composable
fun SylaRexScanner(
    navController: NavController,
    state: ScreenState,
    viewModel: SylaRexViewModel,
    animationProgress: (Float, Float) -> Unit,
    sendSylaRexResultToWeb: () -> Unit,
    closeSylaRex: () -> Unit,
    onSuccessButtonClicked: () -> Unit,
    forceShowCloseButton: Boolean = false
) {
    // Each uiState emission recomposes this screen, and every flag derived below reads that same
    // snapshot.
    val sylaRexState by viewModel.uiState.collectAsState()

    // These three flags are written only by the observe callbacks below. They survive
    // recomposition but reset to false when the screen leaves composition.
    var showLoadingContent by remember {
        mutableStateOf(false)
    }

    var showScanInfo by remember {
        mutableStateOf(false)
    }

    var showErrorContent by remember {
        mutableStateOf(false)
    }

    // The constant key means observe is started once while this composable stays in composition,
    // not on every recomposition. The coroutine is cancelled when it leaves.
    LaunchedEffect(true) {
        state.observe(
            onShowLoadingContent = { showLoadingContent = it },
            onShowScanInfo = { showScanInfo = it },
            onShowErrorContent = { showErrorContent = it }
        )
    }

    // One animatable drives both overlay compositions, so switching overlay keeps the same
    // progress holder.
    val rememberLottieProgress = rememberLottieAnimatable()

    // Both overlays are remembered up front, so a phase change switches between loaded results
    // instead of starting a new load.
    val faceOverlayComposition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.face_overlay))

    val hiddenDirectionOverlayComposition =
        rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.face_overlay_with_hidden_direction_indication_layer)
        )

    // The parameter names do not match their sources here. drawScanner's showErrorContent comes
    // from state.isScannerVisible, showPreAnalysis from the local showScanInfo, showScanInfo from
    // the local showErrorContent, and isUnauthenticated from isVoiceEnabled. Keep this mapping
    // when renaming either side.
    drawScanner(
        sylaRexState = sylaRexState,
        showLoadingContent = showLoadingContent,
        showErrorContent = state.isScannerVisible,
        lottieAnimatable = rememberLottieProgress,
        // The overlay without the direction layer is used when the phase hides the direction indication
        lottieCompositionSpec = if (sylaRexState.state.showsDirectionIndication()) {
            faceOverlayComposition.value
        } else {
            hiddenDirectionOverlayComposition.value
        },
        animationProgress = animationProgress,
        onAnimationEnd = { navController.navigateToAnalysis() },
        onStartAnalysing = { viewModel.startAnalysing(navController) },
        sendSylaRexResultToWeb = sendSylaRexResultToWeb,
        closeSylaRex = closeSylaRex,
        onBack = {
            if (!navController.popBackStack()) {
                // popBackStack returns false when nothing is left to pop, so the whole analysis is
                // closed instead of leaving an empty host.
                closeSylaRex()
            }
        },
        showPreAnalysis = showScanInfo,
        onSuccessButtonClicked = { onSuccessButtonClicked() },
        onScanRetry = { navController.navigateToScan() },
        showScanInfo = showErrorContent,
        onVoiceToggleClick = { viewModel.onVoiceToggleClick(it) },
        isUnauthenticated = sylaRexState.isVoiceEnabled,
        hasOrderToken = forceShowCloseButton && sylaRexState.mode == ScannerMode.GUIDED,
        infoDialogDismiss = { viewModel.dismissInfoDialog(sylaRexState) }
    )
}
