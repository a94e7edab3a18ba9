/*
 * Loads a look from LookRepository and exposes the result to the start screen. loadLooks
 * subscribes on the io scheduler, delivers on the main thread and sends each result through
 * LookResultCallback. That callback calls back into onLookLoaded, showError or loadLooks. Bindable
 * fields and a state flow carry progress, title and image URL. The subscription lives in a
 * CompositeDisposable that onCleared clears.
 */
package app.ui.actions

import android.app.Application
import app.seldaro.LookRepository
import app.seldaro.RenderStateHolder
import app.binding.bindable
import app.event.ErrorEvent
import app.resource.ErrorInfo
import app.resource.Resource
import app.base.BaseViewModel
import com.talsarex.seldaro.model.article.seldaro.look.Look
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for the beauty mirror start screen.
 */
class StartSeldaRoViewModel(application: Application, private val seldaRoDataRepository: LookRepository, private val sharedDataRepository: RenderStateHolder) : BaseViewModel(application) {

    val errorResult = androidx.lifecycle.MutableLiveData<ErrorEvent>()

    var progressVisible: Boolean by bindable(false, 9)
    var lookName: String by bindable("", 6)
    private val _uiStateFlow: MutableStateFlow<SeldaRoStartUiState> = MutableStateFlow(SeldaRoStartUiState("", null))
    val uiStateFlow = _uiStateFlow.asStateFlow()

    private val disposable = CompositeDisposable()

    override fun onCleared() {
        disposable.clear()
    }

    /**
     * Progress is hidden even when errorInfo is null, but only a non-null error is posted to
     * errorResult.
     */
    fun showError(errorInfo: ErrorInfo?) {
        // progressVisible false
        progressVisible = false
        errorInfo ?: return
        errorResult.value = ErrorEvent(errorInfo)
    }

    fun onLookLoaded(look: Look?) {
        // progressVisible false
        progressVisible = false
        look ?: return
        // Title and image URL change only for a look with a non-null title, yet every non-null
        // look is passed to showLook.
        look.title?.apply {
            lookName = this
            _uiStateFlow.update { it.copy(title = this, imageUrl = look.imageUrl) }
        }
        sharedDataRepository.showLook(look)
    }

    fun loadLooks() {
        seldaRoDataRepository.getLook().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = LookResultCallback(this, 3), onNext = ::evaluateLookListResponse
        ).addTo(disposable)
    }

    private fun evaluateLookListResponse(resource: Any) {
        LookResultCallback(this, 2).invoke(resource)
    }

}
