/*
 * Chooses the tenant at launch. It saves display metrics, starts a WebView check, and reads a
 * preselected locale from the intent off the main thread. With no preselected locale, the launch
 * context handles the start. With one, a selection screen is shown, and confirming it opens
 * MainActivity and closes this activity. A later intent shows the screen again only if it carries
 * a selection. Fields are injected when the context becomes available, so they cannot be used
 * before super.onCreate.
 */
package com.talsarex.main.setup.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.launch.LaunchContext
import app.launch.PreselectedLocale
import app.tasks2.TenantSelectionActivityInjector
import com.talsarex.appstart.domain.SystemWebViewCheck
import com.talsarex.main.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.AppPreferences
import tenant.TenantRepository
import tenant.TenantHelper
import app.tasks2.TenantSelectionViewModel

@AndroidEntryPoint
class TenantSelectionActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

	private val viewModel by viewModels<TenantSelectionViewModel>()

	// Injection hook: the activity's component injects it and makes its view models.
	private val componentManager by lazy { ActivityComponentManager(this) }

	init {
		// The listener fires inside super.onCreate, which is why onCreate touches injected fields
		// only after that call.
		addOnContextAvailableListener {
			(generatedComponent() as TenantSelectionActivityInjector).injectTenantSelectionActivity(this)
		}
	}

	override fun generatedComponent(): Any = componentManager.generatedComponent()

	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

	@Inject
	lateinit var analyseAndHandleLanguageAndStartParameterUseCase: LaunchContext

	@Inject
	lateinit var tenantRepository: TenantRepository

	@Inject
	lateinit var systemWebViewCheck: SystemWebViewCheck

	@Inject
	lateinit var tenantHelper: TenantHelper

	@Inject
	lateinit var appPreferences: AppPreferences

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		appPreferences.saveDisplayMetrics(resources.displayMetrics)

		// This is launched in the check's own scope, so it is not cancelled along with this
		// activity's lifecycleScope.
		systemWebViewCheck.scope.launch {
			systemWebViewCheck.check()
		}

		lifecycleScope.launch {
			// The intent is read on the IO dispatcher, and the coroutine resumes on the main
			// thread before checkFeature sets the content.
			val initialSelection = withContext(Dispatchers.IO) {
				tenantHelper.getInitialSelection(intent)
			}
			checkFeature(initialSelection, null)
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		lifecycleScope.launch {
			val selection = withContext(Dispatchers.IO) {
				tenantHelper.getInitialSelection(intent)
			}

			// A new intent without a selection leaves the current screen as it is.
			if (selection != null) {
				checkFeature(selection, null)
			}
		}
	}

	/**
	 * Without a selection to make, the start is taken in and goes on to the main screen; with one,
	 * the country and language are chosen here, and the confirmation starts the main screen.
	 */
	private fun checkFeature(selection: PreselectedLocale?, savedInstanceState: Bundle?) {
		if (selection == null) {
			analyseAndHandleLanguageAndStartParameterUseCase.run()
			return
		}
		setContent {
			TenantSelectionScreen(viewModel) {
				startActivity(Intent(this, MainActivity::class.java))
				// Finishing removes this activity, so going back from the main screen does not
				// return here.
				finish()
			}
		}
	}
}
