package screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the skin analysis screen's view model with what the component hands in. */
class ScreenViewModelFactory(private val create: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}
