package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import app.camera.SylaRexViewModel

/**
 * Opens in the navigation host the pages the view model routes to (the newest of its routes), where
 * the host's graph holds them.
 */
@Composable
fun NavigationEventsEffect(navController: NavHostController, viewModel: SylaRexViewModel) {
    LaunchedEffect(navController, viewModel) {
        viewModel.routes.collect { routes ->
            val route = routes.lastOrNull() ?: return@collect
            if (navController.graph.findNode(route) != null && navController.currentDestination?.route != route) {
                navController.navigate(route)
            }
        }
    }
}
