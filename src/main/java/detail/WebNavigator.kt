package detail

import app.events2.EventDispatcher
import com.talsarex.hybrid.event.NativeToWebEvent

/**
 * Navigates the web app by sending native-to-web events on [eventBus].
 */
class WebNavigator {
    val eventBus = EventBus()

    class EventBus {
        fun send(event: NativeToWebEvent) {
            EventDispatcher.dispatch(event)
        }
    }
}
