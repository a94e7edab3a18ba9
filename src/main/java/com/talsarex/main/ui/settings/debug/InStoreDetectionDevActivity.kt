/*
 * Shows the network-info debug screen for a WifiViewModel and, once the activity is finally
 * destroyed, unregisters that view model's network callback and cancels its job.
 */
package com.talsarex.main.ui.settings.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.netinfo.NetworkInfoScreen
import app.netinfo.WifiViewModel

@AndroidEntryPoint
class InStoreDetectionDevActivity : BaseActivity() {

  private val viewModel by viewModels<WifiViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      NetworkInfoScreen(viewModel, onNavigateBack = ::finish)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Configuration changes such as rotation keep the same view model, so its callback and job
    // must survive them.
    if (isChangingConfigurations) return
    val viewModel = viewModel
    // Stop listening for network changes; a failure here is ignored
    runCatching {
      viewModel.networkCallback?.let { viewModel.connectivityManager.unregisterNetworkCallback(it) }
    }
    viewModel.job?.cancel(null)
  }
}
