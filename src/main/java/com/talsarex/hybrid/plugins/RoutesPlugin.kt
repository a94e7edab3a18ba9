/*
 * Keeps the app's current route as a StateFlow and sends native events to the web. Web calls to
 * updateRoute and exitApp, and the native reset, replace the route value that native collectors
 * observe. logout, sendProductAddToCartEvent and setRoute send Capacitor listener events to the
 * web and leave the route value unchanged.
 */
package com.talsarex.hybrid.plugins

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import plugins.Cart
import app.navigation2.DetailPage2
import app.navigation2.Destination
import plugins.Home
import plugins.ListenerMap
import plugins.Profile
import plugins.ReceivedType
import plugins.Route
import plugins.Search
import plugins.Wishlist

@CapacitorPlugin(name = "RoutesPlugin")
internal class RoutesPlugin : Plugin() {
    /**
     * Starts at Home. Only this class writes the route, because the mutable flow is private and
     * exposed read-only through currentRoute.
     */
    private val _currentRoute = MutableStateFlow<Route>(Home)

    /**
     * Current route.
     */
    val currentRoute: StateFlow<Route> = _currentRoute.asStateFlow()

    @PluginMethod
    fun exitApp(call: PluginCall) {
        // Sends nothing to the web. It only records a ReceivedType exit route for whoever collects
        // currentRoute.
        _currentRoute.value = ReceivedType(ListenerMap.Exit)
        call.resolve()
    }

    fun logout() {
        // Sends the "logout" event with no payload to web listeners.
        notifyListeners("logout", null)
    }

    /**
     * Resets the current route to the home tab.
     */
    fun reset() {
        _currentRoute.value = Home
    }

    fun sendProductAddToCartEvent(variantId: String) {
        // Turns a one-entry map into a JSON string and parses it into a JSObject, so variantId
        // "123" becomes {"variantId":"123"}.
        val eventData = JSObject(
            Json.encodeToString(
                mapOf(
                    "variantId" to variantId,
                )
            )
        )
        notifyListeners("addToCart", eventData)
    }

    /**
     * Sets the route, propagating this change to the web.
     *
     * @param route The new route, must have a key
     */
    fun setRoute(route: Route) {
        // Throws IllegalArgumentException with this message when the key is null.
        require(route.key != null) {
            "Invalid route $route! Routes without a key cannot be set using this method because it " +
                    "propagates a 'route change' to the web where the key is used to identify the route."
        }

        // Only DetailPage2 and Destination routes get a payload, and DetailPage2 also stores its
        // restoration data under its back-button key. Any other keyed route gives null.
        val data = when(route) {
            is DetailPage2 ->
                JSObject().put(route.key, route.value).put(route.backButtonDataKey, route.restorationData)
            is Destination ->
                JSObject().put(route.key, route.value)
            else ->
                null
        }

        // When data is null no event is sent. Otherwise the event name comes from
        // route.type.value.
        data?.let {
            notifyListeners(route.type.value, data)
        }
    }

    @PluginMethod
    fun updateRoute(call: PluginCall) {
        // A missing "route" argument rejects with the "no route" message. A value outside the five
        // tab keys, such as "settings", rejects with "unknown route 'settings'". Matching is exact
        // and case-sensitive, so "Home" is rejected.
        call.getString("route")?.let { routeKey ->
            routeKey.let {
                when (it) {
                    "wishlist" -> Wishlist
                    "search" -> Search
                    "profile" -> Profile
                    "cart" -> Cart
                    "home" -> Home
                    else -> null
                }
            }?.let { route ->
                _currentRoute.value = route as Route
                call.resolve()
            } ?: run {
                call.reject("unknown route '$routeKey'")
            }
        } ?: run {
            call.reject("cannot navigate: no route was provided")
        }
    }
}
