package app.databinding

import android.view.View

/**
 * Base of the bindings of app.binding: the inflated layout's [root] and the views found in it.
 * Nothing is bound to variables, so no binding has pending changes to apply.
 */
abstract class Listener(localFieldCount: Int, val root: View, bindingComponent: DataBindingComponent?) {
    abstract fun invalidateAll()

    abstract fun hasPendingBindings(): Boolean

    abstract fun onFieldChange(obj: Any?, fieldId: Int, localFieldId: Int): Boolean
}

/** Binding adapters that a binding may be given; the app's bindings use none. */
interface DataBindingComponent
