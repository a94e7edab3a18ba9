package app.environment

import com.talsarex.base.rest.environment.UrlConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each emitted UrlConfig into one resolved service URL and forwards it downstream.
 */
class EnvironmentUrlCollector(
    private val upstream: FlowCollector<String>,
    private val environmentRepository: EnvironmentRepository,
    private val variant: Int,
): FlowCollector<UrlConfig> {
    override suspend fun emit(value: UrlConfig) {
        // Variant 0 resolves the "appShire" service URL, any other variant the "webApp" one.
        val serviceKey = if (variant == 0) "appShire" else "webApp"
        // resolveServiceUrl throws when the key is not found, which ends this collection.
        return upstream.emit(environmentRepository.resolveServiceUrl(value, serviceKey))
    }
}
