/*
 * Holds one cached value with a ten-minute lifetime, filled through ValueSink.put, which routes by
 * kind to a typed store method. Each store method stamps the current time, so isValid is true for
 * ten minutes after the latest store and false before any store, because the timestamp starts at
 * -1.
 */
package app.cache

import app.sink.ValueSink
import com.talsarex.seldaro.model.CategoryColors
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import java.util.HashMap
import java.util.concurrent.TimeUnit

class CacheEntry(val kind: Int) : ValueSink {
    var timestamp: Long = DEFAULT_TIMESTAMP
    val ttlMillis: Long = TimeUnit.MILLISECONDS.convert(TTL_IN_MINUTES, TimeUnit.MINUTES)
    var value: Any? = null

    /**
     * Pre-creates the map that storeCategoryColors casts and adds to; an entry built with kind 1
     * through the primary constructor has no map.
     */
    constructor() : this(1) {
        value = HashMap<Any, CategoryColors>()
    }

    val isValid: Boolean
        get() = System.currentTimeMillis() < timestamp + ttlMillis

    fun storeList(data: List<*>) {
        timestamp = System.currentTimeMillis()
        value = data
    }

    @Suppress("UNCHECKED_CAST")
    fun storeCategoryColors(colors: CategoryColors) {
        timestamp = System.currentTimeMillis()
        // A colors object with a null category is not stored, yet the timestamp above is still
        // refreshed.
        colors.category?.let { (value as HashMap<Any, CategoryColors>).put(it, colors) }
    }

    fun storeLookResponse(response: LookResponse) {
        timestamp = System.currentTimeMillis()
        value = response
    }

    fun storeLook(look: Look) {
        timestamp = System.currentTimeMillis()
        value = look
    }

    // kind 0: list, 1: category colors keyed by category, 2: look response, any other: single look
    override fun put(value: Any) {
        when (kind) {
            0 -> storeList(value as List<*>)
            1 -> storeCategoryColors(value as CategoryColors)
            2 -> storeLookResponse(value as LookResponse)
            else -> storeLook(value as Look)
        }
    }

    private companion object {
        const val DEFAULT_TIMESTAMP = -1L
        const val TTL_IN_MINUTES = 10L
    }
}
