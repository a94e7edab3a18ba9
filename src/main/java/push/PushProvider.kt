package push

import app.push.zenvoto.ZenvotoNotificationHelper

/**
 * The parts the Application runs to set up push: beforeSetup before the SDK set-up, afterSetup
 * after it, then the notification channel and the registration.
 */
class PushProvider(
    val beforeSetup: Runnable,
    val settings: PushProviderSettings,
    val afterSetup: Runnable,
    val notificationChannelCreator: ZenvotoNotificationHelper,
    val pushRegistration: PushRegistration,
)
