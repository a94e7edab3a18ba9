/*
 * Builds the request streams for look of the month, looks and categories from a SeldaRoApi, and
 * turns a categories response into a resource. Which of these happens depends on the mode value.
 * Each request stream uses the repository's API version. The look streams pass through
 * ResponseTransformer and then a ResourceTransformer bound to the matching cache. The categories
 * stream maps each raw response through a mode 0 instance instead.
 */
package app.seldaro

import api.seldaro.SeldaRoApi
import app.context.ActionMapper
import app.flow.ItemFactory
import app.resource.ErrorInfo
import app.resource.ErrorResource
import app.resource.ResponseTransformer
import seldaro.ResultConsumer
import com.talsarex.seldaro.model.MakeUpCategory
import retrofit2.Response

internal class RepositoryMapper(
    val repository: LookRepository,
    val mode: Int
) : (Any?) -> Any? {

    /**
     * Mode 0 expects a Response. Every other mode expects a SeldaRoApi and returns an
     * Observable for the look of the month (1), the looks (2) or the categories.
     */
    override fun invoke(input: Any?): Any? {
        // Each branch returns from invoke directly, so the when itself only selects the path.
        return when (mode) {
            0 -> {
                val response = input as Response<*>
                if (response.isSuccessful) {
                    // An empty or null body gives null here, because toCategories returns null in
                    // that case.
                    return repository.toCategories(response.body() as List<MakeUpCategory>?)
                } else {
                    return ErrorResource(ErrorInfo.fromResponse(response))
                }
            }
            1 -> {
                // Uses makeUpCache, not lookCache, and adds an error side effect that the other
                // request paths do not have.
                return (input as SeldaRoApi).getLookOfTheMonth(repository.getApiVersion())
                    .toObservable().compose(ResponseTransformer()).compose(
                    ResourceTransformer(repository.makeUpCache, 0)
                ).doOnError(ResultConsumer(3, ItemFactory(19)))
            }
            2 -> {
                return (input as SeldaRoApi).getLooks(
                    repository.getApiVersion()
                ).toObservable().compose(ResponseTransformer()).compose(
                    ResourceTransformer(
                        repository.lookCache,
                        0
                    )
                )
            }
            else -> {
                // The categories response skips ResponseTransformer, because mode 0 checks
                // isSuccessful itself.
                var toObservable = (input as SeldaRoApi).getCategories(
                    repository.getApiVersion()
                ).toObservable()
                return toObservable.map(
                    ActionMapper(
                        5,
                        RepositoryMapper(repository, 0)
                    )
                )
            }
        }
    }
}
