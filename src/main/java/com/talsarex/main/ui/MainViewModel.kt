package com.talsarex.main.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.activitylog.BridgeLifecycleTracker
import app.plugins.PluginProvider
import com.pictime.nocibe.R
import com.talsarex.hybrid.cart.CartPlugin
import dagger.hilt.android.lifecycle.HiltViewModel
import inbox.UnreadInboxMessages
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import plugins.Cart
import plugins.Home
import plugins.Profile
import plugins.Route
import plugins.Search
import plugins.Wishlist

/**
 * State of the main screen: the tab of the web app's route, the cart count the web app reports
 * and the unread inbox count to send to it.
 */
@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel @Inject constructor(
    pluginProvider: PluginProvider,
    webBridge: BridgeLifecycleTracker,
    unreadInboxMessages: UnreadInboxMessages,
) : ViewModel() {

    // The screen starts on the home tab.
    private val selectedItemId = MutableLiveData(R.id.action_home)

    val uiState: LiveData<MainUiState> = selectedItemId.map { MainUiState(it) }

    /**
     * The cart plugin exists only while the bridge is active; without it the count is 0.
     */
    val numberOfCartItem: LiveData<Int> = webBridge.activeState
        .flatMapLatest { active ->
            val cartPlugin = if (active) pluginProvider.getPluginInstance(CartPlugin::class) as CartPlugin? else null
            cartPlugin?.count ?: flowOf(0)
        }
        .asLiveData()

    val sendNumberUdpateToWebview: LiveData<Int> = unreadInboxMessages.count.asLiveData()

    /**
     * A tab route selects its tab; other routes keep the current selection.
     */
    fun onRouteChanged(route: Route) {
        val itemId = when (route) {
            Home -> R.id.action_home
            Search -> R.id.action_shop
            Wishlist -> R.id.action_wishlist
            Profile -> R.id.action_mydouglas
            Cart -> R.id.action_cart
            else -> return
        }
        selectedItemId.value = itemId
    }
}

/**
 * [selectedItemId] is the bottom navigation item of the current route.
 */
data class MainUiState(val selectedItemId: Int?)
