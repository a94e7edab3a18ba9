/*
 * ViewModel that listens for web app startup through the WebStartupPlugin and exposes LiveData for
 * navigation and the search tooltip. On construction it launches a coroutine that registers itself
 * as a listener. When the web app starts, it posts true to tooltipVisibility and unregisters;
 * onCleared unregisters as well, so the listener is also removed if startup never arrived. onReset
 * resets the routes plugin, and the other listener callbacks do nothing.
 */
package app.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interop.ValueHolder
import app.plugins.PluginProvider
import ui.modifier.SearchShortcutTooltipState
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.hybrid.startup.WebStartupPlugin
import com.pictime.nocibe.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import web.listener.WebStartupListener
import web.startup.WebStartupObserver

class WebStartupViewModel(
    private val pluginProvider: PluginProvider,
    private val searchTooltipController: SearchShortcutTooltipState,
    private val webAppAvailability: WebStartupObserver,
    private val store: ValueHolder?
) : ViewModel(), WebStartupListener {

    val selectedItem = MediatorLiveData<Int>().apply {
        value = R.id.action_home
    }

    val tooltipShown = MediatorLiveData<Boolean>().apply {
        value = false
    }

    val badgeCount = MediatorLiveData<Int>().apply {
        value = 0
    }

    /**
     * Typed as read-only LiveData but created as MutableLiveData, which onWebAppStarted casts back
     * to in order to post.
     */
    val tooltipVisibility: LiveData<Boolean> = MutableLiveData(false)

    val observedValue = MediatorLiveData<Any>()

    val hideSearchTooltip: () -> Unit = { searchTooltipController.hide() }

    var coroutineJob: Job = viewModelScope.launch {
        (pluginProvider.getPlugin(WebStartupPlugin::class) as WebStartupPlugin?)?.addListener(this@WebStartupViewModel)
    }

    override fun onAuthenticationInactive() {
    }

    override fun onWebAppStarted() {
        (tooltipVisibility as MutableLiveData<Boolean>).postValue(true)
        val plugin = pluginProvider.getPlugin(WebStartupPlugin::class) as WebStartupPlugin?
        plugin?.removeListener(this)
    }

    override fun onAuthenticationActive() {
    }

    override fun onLoginRequired() {
    }

    override fun onReset() {
        (pluginProvider.getPlugin(RoutesPlugin::class) as RoutesPlugin?)?.reset()
    }

    override fun onCleared() {
        (pluginProvider.getPlugin(WebStartupPlugin::class) as WebStartupPlugin?)?.removeListener(this)
        super.onCleared()
    }

    companion object {
        // Re-registers the source so it is observed only once by the mediator
        @JvmStatic
        fun <T> replaceSource(mediator: MediatorLiveData<T>, source: LiveData<T>) {
            // Removing first matters because addSource rejects a source already registered with a
            // different observer, and each call creates a new lambda.
            mediator.removeSource(source)
            mediator.addSource(source) { mediator.value = it }
        }
    }
}
