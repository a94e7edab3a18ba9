package looks.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.binding.bindable
import com.talsarex.appstart.domain.EventBus as SystemWebViewCheck
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import app.resource.ErrorInfo
import com.talsarex.seldaro.util.Consumable as Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.seldaro.RenderStateHolder as SharedDataRepository

class SelectLookViewModel constructor(
    application: Application,
    val seldaRoDataRepository: Any,
    val sharedDataRepository: SharedDataRepository,
) : BaseViewModel(application) {

    /** Selected look index, read by [getClampedSelectedIndex]. */
    var selectedIndex: Int = 0

    /**
     * Starts at index 0 with no looks until the first successful load.
     */
    val uiStateFlow = MutableStateFlow(SelectLookUiState(0, emptyList()))
    val uiState: StateFlow<SelectLookUiState> = uiStateFlow.asStateFlow()
    val callbackTrigger = SystemWebViewCheck(16)
    val compositeDisposable = CompositeDisposable()
    var progressVisible: Boolean by bindable(false, 9)
    val lookResponseLiveData = MutableLiveData<Event<LookResponse>>()
    val events = MutableLiveData<Event<ErrorInfo>>()

    init {
        // Errors published by the trigger are reported on the main thread.
        val errorHandler = SelectLookEventHandler(this, 2)
        callbackTrigger.subject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { errorHandler(it) }
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        // Disposes the trigger subscription, so no further errors are published after the view
        // model is cleared.
        compositeDisposable.clear()
    }

    /**
     * Returns the selected index, or 0 when no looks are loaded or the index
     * lies past the last loaded look.
     */
    fun getClampedSelectedIndex(): Int {
        // Bounds are taken from the last delivered response, not from uiStateFlow.
        val looks = lookResponseLiveData.value?.content?.looks ?: return 0
        val lastIndex = looks.lastIndex
        // With 3 looks, lastIndex is 2. An index of 2 is returned as is, while 5 becomes 0. A
        // negative index passes this check and is returned unchanged.
        return if (lastIndex >= selectedIndex) selectedIndex else 0
    }

    /** Hides the progress indicator and publishes [errorInfo] when present. */
    fun handleResult(errorInfo: ErrorInfo?) {
        // The spinner is hidden even when there is no error to publish.
        progressVisible = false
        if (errorInfo != null) {
            events.value = Event(errorInfo)
        }
    }
}
