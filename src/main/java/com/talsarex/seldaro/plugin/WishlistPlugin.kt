/*
 * Keeps the web side's wishlist in a state flow and drives wishlist changes through Capacitor
 * events. updateWishList records the expected change and sends it to the web side. It then asks
 * for the list again every 500 ms. setWishlist stores each list the web side sends and clears the
 * expected change once the list agrees with it. Polling stops at the retry limit or when a poll
 * finds no expected change, and a later update cancels the earlier update's job.
 */
package com.talsarex.seldaro.plugin

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import qc.CoroutinesEntryPoint
import push.permission.ApplicationComponentImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import wishlist.WishlistUpdate

@CapacitorPlugin(name = "WishlistPlugin")
class WishlistPlugin : Plugin() {
    private val _wishList = MutableStateFlow<List<String>>(emptyList())

    val wishList = _wishList.asStateFlow()
    /**
     * While this is set, refetchWishlist keeps polling; setWishlist clears it.
     */
    private var _expectedWishlistUpdate: WishlistUpdate? = null
    private var _refetchWishlistJob: Job? = null

    private fun getCoroutinesEntryPoint(): CoroutinesEntryPoint = CoroutinesEntryPoint.get()

    fun requestWishlistUpdate() {
        notifyListeners(GET_WISH_LIST, JSObject())
    }

    @PluginMethod
    fun setWishlist(call: PluginCall) {
        val wishListStringRaw = call.data.getString("wishlist")
        // The list arrives as a JSON string array; a missing key gives null and the call is
        // rejected below.
        val wishList = wishListStringRaw?.let { Json.decodeFromString<List<String>>(it) }

        if (wishList == null) {
            call.reject(
                "wishList not received",
                IllegalArgumentException("failed to get wish list from: " + call.data)
            )
            return
        }

        _expectedWishlistUpdate?.let { expectedUpdate ->
            if (wishList.contains(expectedUpdate.productId) == expectedUpdate.wishlisted) {
                _expectedWishlistUpdate = null
            }
        }

        _wishList.value = wishList

        call.resolve()
    }

    fun updateWishList(id: String, wishlisted: Boolean) {
        val oldJob = _refetchWishlistJob
        // The job is stored at once, so a further call sees it as oldJob and cancels it.
        _refetchWishlistJob = (getCoroutinesEntryPoint() as ApplicationComponentImpl).applicationScopeProvider.get().launch {
            val refetchWishlistJob = async {
                refetchWishlist(0)
            }

            _expectedWishlistUpdate = WishlistUpdate(
                productId = id,
                wishlisted = wishlisted,
            )

            notifyListeners(
                UPDATE_WISH_LIST,
                JSObject().apply {
                    put(KEY_PRODUCT_ID, id)
                    put(KEY_WISHLISTED, wishlisted)
                },
            )

            // An earlier update still running gets an empty update event, then its job is
            // cancelled and awaited before this job waits for its own polling.
            oldJob?.let {
                notifyListeners(UPDATE_WISH_LIST, JSObject())
                it.cancelAndJoin()
            }

            refetchWishlistJob.join()
        }
    }

    private suspend fun refetchWishlist(retryCount: Int) {
        requestWishlistUpdate()
        delay(WISHLIST_FETCH_RETRY_DELAY)

        // Retry counts 0 to 20 each send a request, so at most 21 requests over about 10.5 s.
        if (retryCount < MAX_WISHLIST_FETCH_RETRY_COUNT && _expectedWishlistUpdate != null) {
            refetchWishlist(retryCount + 1)
        }
        _refetchWishlistJob = null
    }

    companion object {
        const val GET_WISH_LIST = "getWishlist"
        const val UPDATE_WISH_LIST = "updateWishlist"

        const val KEY_WISHLISTED = "wishlisted"
        const val KEY_PRODUCT_ID = "id"

        private const val WISHLIST_FETCH_RETRY_DELAY = 500L
        private const val MAX_WISHLIST_FETCH_RETRY_COUNT = 20
    }
}
