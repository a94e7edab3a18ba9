package debug.storefront

/**
 * The reporter DebugLog holds. DebugLog calls none of its members, so it has none here.
 */
interface Reporter
