/*
 * Keeps the push-notification settings in a SharedPreferences store. Every key name is read from
 * string resources once, when the object is built, so callers read and write through `keys` rather
 * than literal strings. The one write shown stores a consent state by its class's simple name
 * under the consent-event key.
 */
package app.push

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.push.state.PushConsentState
import com.pictime.nocibe.R
import pushprefs.PushPreferenceKeys

class PushPreferences(
    val prefs: SharedPreferences,
    context: Context
) {
    /**
     * The resource lookups run in the constructor, so `context` must already be able to reach its
     * resources, and the names stay fixed for this instance.
     */
    val keys = PushPreferenceKeys().apply {
        pushPermissionGranted = context.resources.getString(R.string.pref_system_push_permission_granted)
        channelActive = context.resources.getString(R.string.pref_channel_active)
        pushCampaignEnabled = context.resources.getString(R.string.pref_push_campaign_enabled)
        haveSystemPushPermissionChanged = context.resources.getString(R.string.pref_have_system_push_permission_changed)
        zenvotoPushConsentGranted = context.resources.getString(R.string.pref_zenvoto_push_consent_granted)
        timesPushPermissionsDenied = context.resources.getString(R.string.times_push_permissions_denied)
        pushPermissionState = context.resources.getString(R.string.pref_push_permission_state)
        consentEventKey = context.resources.getString(R.string.pref_push_consent_event)
    }

    init {
        prefs.contains(keys.pushCampaignEnabled)
    }

    /** Saves [state] under its class name, which ConsentStateSync restores at the next start. */
    fun saveConsentEvent(state: PushConsentState) {
        // Only the class's simple name is stored, not the object's fields. The core-ktx `edit`
        // block applies the change asynchronously by default.
        prefs.edit { putString(keys.consentEventKey, state.javaClass.simpleName) }
    }
}
