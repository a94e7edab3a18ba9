// Stand-in for the push SDK's set-up component (the real SDK is not served): keeps the config it was
// set up with and the SDK's services, which store their values in the application's preferences.
package pushcore

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicReference
import app.deviceinfo.DeviceInfoClientService
import app.deviceinfo.DeviceInfoSender
import com.zenvoto.mobileengage.client.ClientServiceInternal
import component.AppComponent
import pushconfig.PushSdkConfig

class PushSdkComponent(val config: PushSdkConfig) : AppComponent {

    private val storage =
        config.application.getSharedPreferences("push_sdk_storage", Context.MODE_PRIVATE)

    val clientService = ClientService(storage)

    val pushService = PushService(storage)

    /** The set-up values that change while the app runs. */
    val configInternal = ConfigInternal(storage, config.applicationCode)

    /** Where the SDK runs the calls the app makes through its API proxies: here the main thread. */
    val coreHandler = Handler(Looper.getMainLooper())

    val contactService = ContactService(storage, "contact")

    /** The recommendation part's contact, used when a merchant id was set up. */
    val predictService = PredictService(ContactService(storage, "predict_contact"))

    /** Stands for the recommendation part while it is off: calls are dropped. */
    val loggingPredictService = PredictService(null)

    /** The event services of in-app and inbox events; the second one is used while the mobile part is off. */
    val zenvotoDefault = EventService()
    val zenvotoAlternate = EventService()

    val inbox = MessageInbox(storage)

    /** The app's activity in front, kept by the SDK's lifecycle callbacks; null while none is. */
    val currentActivity = AtomicReference<android.app.Activity?>(null)

    val geofence = GeofenceService(config.application, storage, zenvotoDefault)

    /** Device-info reporting: a request through the request manager, or only a log entry while the mobile part is off. */
    override val clientServiceInternal: ClientServiceInternal =
        DeviceInfoClientService(bm.a_2(), yn.c_2(config.application, config.applicationCode))
    override val loggingClientServiceInternal: ClientServiceInternal = DeviceInfoSender()

    /** Custom events: kept, or dropped while the mobile part is off. */
    override val eventServiceInternal = CustomEventService(true)
    override val loggingEventServiceInternal = CustomEventService(false)

    override val uuidProvider = uuid.UuidProvider()
}
