package app.skin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.camera.ui.showStartSection
import app.sylarex.error.SylaRexErrorScreen
import app.sylarex.nav.LoadingScreen
import app.sylarex.nav.ScreenState
import app.sylarex.nav.WithoutIntroOverlayScreen
import app.theme.TextStyles
import applocale.LocalAppLocale
import buttons.ActionButton
import com.pictime.nocibe.R
import com.talsarex.base.locale.AppLocaleList

/** Whether the scan's camera view with its face overlay, instruction and checks shows on this screen. */
val ScreenState.isScannerVisible: Boolean get() = showFaceOverlay

/**
 * Hands the screen's overlays to the scan screen: the intro (before-you-start) overlay, the overlay of the
 * analysed skin and the overlay of a failed capture.
 */
fun ScreenState.observe(
    onShowLoadingContent: (Boolean) -> Unit,
    onShowScanInfo: (Boolean) -> Unit,
    onShowErrorContent: (Boolean) -> Unit,
) {
    onShowLoadingContent(showIntroOverlay)
    onShowScanInfo(showSkinAnalysedOverlay)
    onShowErrorContent(showSetImageFailedErrorOverlay)
}

/** Opens the analysis of the captured images. */
fun NavController.navigateToAnalysis() {
    navigate(LoadingScreen.INSTANCE.name)
}

/** Opens the scan again, without its intro overlay. */
fun NavController.navigateToScan() {
    navigate(WithoutIntroOverlayScreen.INSTANCE.name)
}

/** The before-you-start overlay; its toggle turns the spoken instructions on or off. */
@Composable
fun StartAnalysingContent(onStartAnalysing: () -> Unit, onVoiceToggleClick: (Boolean) -> Unit, isVoiceEnabled: Boolean) {
    showStartSection(onStartAnalysing, { onVoiceToggleClick(!isVoiceEnabled) }, isVoiceEnabled)
}

/** The top bar's speaker, for the locales with spoken instructions; hidden while the intro overlay shows its own toggle. */
@Composable
fun VoiceToggleButton(onVoiceToggleClick: (Boolean) -> Unit, introShown: Boolean, isVoiceEnabled: Boolean) {
    if (introShown || !AppLocaleList.voiceLocales.contains(LocalAppLocale.current)) return
    IconButton(
        onClick = { onVoiceToggleClick(!isVoiceEnabled) },
        modifier = Modifier.testTag("skin-analysis-scanner-view-button-voice"),
    ) {
        Icon(
            painterResource(if (isVoiceEnabled) R.drawable.volume_up else R.drawable.volume_off),
            contentDescription = "audio instructions",
            tint = Color.White,
        )
    }
}

/** A capture failed: the skin analysis' error page, whose button scans again. */
@Composable
fun ErrorScreen(onRetry: () -> Unit) {
    SylaRexErrorScreen(null, null, null, onRetry, onRetry, {})
}

/** The info sheet of the guided scan: how the scan goes, and a button that closes it. */
@Composable
fun InfoDialogContent(onDismiss: () -> Unit) {
    Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.scan_info_title), style = TextStyles.headlineSmall)
        Spacer(Modifier.height(8.dp))
        Text(text = stringResource(R.string.scan_info_text), style = TextStyles.bodyMedium, textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        ActionButton(
            text = stringResource(R.string.scan_info_button),
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("skin-analysis-scanner-info-button-close"),
        )
    }
}

/** The overlay once the skin is analysed: see the result, or continue on the web page with it. */
@Composable
fun SuccessContent(onSuccessButtonClicked: () -> Unit, sendSylaRexResultToWeb: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_transparent)).padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.scan_success_title), color = Color.White, style = TextStyles.headlineSmall)
        Spacer(Modifier.height(24.dp))
        ActionButton(
            text = stringResource(R.string.scan_success_show_result),
            onClick = onSuccessButtonClicked,
            modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("skin-analysis-success-button-result"),
            backgroundColor = Color.White,
        )
        ActionButton(
            text = stringResource(R.string.scan_success_continue),
            onClick = sendSylaRexResultToWeb,
            modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("skin-analysis-success-button-continue"),
            textColor = Color.White,
            hasBorder = true,
        )
    }
}
