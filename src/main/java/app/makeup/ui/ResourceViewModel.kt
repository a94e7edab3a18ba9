/*
 * Base view model that turns a Resource into UI state. Success hands the data to the subclass's
 * onDataLoaded, an error clears the progress flag and posts an ErrorEvent, and loading raises the
 * progress flag. progressVisible and colorsLoaded are bindable properties. disposables collects Rx
 * subscriptions, starting with the event bus subscription made in init.
 */
package app.makeup.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.seldaro.RenderStateHolder
import app.binding.bindable
import app.event.ErrorEvent
import app.resource.ErrorInfo
import app.resource.Resource
import app.resource.ResourceStatus as Status
import app.base.BaseViewModel as BindableViewModel
import com.talsarex.appstart.domain.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class ResourceViewModel(
    application: Application,
    seldaRoDataRepository: Any,
    sharedDataRepository: RenderStateHolder
) : BindableViewModel(application) {

    var progressVisible: Boolean by bindable(this, false, 9)

    var colorsLoaded: Boolean by bindable(this, false, 4)

    val errorEvents = MutableLiveData<ErrorEvent>()

    protected val disposables = CompositeDisposable()

    val events = MutableLiveData<Any>()

    val eventBus = EventBus(16)

    abstract fun onDataLoaded(value: Any?)

    init {
        eventBus.subject.observeOn(AndroidSchedulers.mainThread()).subscribe { }.addTo(disposables)
    }

    /**
     * Only ERROR and LOADING change progressVisible here; SUCCESS leaves it as it was.
     */
    fun handleResource(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> onDataLoaded(resource.data())
            Status.ERROR -> showError(resource.error())
            Status.LOADING -> updateProgressVisible(true)
        }
    }

    fun showError(error: ErrorInfo?) {
        // Progress is cleared even when error is null; the ErrorEvent is posted only for a
        // non-null error.
        updateProgressVisible(false)
        error?.let { errorEvents.value = ErrorEvent(error) }
    }

    fun updateProgressVisible(value: Boolean) {
        progressVisible = value
    }
}
