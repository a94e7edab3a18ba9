package app.dispatch

import androidx.lifecycle.asFlow
import app.scan.Product
import app.scan.Url
import com.talsarex.scanner.ui.TextCodeScannerActivity
import defaults.Success
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Follows the scanner screen's results while it lives: a scanned EAN is searched (with the user's
 * in-store answer), and a scanned product URL or a found product's page opens in the web app.
 */
suspend fun collectScanNavigation(activity: TextCodeScannerActivity) = coroutineScope {
    launch {
        activity.textCodeScanner.resultFlow.collect { scanned ->
            when (scanned) {
                is Product -> activity.viewModel.loadDetails(scanned.ean, activity.inStoreQuestionCache.flag == true)
                is Url -> activity.openProductPage(scanned.value)
            }
        }
    }
    activity.viewModel.result.asFlow().collect { result ->
        if (result is Success) activity.openProductPage(result.value as String)
    }
}
