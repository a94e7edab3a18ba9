package app.factory

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Lazy initializers; [kind] picks what is made. 12 is the JSON converter of the REST services,
 * 13 their RxJava 2 call adapter.
 */
class FactoryInitializer(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Unknown keys are skipped, so a backend that adds fields does not break decoding.
        12 -> Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())
        13 -> RxJava2CallAdapterFactory.create()
        else -> throw IllegalArgumentException("no initializer for kind $kind")
    }
}
