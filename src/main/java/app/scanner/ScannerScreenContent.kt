/*
 * Builds the scanner screen's root composable by handing the activity's navigator, state holders,
 * view models and dialogs to ScannerScreen. It also exposes the activity to descendants as the
 * analytics tracker.
 */
package app.scanner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.analytics2.LocalTracker
import app.scanner.ui.ScannerScreen
import com.talsarex.scanner.ui.TextCodeScannerActivity

@Composable
fun ScannerScreenContent(activity: TextCodeScannerActivity) {
    // Composables below this point that read LocalTracker get this activity.
    CompositionLocalProvider(LocalTracker provides activity) {
        Box(Modifier.fillMaxSize()) {
            // The intro counts as unseen unless the stored flag is true, so a missing key shows
            // it. Exiting finishes the activity.
            ScannerScreen(
                navigator = activity.navigator,
                isNotSeenBefore = !activity.localPrefs.prefs.getBoolean("did_show_product_scan_intro", false),
                inStoreQuestionCache = activity.inStoreQuestionCache,
                state = activity.viewModel,
                dialogs = activity.scannerDialogs,
                scannerState = activity.scannerState,
                textCodeScanner = activity.textCodeScanner,
                scannerInit = activity.scannerInit,
                inStoreQuestion = activity.inStoreQuestionViewModel,
                intro = activity.productScannerViewModel,
                onExit = { activity.finish() }
            )
        }
    }
}
