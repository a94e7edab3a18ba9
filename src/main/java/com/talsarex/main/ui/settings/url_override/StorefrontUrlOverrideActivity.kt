/*
 * Hosts the storefront configuration composable and binds each of its callbacks to a method of
 * StorefrontSettingsViewModel. Hilt's component manager and view-model factory are wired by hand,
 * so `by viewModels()` builds the view model through Hilt. The state is read on composition and
 * passed down whole.
 */
package com.talsarex.main.ui.settings.url_override

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import androidx.lifecycle.ViewModelProvider
import app.storefront.CustomStorefrontConfigScreen
import app.storefront.StorefrontSettingsViewModel
import base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The developer settings' storefront override: a custom web-app URL and locale, with the
 * history of earlier ones; saving or resetting restarts the app.
 */
class StorefrontUrlOverrideActivity : BaseActivity(), GeneratedComponentManager<Any> {

    /**
     * Lazy, so the component manager is built on the first generatedComponent call, after the
     * activity exists.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Created on first access inside setContent, through the factory below.
     */
    private val viewModel: StorefrontSettingsViewModel by viewModels()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory in Hilt's activity factory, so injected view models such as the
     * storefront one can be created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A snapshot taken in this composition, and the locale callbacks copy from this same
            // snapshot.
            val uiState = viewModel.state.value
            // The screen's Material components take the app's primary colour.
            MaterialTheme(colors = MaterialTheme.colors.copy(primary = Color(ColorPalette.primary.toULong()))) {
            // Picking a country copies the current locale with only the country replaced and keeps
            // the language, and a language pick does the reverse.
            CustomStorefrontConfigScreen(
                uiState = uiState,
                onUrlChange = viewModel::onUrlInput,
                onBack = ::finish,
                onReset = viewModel::resetAndRestartIfNeeded,
                onSave = viewModel::applyAndRestart,
                onCountrySelected = { viewModel.onLocaleSelectionUpdated(uiState.locale.copy(country = it)) },
                onLanguageSelected = { viewModel.onLocaleSelectionUpdated(uiState.locale.copy(language = it)) },
                onHistorySelected = viewModel::selectFromHistory,
                onHistoryDeleted = viewModel::deleteFromHistory,
            )
            }
        }
    }
}
