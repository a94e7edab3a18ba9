package inbox

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The number of unread inbox messages, kept by the inbox as it syncs its messages.
 */
class UnreadInboxMessages {
    val count = MutableStateFlow(0)
}
