/*
 * Dispatches an event to SelectLookViewModel by kind. Kind 1 reads it as a Resource and acts on
 * its status; every other kind casts it to Throwable and reports it through handleResult.
 */
package looks.ui

import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import app.resource.ErrorInfo
import app.resource.Resource
import app.resource.ResourceStatus
import com.talsarex.seldaro.util.Consumable as Event
import kotlinx.coroutines.flow.update

internal class SelectLookEventHandler(
    private val vm: SelectLookViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> vm.handleResult(ErrorInfo.fromThrowable(event as Throwable))
            1 -> {
                val resource = event as Resource<*>
                when (resource.status) {
                    ResourceStatus.LOADING -> vm.progressVisible = true
                    ResourceStatus.SUCCESS -> {
                        // Success hides progress; the look list and the LiveData change only when
                        // data is present, so a null payload leaves the previous looks shown.
                        val looks = resource.data() as LookResponse?
                        vm.progressVisible = false
                        if (looks != null) {
                            vm.uiStateFlow.update { old ->
                                old.copy(lookList = looks.looks)
                            }
                            vm.lookResponseLiveData.value = Event(looks)
                        }
                    }
                    // Error hides progress and forwards the resource's error info.
                    ResourceStatus.ERROR -> vm.handleResult(resource.error())
                }
            }
            else -> vm.handleResult(ErrorInfo.fromThrowable(event as Throwable))
        }
    }
}
