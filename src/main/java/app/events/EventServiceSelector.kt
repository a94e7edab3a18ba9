/*
 * Implements EventServiceApi by forwarding each tracking call, with its arguments unchanged, to an
 * internal event service taken from AppComponent. The logging flag, fixed at construction, picks
 * loggingEventServiceInternal when true and eventServiceInternal otherwise. The service is looked
 * up again on every call rather than stored, so no call order is required.
 */
package app.events

import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.eventservice.EventServiceApi
import component.AppComponent
import push.permission.ServiceLocator

/**
 * Every method branches on logging in the same way.
 */
class EventServiceSelector(private val logging: Boolean) : EventServiceApi {


    override fun trackCustomEvent(
        eventName: String,
        eventAttributes: Map<String, String>?,
        completionListener: CompletionListener?
    ): String {
        // The cast throws ClassCastException if ServiceLocator returns anything other than an
        // AppComponent.
        val eventServiceInternal = if (logging) {
            (ServiceLocator.component() as AppComponent).loggingEventServiceInternal
        } else {
            (ServiceLocator.component() as AppComponent).eventServiceInternal
        }
        // Returns the chosen service's String as is.
        return eventServiceInternal.trackCustomEvent(eventName, eventAttributes, completionListener)
    }

    override fun trackCustomEventAsync(
        eventName: String,
        eventAttributes: Map<String, String>?,
        completionListener: CompletionListener?
    ) {
        val eventServiceInternal = if (logging) {
            (ServiceLocator.component() as AppComponent).loggingEventServiceInternal
        } else {
            (ServiceLocator.component() as AppComponent).eventServiceInternal
        }
        // Returns Unit, so the caller gets nothing back directly; the possibly null
        // completionListener is passed through.
        eventServiceInternal.trackCustomEventAsync(eventName, eventAttributes, completionListener)
    }

    override fun trackInternalCustomEvent(
        eventName: String,
        eventAttributes: Map<String, String>?,
        completionListener: CompletionListener?
    ): String {
        val eventServiceInternal = if (logging) {
            (ServiceLocator.component() as AppComponent).loggingEventServiceInternal
        } else {
            (ServiceLocator.component() as AppComponent).eventServiceInternal
        }
        return eventServiceInternal.trackInternalCustomEvent(eventName, eventAttributes, completionListener)
    }

    override fun trackInternalCustomEventAsync(
        eventName: String,
        eventAttributes: Map<String, String>?,
        completionListener: CompletionListener?
    ) {
        val eventServiceInternal = if (logging) {
            (ServiceLocator.component() as AppComponent).loggingEventServiceInternal
        } else {
            (ServiceLocator.component() as AppComponent).eventServiceInternal
        }
        eventServiceInternal.trackInternalCustomEventAsync(
            eventName,
            eventAttributes,
            completionListener
        )
    }
}
