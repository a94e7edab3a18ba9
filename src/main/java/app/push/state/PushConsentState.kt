package app.push.state

/** Where the user's push consent stands; each state is saved under its class name. */
sealed class PushConsentState

object Initial : PushConsentState()

object InitialConsentAccepted : PushConsentState()

object InitialConsentDenied : PushConsentState()

object ConsentAcceptedFromSettings : PushConsentState()

object ConsentDeniedFromSettings : PushConsentState()

object AllSystemsGreen : PushConsentState()

object SystemPushDenied : PushConsentState()

object MarketingCampaignAccepted : PushConsentState()

object MarketingCampaignDenied : PushConsentState()
