package flow.coroutines

import app.network.BuildVariantHolder
import okhttp3.Interceptor

/**
 * The interceptors a service client may carry, with the build variant that decides whether the
 * retry and logging ones are added.
 */
class NetworkInterceptors(
    val authInterceptor: Interceptor,
    val buildVariantHolder: BuildVariantHolder,
    val retryInterceptor: Interceptor,
    val loggingInterceptor: Interceptor,
)
