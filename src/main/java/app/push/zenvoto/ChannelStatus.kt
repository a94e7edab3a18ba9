package app.push.zenvoto

/**
 * Whether the push SDK's default notification channel lets notifications through.
 */
enum class ChannelStatus {
    ACTIVE,
    INACTIVE,
}
