/*
 * Serves look, make-up and category data from the remote API, keeping a separate cache entry for
 * each kind of data. fetchApiConfig yields one value from the service store's state. The mappers
 * in this package are then applied to the SeldaRoApi that value carries, and they call back into
 * getApiVersion and the cache fields. getLook answers from lookCache while it holds a valid
 * LookResponse and otherwise goes through that remote path.
 */
package app.seldaro

import api.seldaro.AppLocales
import app.cache.CacheEntry
import app.context.ActionMapper
import app.environment.DispatchFlow
import app.inbox.ui.ActivityLambda
import app.resource.LoadedResource
import com.talsarex.seldaro.model.MakeUpCategories
import com.talsarex.seldaro.model.MakeUpCategory
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import flow.coroutines.CombinedFlow
import flow.coroutines.ServiceProvider
import flow.coroutines.SwitchingFlow
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable

class LookRepository(
    val remoteServicesProvider: ServiceProvider,
    val getModifaceApiVersionUseCase: AppLocales
) {

    /**
     * The numbers passed to each CacheEntry are kept as given; makeUpCache, lookCache and
     * resourceCache are handed to ResourceTransformer, and categoriesCache is filled by
     * toCategories.
     */
    val makeUpCache = CacheEntry(3)
    val lookCache = CacheEntry(2)
    val categoriesCache = CacheEntry(0)
    val resourceCache = CacheEntry()
    /**
     * Evaluated once on the first getApiVersion call and reused for every later request.
     */
    private val apiVersion = lazy(ActivityLambda(this, 4))

    fun fetchApiConfig(): Observable<Any> {
        val servicesStore = remoteServicesProvider.servicesStore
        val servicesFlow = DispatchFlow(servicesStore.state, servicesStore)
        val configFlow = SwitchingFlow(
            CombinedFlow(servicesFlow, remoteServicesProvider, 1),
            0,
            remoteServicesProvider
        )
        // take(1) completes the stream after the first configuration value, so a later state
        // change does not start another request.
        return configFlow.asObservable().take(1L)
    }

    fun getLook(): Observable<Any> {
        val cachedData: LookResponse? = lookCache.value as LookResponse?
        return if (cachedData != null && lookCache.getIsCacheValid()) {
            Observable.just(LoadedResource(cachedData))
        } else {
            fetchApiConfig().flatMap(
                ActionMapper(
                    10,
                    RepositoryMapper(this, 2)
                )
            )
        }
    }

    fun getApiVersion(): String {
        return apiVersion.value as String
    }

    fun toCategories(categories: List<MakeUpCategory>?): LoadedResource<MakeUpCategories?>? {
        // A null or empty list gives null rather than an error resource, and the cache is left
        // untouched.
        if (categories != null && !categories.isEmpty()) {
            val items = ArrayList<MakeUpCategoryListItem>()
            for (category in categories) {
                // Both flags start false for every item, so two categories become two unmarked
                // list items.
                items.add(MakeUpCategoryListItem(category.id, category.title, false, false))
            }
            val makeUpCategories = MakeUpCategories(items)

            // The raw categories are cached, not the list items built from them.
            categoriesCache.storeList(categories)

            return LoadedResource(makeUpCategories)
        }

        return null
    }
}
