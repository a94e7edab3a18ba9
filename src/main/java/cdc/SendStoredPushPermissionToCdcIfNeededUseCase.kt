package cdc

import app.push.PushPreferences
import app.settings.AppPreferences
import com.talsarex.push.preferences.PushInformationForCdc

/**
 * Decides whether the stored push permission must go to CDC: when the system permission changed
 * since it was last sent, or always with force. Returns the information to send, or null when
 * nothing needs sending. The send itself is the device worker's.
 */
class SendStoredPushPermissionToCdcIfNeededUseCase(
    private val pushPreferences: PushPreferences,
    private val appPreferences: AppPreferences,
) {
    operator fun invoke(force: Boolean): PushInformationForCdc? {
        val prefs = pushPreferences.prefs
        val keys = pushPreferences.keys
        if (!force && !prefs.getBoolean(keys.haveSystemPushPermissionChanged, false)) {
            return null
        }
        return PushInformationForCdc(
            isSystemPushOptInGranted = prefs.getBoolean(keys.pushPermissionGranted, false),
            isPushCampaignEnabled = prefs.getBoolean(keys.pushCampaignEnabled, false),
            cdcUid = appPreferences.prefs.getString(appPreferences.keys.cdcuid, null),
        )
    }
}
