// Stand-in for the push SDK's dependency component type (the real SDK is not served): the services
// its API proxies and log entries look up on each call, each service with the variant used while the
// SDK's mobile part is off ("logging").
package component

import com.zenvoto.mobileengage.client.ClientServiceInternal
import com.zenvoto.mobileengage.event.EventServiceInternal
import uuid.UuidProvider

interface AppComponent {
    val clientServiceInternal: ClientServiceInternal
    val loggingClientServiceInternal: ClientServiceInternal
    val eventServiceInternal: EventServiceInternal
    val loggingEventServiceInternal: EventServiceInternal
    val uuidProvider: UuidProvider
}
