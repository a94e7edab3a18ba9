package makeup

/** A screen that hosts the make-up engine. */
interface MakeupEngineHost {
    fun isFeatureEnabled(): Boolean
}
