package flow.coroutines

/**
 * What ServiceFactory builds its HTTP clients from: the folder of the on-disk cache and the
 * interceptors.
 */
class ClientFactory(
    val cacheDirectory: String,
    val interceptors: NetworkInterceptors,
)
