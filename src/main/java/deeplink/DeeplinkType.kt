package deeplink

import kotlinx.serialization.Serializable

/**
 * How a stored deep link reached the app. The web layer reads the constant names: the app's enum
 * serializer (`navigation.ProviderFactory` case 13) is a plain one over the constants.
 */
@Serializable
enum class DeeplinkType {
    UNIVERSAL_LINK,

    DEFERRED_LINK,

    SHORTCUT_LINK,

    /** From a push opened while the app was closed or in the background. */
    PUSH,

    /** From a push opened while the app was in the foreground. */
    PUSH_FOREGROUND,
}
