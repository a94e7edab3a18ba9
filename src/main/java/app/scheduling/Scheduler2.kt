package app.scheduling

import app.environment.EnvironmentRepository
import com.talsarex.base.rest.environment.UrlConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that turns each emitted value into what [mode] asks for and forwards it downstream.
 * Mode 4 works on a UrlConfig and [owner] is the EnvironmentRepository.
 */
class Scheduler2(
    private val downstream: FlowCollector<Any?>,
    private val owner: Any,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            4 -> {
                // Every service named anywhere in the configuration, resolved for the current
                // environment. A service the current environment lacks is skipped.
                val config = value as UrlConfig
                val repository = owner as EnvironmentRepository
                val serviceNames = config.stages
                    .flatMap { stage -> stage.environments }
                    .flatMap { environment -> environment.services }
                    .map { service -> service.name }
                    .distinct()
                val urls = serviceNames.mapNotNull { name ->
                    try {
                        repository.resolveServiceUrl(config, name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                downstream.emit(urls)
            }

            else -> throw IllegalArgumentException("no collector for mode $mode")
        }
    }
}
