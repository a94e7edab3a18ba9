package app.base

import android.app.Application
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import java.util.concurrent.CopyOnWriteArrayList

/** A view model whose bindable properties tell the data bindings observing it when they change. */
abstract class BaseViewModel(
    application: Application,
    private val observable: BaseObservable = BaseObservable(),
) : AndroidViewModel(application), Observable by observable {
    // The bindings' listeners accept only notifications whose sender is the view model they watch.
    private val callbacks = CopyOnWriteArrayList<Observable.OnPropertyChangedCallback>()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.addIfAbsent(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun notifyPropertyChanged(fieldId: Int) = callbacks.forEach { it.onPropertyChanged(this, fieldId) }
}
