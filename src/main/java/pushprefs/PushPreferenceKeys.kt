package pushprefs

/**
 * Names of the push preferences; PushPreferences sets them from string resources.
 */
class PushPreferenceKeys {
    lateinit var pushPermissionGranted: String
    lateinit var channelActive: String
    lateinit var pushCampaignEnabled: String
    lateinit var haveSystemPushPermissionChanged: String
    lateinit var zenvotoPushConsentGranted: String
    lateinit var timesPushPermissionsDenied: String
    lateinit var pushPermissionState: String
    lateinit var consentEventKey: String
}
