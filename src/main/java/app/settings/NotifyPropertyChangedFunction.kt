/*
 * Exposes BaseObservable.notifyPropertyChanged as a plain two-argument function value, called as
 * f(observable, fieldId) and visible only inside this module.
 */
package app.settings

internal val notifyPropertyChangedFunction: (androidx.databinding.BaseObservable, Int) -> Unit = androidx.databinding.BaseObservable::notifyPropertyChanged
