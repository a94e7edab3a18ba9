/*
 * Holds view state: change and save flags, LiveData channels, a loading flag exposed read-only,
 * and two bindable properties; Rx subscriptions gathered in disposable end when the view model is
 * cleared.
 */
package seldaro

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel as BindableViewModel
import app.binding.bindable
import app.locale.LocalizedStrings as ResourcesDelegate
import com.pictime.nocibe.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StoreStateViewModel(
    application: Application,
    val storeRepository: Any,
    val resourcesDelegate: ResourcesDelegate,
) : BindableViewModel(application) {

    var stateChanged = false
    var saved = false
    val events = MutableLiveData<Any?>()
    val navigation = MutableLiveData<Any?>()
    val mutableLoading = MutableStateFlow(false)
    /**
     * Read-only view of mutableLoading for observers.
     */
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()
    val updates = MutableLiveData<Any?>()
    val disposable = CompositeDisposable()

    // The second argument is the binding id of the property.
    var progressVisible: Boolean by bindable(false, 9)
    /**
     * Starts with the localized save string, read once at construction.
     */
    var storeStateText: String by bindable(resourcesDelegate.getString(R.string.save), 10)

    override fun onCleared() {
        // clear() disposes every held subscription yet keeps the container reusable.
        disposable.clear()
    }
}
