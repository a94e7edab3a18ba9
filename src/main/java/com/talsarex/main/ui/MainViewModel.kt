package com.talsarex.main.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.plugins.PluginProvider
import com.pictime.nocibe.R
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.DelegatingFunction
import inbox.UnreadInboxMessages
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import plugins.Cart
import plugins.Home
import plugins.Profile
import plugins.Route
import plugins.Search
import plugins.WebMessage
import plugins.Wishlist
import startup.WebStartupListener
import web.startup.WebStartupObserver

/**
 * State of the main screen: the tab of the web app's route, and what the plugins report once the
 * bridge is ready (route, modal, message, cart count; see DelegatingFunction kind 2), the
 * readiness of the web app and the unread inbox count to send to it.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    pluginProvider: PluginProvider,
    unreadInboxMessages: UnreadInboxMessages,
    webStartupObserver: WebStartupObserver,
) : ViewModel(), WebStartupListener {

    val pluginRegistry = pluginProvider

    // The screen starts on the home tab.
    private val selectedItemId = MutableLiveData(R.id.action_home)

    val uiState: LiveData<MainUiState> = selectedItemId.map { MainUiState(it) }

    val currentRoute: LiveData<Route> = MediatorLiveData()

    val modalShowing: LiveData<Boolean> = MediatorLiveData(false)

    val webMessage: LiveData<WebMessage?> = MediatorLiveData()

    val cartCount: LiveData<Int> = MediatorLiveData(0)

    val numberOfCartItem: LiveData<Int> = cartCount

    /**
     * Turns true once the web app reports that it is ready, so it can take what waited for it.
     */
    val webAppReady: LiveData<Boolean> = MutableLiveData(false)

    val sendNumberUdpateToWebview: LiveData<Int> = unreadInboxMessages.count.asLiveData()

    /**
     * Waits for the bridge to become ready, connects the plugins, then is cancelled and cleared.
     */
    var bridgeReadyJob: Job? = viewModelScope.launch {
        webStartupObserver.readonlyState.collect(DelegatingFunction(this@MainViewModel, 2))
    }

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

    override fun onAppReady() {
        (webAppReady as MutableLiveData).value = true
    }

    override fun onSlowNetwork() = Unit

    override fun scriptLoadingStarted() = Unit

    override fun errorShown() = Unit

    companion object {
        /**
         * Lets [target] follow [source]; a source bound before is replaced, not added twice.
         */
        fun bindSource(target: MediatorLiveData<Any?>, source: LiveData<*>) {
            target.removeSource(source)
            target.addSource(source) { target.value = it }
        }
    }
}

/**
 * [selectedItemId] is the bottom navigation item of the current route.
 */
data class MainUiState(val selectedItemId: Int?)
