@file:Suppress("UNCHECKED_CAST")

package app.seldaro

import api.seldaro.AppLocales
import app.cache.CacheEntry
import app.context.ActionMapper
import api.seldaro.SeldaRoApi
import appcontext.ApplicationHolder
import dagger.hilt.android.EntryPointAccessors
import modiface.ModifaceApiVersion
import qc.PreferencesEntryPoint
import app.resource.LoadedResource
import com.talsarex.seldaro.model.MakeUpCategories
import com.talsarex.seldaro.model.MakeUpCategory
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import flow.coroutines.ServiceProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asObservable

class LookRepository(
    val remoteServicesProvider: ServiceProvider,
    val getModifaceApiVersionUseCase: AppLocales
) {

    val makeUpCache = CacheEntry(3)
    val lookCache = CacheEntry(2)
    val categoriesCache = CacheEntry(0)
    val resourceCache = CacheEntry()
    /**
     * Computed once on the first getApiVersion call and reused afterwards. Kotlin's lazy is
     * synchronized by default, so concurrent first calls compute it once.
     */
    private val apiVersion = lazy {
        // ActivityLambda's case 4, written here as InboxComposeLambda writes its case 0: that merged
        // lambda's other cases wait on Compose internals and other areas' screens.
        val locales = getModifaceApiVersionUseCase.locales.copyOf()
        val locale = EntryPointAccessors.fromApplication(ApplicationHolder.get(), PreferencesEntryPoint::class.java)
            .preferences().locale
        var version: ModifaceApiVersion? = null
        // The newer API version is chosen only when the saved locale is one of the
        // supported locales. Any other locale falls back to the old version.
        if ((if (locale in locales) locale else null) != null) {
            version = ModifaceApiVersion.MODIFACE_API_VERSION_18_2_3
        }
        (version ?: ModifaceApiVersion.MODIFACE_API_VERSION_OLD).value
    }

    fun fetchApiConfig(): Observable<Any> {
        // The services client makes the API for the current environment (createService: the
        // environment's URL, or a custom storefront's, mapped to the service).
        val configFlow = flow<Any> { emit(remoteServicesProvider.createService(SeldaRoApi::class.java)) }
        // take(1) completes after the first configuration, so later service-state changes don't
        // rerun the fetch chained onto it.
        return configFlow.asObservable().take(1L)
    }

    fun getLook(): Observable<Any> {
        // The cached look is served only while the cache reports it valid. Otherwise the
        // configuration is fetched first, then looks through RepositoryMapper mode 2, which passes
        // them through lookCache.
        val cachedData: LookResponse? = lookCache.value as LookResponse?
        return if (cachedData != null && lookCache.isValid) {
            Observable.just(LoadedResource(cachedData))
        } else {
            fetchApiConfig().flatMap(
                ActionMapper(
                    10,
                    RepositoryMapper(this, 2)
                ) as Function<Any, ObservableSource<Any>>
            )
        }
    }

    fun getApiVersion(): String {
        // The lazy initializer must yield a String, or this cast throws.
        return apiVersion.value as String
    }

    /**
     * Null or empty input returns null and leaves categoriesCache untouched. Only a non-empty list
     * is stored, and every list item starts with both flags false.
     */
    fun toCategories(categories: List<MakeUpCategory>?): LoadedResource<MakeUpCategories?>? {
        if (categories != null && !categories.isEmpty()) {
            val items = ArrayList<MakeUpCategoryListItem>()
            for (category in categories) {
                items.add(MakeUpCategoryListItem(category.id, category.title, false, false))
            }
            val makeUpCategories = MakeUpCategories(items)

            categoriesCache.storeList(categories)

            return LoadedResource(makeUpCategories)
        }

        return null
    }
}
