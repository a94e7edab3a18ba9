package config

/**
 * The store that session.AppSessionContext holds (its `store`). The first commit shows no member
 * of it; members are added here as their callers appear.
 */
class EmojiConfigProvider
