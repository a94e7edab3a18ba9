/*
 * Cancels the view model's scan session whenever navigation lands on a destination outside the
 * three scanner routes.
 */
package app.sylarex.nav

import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.camera.SylaRexViewModel

class DestinationGuard(
    val appState: SylaRexViewModel,
) {

    fun onDestinationChanged(navController: NavHostController?, destination: NavDestination) {
        val route = destination.route
        // Matching is by exact route string, so a destination whose route is null matches none and
        // cancels the session.
        val scannerRoute = listOf(ScannerAnalysisRoute, ScannerCaptureRoute, ScannerRecaptureRoute)
            .find { it.route == route }
        // Nothing to do while staying on one of the scanner routes
        if (scannerRoute != null) {
            return
        }
        appState.scanSession.cancel()
    }
}
