package app.base

import android.app.Application
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel

/** A view model whose bindable properties tell the data bindings observing it when they change. */
abstract class BaseViewModel(
    application: Application,
    private val observable: BaseObservable = BaseObservable(),
) : AndroidViewModel(application), Observable by observable {
    fun notifyPropertyChanged(fieldId: Int) = observable.notifyPropertyChanged(fieldId)
}
