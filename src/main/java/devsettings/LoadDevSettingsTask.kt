package devsettings

import com.talsarex.main.ui.settings.DevSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Loads the developer settings' environments: every environment name of the URL config, the one
 * stored in the preferences, and whether a custom storefront is in use instead.
 */
class LoadDevSettingsTask(private val viewModel: DevSettingsViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) {

    suspend fun invoke() {
        val services = viewModel.remoteServicesProvider
        val urlConfig = services.urlConfigProvider.urlConfigs.first()
        val names = urlConfig.stages.flatMap { stage -> stage.environments.map { it.name } }
        val custom = viewModel.urlValidator.isValid(services.customStorefrontConfigProvider.load()?.webAppUrl)
        viewModel.mutableUiState.update {
            it.copy(
                availableEnvironments = names,
                currentlySelectedEnvironment = viewModel.appPreferences.environment,
                isCustomEnvironmentSelected = custom,
            )
        }
    }
}
