package app.store.state

/**
 * The user's in-store state: answered in the in-store question or found from the store's Wi-Fi.
 * The question tracks IN_STORE as ordinal 0 and NOT_IN_STORE as 1.
 */
enum class InStoreAnswer {
    IN_STORE,
    NOT_IN_STORE,
}
