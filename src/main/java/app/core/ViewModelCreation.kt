package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates [modelClass] through its no-argument constructor (lifecycle's new-instance factory). */
fun <T : ViewModel> createViewModel(modelClass: Class<T>): T =
    ViewModelProvider.NewInstanceFactory().create(modelClass)
