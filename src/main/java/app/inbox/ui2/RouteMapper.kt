package app.inbox.ui2

import kotlin.jvm.internal.Lambda

/**
 * kind 1 collects argument types, kind 2 compares with data, and any other kind indexes the list
 * and returns null.
 */
class RouteMapper(val data: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> {
            val startDestination = value as w8.b0_2
            val arguments: Map<*, *> = lx.x_2.i0(startDestination.j)
            val argumentTypes = LinkedHashMap<Any?, Any?>(lx.x_2.P(arguments.size))
            for (entry in arguments.entries) {
                argumentTypes[entry.key] = (entry.value as w8.k).a
            }
            a9.d_2.c(data, argumentTypes)
        }
        2 -> value == data
        else -> {
            (data as List<*>)[(value as Number).toInt()]
            null
        }
    }
}
