package app.dispatch

import app.environment.EnvironmentRepository
import com.talsarex.base.rest.environment.UrlConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * Suspend blocks launched on a scope; [kind] selects the block and [receiver] is the object it
 * works on. The completion argument is not kept.
 */
class SuspendLambdaGroup(
    private val receiver: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            23 -> {
                // Loads the URL configuration shipped in the assets and publishes it to the
                // environment repository's collectors.
                val repository = receiver as EnvironmentRepository
                // The asset is read in full and closed before decoding, so a missing file or
                // malformed JSON throws before anything is emitted.
                val json = repository.assetManager.open("urlconfig.json").bufferedReader().use { it.readText() }
                val config = Json.decodeFromString(UrlConfig.serializer(), json)
                repository.environmentStore.emit(config)
            }

            else -> throw IllegalArgumentException("no suspend block for kind $kind")
        }
    }
}
