// Stand-in for the push SDK's client service (the real SDK is not served): makes the client id once and
// keeps it in the SDK's preferences, so later calls and later starts hand back the same id.
package pushcore

import android.content.SharedPreferences
import java.util.UUID

class ClientService(private val storage: SharedPreferences) {

    @Synchronized
    fun getClientId(): String {
        storage.getString(KEY_CLIENT_ID, null)?.let { return it }
        val clientId = UUID.randomUUID().toString()
        storage.edit().putString(KEY_CLIENT_ID, clientId).commit()
        return clientId
    }

    private companion object {
        const val KEY_CLIENT_ID = "client_id"
    }
}
