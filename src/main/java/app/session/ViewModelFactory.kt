/*
 * A single stateless factory that ignores creation extras and builds each view model by resolving
 * the requested class and passing it to createViewModel.
 */
package app.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.resolveModelClass
import app.core.createViewModel
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T = createViewModel(resolveModelClass(modelClass))
}
