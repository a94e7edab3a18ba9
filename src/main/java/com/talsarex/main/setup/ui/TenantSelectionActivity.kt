package com.talsarex.main.setup.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.talsarex.appstart.domain.SystemWebViewCheck
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.AppPreferences
import repository.TenantRepository
import tenant.TenantHelper
import app.tasks2.TenantSelectionViewModel

@AndroidEntryPoint
class TenantSelectionActivity : AppCompatActivity() {

	private val viewModel by viewModels<TenantSelectionViewModel>()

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

		// This runs in the check's own scope rather than lifecycleScope, so it is not tied to this
		// activity's lifecycle.
		systemWebViewCheck.scope.launch {
			systemWebViewCheck.check()
		}

		lifecycleScope.launch {
			val initialSelection = withContext(Dispatchers.IO) {
				tenantHelper.getInitialSelection(intent)
			}
			// On first creation a null selection is still passed on. A later intent with no
			// selection is ignored.
			checkFeature(initialSelection, null)
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		lifecycleScope.launch {
			val selection = withContext(Dispatchers.IO) {
				// This reads the new intent argument, because getIntent() still returns the
				// original one here.
				tenantHelper.getInitialSelection(intent)
			}

			if (selection != null) {
				checkFeature(selection, null)
			}
		}
	}
}
