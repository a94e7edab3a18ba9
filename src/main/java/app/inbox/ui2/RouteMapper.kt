/*
 * Maps one value to a result chosen by kind. Kind 1 turns a NavDestination's arguments into a
 * name-to-NavType map and generates a route from data with it. Kind 2 tests equality with data.
 * Any other kind indexes data as a list and returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.inbox.ui2

import androidx.navigation.NavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.serialization.generateRouteWithArgs
import kotlin.collections.mapCapacity
import kotlin.jvm.internal.Lambda

class RouteMapper(val data: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> {
            val startDestination = value as NavDestination
            val arguments: Map<*, *> = startDestination.arguments
            // mapCapacity presizes the map for arguments.size entries, and the LinkedHashMap keeps
            // the destination's argument order.
            val argumentTypes = LinkedHashMap<Any?, Any?>(mapCapacity(arguments.size))
            for (entry in arguments.entries) {
                argumentTypes[entry.key] = (entry.value as NavArgument).type
            }
            generateRouteWithArgs(data as Any, argumentTypes as Map<String, NavType<Any?>>)
        }
        2 -> value == data
        else -> {
            (data as List<*>)[(value as Number).toInt()]
            null
        }
    }
}
