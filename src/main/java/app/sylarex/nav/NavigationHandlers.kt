/*
 * Bundles the navigation callbacks that destination builders hand on to screens.
 */
package app.sylarex.nav

data class NavigationHandlers(
    val onStartSylaRexClick: () -> Unit,
    val onNavigateToIntroScreen: () -> Unit,
    val onRedoAnalysisClicked: () -> Unit,
    val restartActivity: () -> Unit
)
