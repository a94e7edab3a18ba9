package app.colorpicker

import app.resource.Resource
import app.resource.ResourceError

/** Passes a failure or a loaded resource on to [viewModel]. */
class TestMeResultHandler(val viewModel: TestMeViewModel, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 expects a Throwable and any other kind a Resource. A value of the wrong type
            // throws ClassCastException.
            0 -> viewModel.onError(ResourceError.fromThrowable(value as Throwable))
            else -> viewModel.onResource(value as Resource)
        }
    }
}
