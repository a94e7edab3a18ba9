// Stand-in for the push SDK's event service (the real SDK is not served): keeps the app's event handler
// and hands it the SDK's app events.
package pushcore

import android.content.Context
import com.zenvoto.mobileengage.api.event.EventHandler
import org.json.JSONObject

class EventService {

    @Volatile
    var eventHandler: EventHandler? = null
        private set

    fun setEventHandler(eventHandler: EventHandler) {
        this.eventHandler = eventHandler
    }

    /** Hands an app event to the app's handler; without one it is dropped. */
    fun handleAppEvent(context: Context, name: String, payload: JSONObject?) {
        eventHandler?.handleEvent(context, name, payload)
    }
}
