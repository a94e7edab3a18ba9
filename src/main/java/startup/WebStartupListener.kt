package startup

/**
 * Hears the start phases the web app reports through WebStartupPlugin.
 */
interface WebStartupListener {
    fun onSlowNetwork()
    fun onAppReady()
    fun scriptLoadingStarted()
    fun errorShown()
}
