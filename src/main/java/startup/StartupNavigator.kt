package startup

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.talsarex.appstart.WebAppStartError
import com.talsarex.appstart.WebAppStartupState
import com.talsarex.appstart.domain.StartupCoordinator
import com.talsarex.appstart.domain.WebAppStartController
import errorscreen.ErrorScreen
import errorscreen.TextSpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Shows the error screen of a failed web app start in the main screen's dialog container, with a
 * reload that starts loading the web app again. Follows the start for as long as [activity] lives.
 */
class StartupNavigator(
    private val webAppStartController: WebAppStartController,
    private val startupCoordinator: StartupCoordinator,
    private val dialogView: Lazy<ComposeView>,
    activity: ComponentActivity,
) {
    // True while a failed start is shown; any other state hides the error screen again.
    private val errorShown = MutableStateFlow(false)

    init {
        activity.lifecycleScope.launch {
            webAppStartController.stateStore.collect { state -> onStartupStateChanged(state) }
        }
    }

    private fun onStartupStateChanged(state: WebAppStartupState?) {
        if (state is WebAppStartupState.Failed) {
            // The error content is set only once, until a non-error state clears the flag.
            if (!errorShown.value) {
                errorShown.value = true
                dialogView.value.setContent { StartupError(state.error) }
            }
        } else {
            errorShown.value = false
        }
    }

    @Composable
    private fun StartupError(error: WebAppStartError) {
        val visible by errorShown.collectAsState()
        ErrorScreen.content(
            message = TextSpec(error.titleRes, MaterialTheme.typography.titleMedium),
            instruction = TextSpec(error.messageRes, MaterialTheme.typography.bodyMedium),
            visible = visible,
            action = { startupCoordinator.reloadWebApp(forceReload = true) },
        )
    }
}
