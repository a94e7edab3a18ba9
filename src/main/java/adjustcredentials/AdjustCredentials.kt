package adjustcredentials

import adjustkeys.AdjustAppKeys

/** The app token and keys the attribution SDK is configured with. */
class AdjustCredentials(val appToken: String, val keys: AdjustAppKeys)
