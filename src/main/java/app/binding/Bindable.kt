package app.binding

import app.base.BaseViewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property of [owner] starting at [initial]; a new value notifies the binding ids [fieldIds]. */
fun <T> bindable(owner: BaseViewModel, initial: T, vararg fieldIds: Int): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        var value = initial

        override fun getValue(thisRef: Any?, property: KProperty<*>) = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (this.value == value) return
            this.value = value
            fieldIds.forEach(owner::notifyPropertyChanged)
        }
    }

/** The same for a property of the view model itself (`var x by bindable(initial, id)`). */
@JvmName("bindableOf")
fun <T> BaseViewModel.bindable(initial: T, vararg fieldIds: Int): ReadWriteProperty<Any?, T> =
    bindable(this, initial, *fieldIds)
