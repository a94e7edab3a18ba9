/*
 * Loads the detail result for a scanned EAN and exposes it, along with a loading flag, as LiveData
 * backed by mutable LiveData. Each load records its arguments before searching, so `retry` can
 * repeat the last request. Calling `retry` before any load has been made throws.
 */
package app.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analysis.weights.EanValidator
import com.talsarex.scanner.data.ProductSearchFailure
import defaults.Defaults
import kotlinx.coroutines.launch
import productsearch.DispatcherHolder
import productsearch.ProductSearchUseCase

class ProductDetailViewModel(
    val getDetailPageUrlUseCase: ProductSearchUseCase,
    val openProductDetailPageUseCase: DispatcherHolder
) : ViewModel() {
    val mutableResult = MutableLiveData<Defaults>()
    val result: LiveData<Defaults> = mutableResult

    val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Stays null until the first `loadDetails` coroutine runs, and a `retry` in that window
     * throws.
     */
    var cachedArguments: CachedArguments? = null

    fun loadDetails(ean: EanValidator, inStore: Boolean) {
        viewModelScope.launch {
            cachedArguments = CachedArguments(ean, inStore)
            mutableLoading.value = true
            // `collect` suspends until the search flow completes, and each emitted value replaces
            // the previous result.
            getDetailPageUrlUseCase.search(ean, inStore).collect { mutableResult.value = it }
            // This is reached only after the flow finishes, so the flag stays true for the whole
            // search. If the flow throws, or the scope is cancelled, the flag is never reset.
            mutableLoading.value = false
        }
    }

    fun retry() {
        val cache = cachedArguments ?: throw IllegalStateException("no cached data available, cannot retry")
        loadDetails(cache.ean, cache.inStore)
    }
}
