/*
 * Shows a screen for a locale passed in as JSON under the "new_locale" extra. The decoded
 * AppLocale is stored on the view model and applied in the background, and the Compose screen
 * closes the activity on back. Without the extra, the activity finishes at once.
 */
package com.talsarex.main.setup.newlocale

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talsarex.base.locale.AppLocale
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.newlocale.ui.NewLocaleViewModel

@AndroidEntryPoint
class NewLocaleAvailableActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

	private val viewModel by viewModels<NewLocaleViewModel>()

	// Hook in place of Hilt's generated base class: the activity's component makes its view model.
	private val componentManager by lazy { ActivityComponentManager(this) }

	override fun generatedComponent(): Any = componentManager.generatedComponent()

	/**
	 * Wraps the default factory with Hilt's, so viewModel, created on first access, gets its
	 * dependencies from the activity component.
	 */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val newLocaleString = intent?.getStringExtra("new_locale")
		if (newLocaleString != null) {
			val newLocale = Json.decodeFromString(AppLocale.serializer(), newLocaleString)
			if (newLocale != null) {
				val viewModel = this.viewModel
				// The selected locale is stored before the apply job is launched, so it is already
				// set whenever the job runs.
				viewModel.selectedLocale = newLocale
				(viewModel.coroutineScope ?: viewModel.viewModelScope).launch(
					viewModel.dispatchers.ioDispatcher + viewModel.exceptionHandler
				) {
					// Runs on the view model's IO dispatcher, and any failure is passed to its
					// exception handler.
					viewModel.applyLocale(newLocale)
				}

				setContent {
					NewLocaleAvailable(
						onBackClicked = this::finish
					)
				}

				// Returning skips the finish below, which is reached only when no locale was
				// obtained.
				return
			}
		}

		// Nothing to show without a valid locale
		finish()
	}
}
