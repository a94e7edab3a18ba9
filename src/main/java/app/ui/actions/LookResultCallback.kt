/*
 * Routes look-loading outcomes to a StartSeldaRoViewModel by mode. Modes 0, 3 and any other
 * unlisted mode show a throwable as an error. Mode 1 reloads on a lost connection, and mode 2
 * unpacks a Resource.
 */
package app.ui.actions

import app.resource.ErrorInfo
import app.resource.ErrorResource
import app.resource.NoInternetError as NoConnectionError
import app.resource.Resource
import app.resource.ResourceStatus as Status
import com.talsarex.seldaro.model.article.seldaro.look.Look

/**
 * Handles look loading results and errors for [parent]; [mode] selects the handling.
 */
class LookResultCallback(val parent: StartSeldaRoViewModel, val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                parent.showError(ErrorInfo.fromThrowable(value as Throwable))
            }
            1 -> {
                // A throwable that maps to a no-connection error triggers loadLooks again instead
                // of being shown.
                ErrorInfo.fromThrowable(value as Throwable).apply {
                    if (this is NoConnectionError) {
                        parent.loadLooks()
                    } else {
                        parent.showError(this)
                    }
                }
            }
            2 -> {
                val res = value as Resource<*>
                // A no-connection error resource restarts loading. Anything else is dispatched on
                // its status: success hands the data over as a Look, error shows it, and loading
                // turns progress on.
                if (res is ErrorResource && res.error() is NoConnectionError) {
                    parent.loadLooks()
                } else {
                    when (res.status) {
                        Status.SUCCESS -> parent.onLookLoaded(res.data() as Look)
                        Status.ERROR -> parent.showError(res.error())
                        Status.LOADING -> {
                            parent.progressVisible = true
                        }
                    }
                }
            }
            else -> {
                parent.showError(ErrorInfo.fromThrowable(value as Throwable))
            }
        }
    }
}
