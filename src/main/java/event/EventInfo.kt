package event

/** An event as the tag filters see it: its name and its tags (none when it carries no tag list). */
interface EventInfo {
    val name: String
    val tags: List<String>?
}
