package deeplink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a stored deep link reached the app; the web layer reads the serial names. */
@Serializable
enum class DeeplinkType {
    @SerialName("universalLink")
    UNIVERSAL_LINK,

    @SerialName("deferredLink")
    DEFERRED_LINK,

    @SerialName("shortcutLink")
    SHORTCUT_LINK,

    /** From a push opened while the app was closed or in the background. */
    @SerialName("push")
    PUSH,

    /** From a push opened while the app was in the foreground. */
    @SerialName("pushForeground")
    PUSH_FOREGROUND,
}
