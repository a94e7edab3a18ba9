// Stand-in for the push SDK's run-time configuration (the real SDK is not served): keeps the
// application code the app sets again when the push consent changes.
package pushcore

import android.content.SharedPreferences
import com.zenvoto.core.api.result.CompletionListener

class ConfigInternal(private val storage: SharedPreferences, initialApplicationCode: String?) {

    val applicationCode: String?
        get() = storage.getString(KEY_APPLICATION_CODE, null)

    init {
        if (!storage.contains(KEY_APPLICATION_CODE)) {
            storage.edit().putString(KEY_APPLICATION_CODE, initialApplicationCode).commit()
        }
    }

    fun changeApplicationCode(applicationCode: String?, completionListener: CompletionListener?) {
        storage.edit().putString(KEY_APPLICATION_CODE, applicationCode).commit()
        completionListener?.onCompleted(null)
    }

    private companion object {
        const val KEY_APPLICATION_CODE = "application_code"
    }
}
