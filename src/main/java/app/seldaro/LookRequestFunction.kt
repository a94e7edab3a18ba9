package app.seldaro

import api.seldaro.SeldaRoApi
import app.context.ActionMapper
import app.flow.ItemFactory
import app.resource.ResponseTransformer

internal class LookRequestFunction(
    val id: String,
    val repository: LookRepository,
    val mode: Int
) : (Any?) -> Any? {

    /**
     * The input must be a SeldaRoApi, or the cast throws. Mode 0 fetches one product. Any
     * other mode fetches category colors and passes them through the repository's resource cache.
     */
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> (input as SeldaRoApi).getProduct(id, repository.getApiVersion())
                .toObservable().map(ActionMapper(4, ItemFactory(18)))
            else -> (input as SeldaRoApi).getCategoryColors(
                id, repository.getApiVersion()
            ).toObservable().compose(ResponseTransformer()).compose(
                ResourceTransformer(repository.resourceCache, 0)
            )
        }
    }
}
