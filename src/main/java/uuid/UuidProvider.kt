package uuid

/**
 * The id source that session.AppSessionContext requires (its `uuidProvider`). The first commit
 * shows no member of it; members are added here as their callers appear.
 */
class UuidProvider
