/*
 * Turns tracking events and page views into trigger events for the data layer plugin, working on
 * the injected IO scope. trackEvent and trackPageView each launch one coroutine that walks every
 * matching mapper and dispatches each result, so one input can produce several sends. Page
 * mappings are always sent in View mode, while event mappers choose their own mode.
 * dispatchToDataLayer drops null parameters, turns the rest into strings and picks the trigger
 * kind from the mode.
 */
package analytics.tracking

import app.plugins.PluginProvider
import app.settings.logWarning
import app.trigger.TriggerEvent
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DatalayerTracker(
    private val mappers: @JvmSuppressWildcards Set<DatalayerMapper<out TrackingEvent>>,
    private val pageMappers: @JvmSuppressWildcards Set<PageMapping>,
    private val pluginProvider: PluginProvider,
    private val ioScope: CoroutineScope,
) : EdgeEffectCompat {

    private companion object

    @Suppress("UNCHECKED_CAST")
    override fun trackEvent(event: TrackingEvent) {
        ioScope.launch {
            // The cast lets map accept any TrackingEvent. supports gates each call, so map is
            // reached only for events the mapper reports it supports.
            for (mapper in mappers as Set<DatalayerMapper<TrackingEvent>>) {
                if (!mapper.supports(event)) continue

                val mappingResult = mapper.map(event)
                mappingResult.dispatchToDataLayer()
            }
        }
    }

    override fun trackPageView(pageView: PageView) {
        ioScope.launch {
            for (mapper in pageMappers) {
                if (!mapper.accepts(pageView)) continue

                val params = mapper.mapping(pageView).params
                val mappingResult = DatalayerMappingResult(
                    trackingMode = TrackingMode.View,
                    params = params,
                )

                mappingResult.dispatchToDataLayer()
            }
        }
    }

    private fun DatalayerMappingResult.dispatchToDataLayer() {
        // For example, {a=1, b=null} becomes {a="1"}. Nulls are removed before toString, so they
        // never turn into the text null.
        val triggerParams = params
            .filterValues { it != null }
            .mapValues { (_, value) -> value.toString() }

        // The first argument selects the kind of the trigger event.
        when (trackingMode) {
            TrackingMode.Event -> {
                (pluginProvider.getPluginInstance(DataLayerPlugin::class) as DataLayerPlugin?)?.send(TriggerEvent(0, triggerParams))
            }

            TrackingMode.View -> {
                (pluginProvider.getPluginInstance(DataLayerPlugin::class) as DataLayerPlugin?)?.send(TriggerEvent(1, triggerParams))
            }

            else -> {
                logWarning(
                    "DatalayerTracker",
                    "not sending " +
                        "$this because of an unknown tracking mode",
                )
            }
        }
    }
}
