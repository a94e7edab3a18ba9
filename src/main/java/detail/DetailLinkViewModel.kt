package detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import framework.Operation

/**
 * Fetches the link of a product's detail page and opens it in the web app; each step of the
 * operation is handled by flow.DelegatingFunction (kind 1).
 */
class DetailLinkViewModel(val webNavigator: WebNavigator) : ViewModel() {
    val operationState = MutableLiveData<Operation<*>>()
    val detailPageOpened = MutableLiveData(false)
}
