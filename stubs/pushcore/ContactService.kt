// Stand-in for the push SDK's contact service (the real SDK is not served): keeps the contact the app
// identifies the user by (field id and value) in the SDK's preferences, under [key].
package pushcore

import android.content.SharedPreferences
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.MobileEngageApi

class ContactService(private val storage: SharedPreferences, private val key: String) : MobileEngageApi {

    /** The stored contact value, or null after a clear or before any set. */
    val contactFieldValue: String?
        get() = storage.getString(key, null)

    val contactFieldId: Int?
        get() = if (storage.contains("${key}_field")) storage.getInt("${key}_field", 0) else null

    override fun setContact(contactFieldId: Int?, contactFieldValue: String?, completionListener: CompletionListener?) {
        storage.edit().apply {
            if (contactFieldId == null) remove("${key}_field") else putInt("${key}_field", contactFieldId)
            putString(key, contactFieldValue)
        }.commit()
        completionListener?.onCompleted(null)
    }

    override fun clearContact(completionListener: CompletionListener?) {
        storage.edit().remove(key).remove("${key}_field").commit()
        completionListener?.onCompleted(null)
    }
}
