package push

import android.util.Log
import com.google.common.util.concurrent.a_2
import pushcore.PushSdkComponent

/**
 * Registers with the push SDK for its push token and keeps the latest one it hands over.
 */
class PushRegistration {

    @Volatile
    var pushToken: String? = null
        private set

    /**
     * Needs the push SDK to be set up; the token arrives at once when the SDK already holds one,
     * else when the SDK is given the next one.
     */
    fun start() {
        (a_2.A() as PushSdkComponent).pushService.requestPushToken { token ->
            pushToken = token
            Log.d(TAG, "Push token registered")
        }
    }

    companion object {
        private const val TAG = "PushRegistration"
    }
}
