/*
 * Holds one EventDispatcher as a read-only property, adding no behavior.
 */
package productsearch

import app.events2.EventDispatcher

class DispatcherHolder(
    val dispatcher: EventDispatcher,
)
