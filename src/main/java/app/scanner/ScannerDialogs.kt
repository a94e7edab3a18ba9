/*
 * Holds what the scanner's dialogs need, including the use cases, the tracker and the strings,
 * along with one full-screen ComposeView in which every dialog is drawn. Showing a dialog replaces
 * that view's content. ScanResultObserver reads the loading flag and the activity-scoped
 * ProductDetailViewModel from here.
 */
package app.scanner

import android.app.Activity
import androidx.activity.viewModels
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.locale.LocalizedStrings
import app.scan.ScannerLifecycleObserver
import analytics.tracking.ScanViewModel
import productsearch.ValidateEanUseCase
import productsearch.WrapUniversalProductCodeUseCase

class ScannerDialogs(
    activity: Activity,
    val textCodeScanner: ScannerLifecycleObserver,
    val validateEanUseCase: ValidateEanUseCase,
    val wrapUniversalProductCodeUseCase: WrapUniversalProductCodeUseCase,
    val tracker: ScanViewModel,
    val resourcesDelegate: LocalizedStrings
) {
    /**
     * The cast throws here if the activity is not an AppCompatActivity. The view model itself is
     * created only when `.value` is first read.
     */
    val viewModel = (activity as AppCompatActivity).viewModels<ProductDetailViewModel>()

    /**
     * The ComposeView the dialogs are shown in; created and laid over the activity's content on
     * first access.
     */
    val deferredSettings = lazy {
        ComposeView(activity).also { activity.addContentView(it, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)) }
    }
    val mutableLoading = MutableLiveData(false)
    /**
     * This is the same MutableLiveData object rather than a read-only view, so a write through
     * either name is seen by both.
     */
    val loading = mutableLoading

    /** The scanner's "enter manually" link: the article number dialog. */
    fun onEnterManuallyClick() {
        // A fresh state is created on each click, so the dialog opens visible even after an
        // earlier one was dismissed.
        val showDialog = mutableStateOf(true)
        deferredSettings.value.setContent { ArtNumberEntryDialog(showDialog, this) }
    }
}
