/*
 * Loads makeup categories and their colors and exposes them as a StateFlow of
 * DiscoverProductsUiState, plus LiveData events. selectCategory marks a category as selected, then
 * emits a loading result followed by cached or fetched colors. Each result goes to handleResult,
 * while onDataLoaded branches on the payload type to update the state. Loading the categories
 * selects the first one by id, which in turn requests its colors. Subscriptions are collected in
 * disposables and cleared together with the view model.
 */
package app.makeup.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.seldaro.LookRepository
import app.seldaro.RenderStateHolder
import app.seldaro.requestTransformer
import app.event.Event
import app.resource.ErrorMapper
import app.resource.Resource
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.CategoryColors
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategories
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MakeUpViewModel(
    application: Application,
    private val seldaRoRepository: LookRepository,
    private val sharedDataRepository: RenderStateHolder
) : ResourceViewModel(application, seldaRoRepository, sharedDataRepository){
    private val uiState = MutableStateFlow(
        DiscoverProductsUiState(
            colorOptions = emptyList(),
            categoryOptions = emptyList(),
            selectedColorOption = null,
            selectedCategory = null,
            appliedCategories = emptyMap(),
            appliedCategoriesFocusIndex = -1,
        )
    )
    /**
     * Read-only view of uiState for the UI; only this class can change the underlying flow.
     */
    val categoryRepository: StateFlow<DiscoverProductsUiState> = uiState.asStateFlow()

    val categoryResult = MutableLiveData<Event<MakeUpCategories>>()
    val colorResult = MutableLiveData<Event<Product>>()

    override fun onCleared(){
        disposables.clear()
    }

    override fun onDataLoaded(data: Any?) {
        showLoadingState(false)

        if(data is MakeUpCategories){
            categoryResult.value = Event(data)
            // first() requires a non-empty category list, and an empty one throws. The same first
            // category is then selected by id, which also starts its color request.
            val categories = data.categories
            uiState.update { state ->
                state.copy(
                    categoryOptions = categories,
                    selectedCategory = categories.first()
                )
            }
            selectCategory(categories.first().id)
        } else if(data is CategoryColors){
            // add invalid color item in the begining
            val colors = arrayListOf<ColorItem>()
            // The invalid color always sits at index 0, so real colors start at index 1.
            colors.add(ColorItem.createInvalidColor())

            // Colors without a code are dropped.
            colors.addAll(data.colors.mapNotNull { color ->
                color.code?.let { ColorItem(it) }
            })

            // Restores the color already applied to the selected category, or null if none was
            // applied.
            uiState.update { state ->
                state.copy(
                    colorOptions = colors,
                    selectedColorOption = state.appliedCategories[state.selectedCategory]
                )
            }
        }else if(data is Product){
            colorResult.value = Event(data)
        } else {
            throw RuntimeException("Handle Success Case went wrong")
        }
    }

    fun selectCategory(categoryId: String) {
        // An id that matches no category sets the selection to null.
        uiState.update { state ->
            state.copy(selectedCategory = state.categoryOptions.find { it.id == categoryId })
        }
        requestTracker.start()

        // Cached colors are only used while the cache is still valid
        val cache = seldaRoRepository.categoriesCache
        // When the cache has no entry for this id, the code falls back to fetching the config and
        // then the look.
        val cachedColors = if (cache.isValid()) cache.data[categoryId] else null
        val colorsObservable: Observable<Resource<*>> = if (cachedColors != null) {
            Observable.just(Resource.Success(cachedColors))
        } else {
            seldaRoRepository.fetchApiConfig().flatMap { seldaRoRepository.getLook(categoryId) }
        }

        // Loading is emitted before the colors. Because isDataLoaded is set in onNext, it already
        // becomes true on that Loading emission.
        colorsObservable
            .startWith(Observable.just(Resource.Loading))
            .compose(requestTransformer(requestTracker))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { handleError(ErrorMapper.map(it)) },
                onNext = {
                    handleResult(it)
                    isDataLoaded = true
                }
            )
            .addTo(disposables)
    }

    fun getSharedDataRepository(): RenderStateHolder{
        return sharedDataRepository
    }

    fun removeColorsOfCategory(item: MakeUpCategoryListItem?) {
        // Drops every applied entry with the item's id and always clears the selected color; a
        // null item compares ids against null.
        uiState.update { state ->
            state.copy(
                selectedColorOption = null,
                appliedCategories = state.appliedCategories.mapNotNull { (category, color) ->
                    if (category.id != item?.id) category to color else null
                }.toMap()
            )
        }
    }
}
