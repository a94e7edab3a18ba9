package x5

/** A cache's state; a terminal one (closed for good) takes no more reloads. */
interface CacheState

interface TerminalState : CacheState

interface StateCache {
    fun currentState(): CacheState
}

/** A store over a cache that its source's changes reload (SettingsActionHandler kind 12). */
class CachedStore(val cache: StateCache, private val load: (force: Boolean) -> Unit) {
    companion object {
        @JvmStatic
        fun reload(store: CachedStore, force: Boolean) = store.load(force)
    }
}
