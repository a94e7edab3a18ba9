package app.settings

/**
 * Unbound reference: the first argument is the receiver, and the Int is passed straight through.
 */
internal val notifyPropertyChangedFunction: (ld.a_2, Int) -> Unit = ld.a_2::notifyPropertyChanged
