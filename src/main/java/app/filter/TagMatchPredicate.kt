package app.filter

import event.EventInfo

internal class TagMatchPredicate(
    private val mode: Int,
    private val eventName: String,
    private val tag: String,
    private val helper: TagHelper
) : (EventInfo) -> Boolean {
    /**
     * Matches events whose name equals [eventName] ignoring case and whose tags
     * do not contain [tag] (mode [NOT_CONTAINS]) or do contain it (any other mode).
     */
    override fun invoke(eventInfo: EventInfo): Boolean {
        // Names match ignoring case, so "Open" matches "open".
        if (eventInfo.name.lowercase() != eventName.lowercase()) {
            return false
        }
        val tags = eventInfo.tags
        // Only the searched tag is lowercased. Stored tags are compared exactly as they are held.
        val contains = if (tags != null) {
            tags.contains(tag.lowercase())
        } else {
            // An event without tags is rejected in every mode, including NOT_CONTAINS.
            return false
        }
        when (mode) {
            NOT_CONTAINS -> return !contains
            else -> return contains
        }
    }

    companion object {
        private const val NOT_CONTAINS = 0
    }
}
