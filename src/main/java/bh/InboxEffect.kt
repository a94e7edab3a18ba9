package bh

import androidx.navigation.Navigation
import com.getcapacitor.PluginCall
import com.pictime.nocibe.R
import com.talsarex.main.plugins.InboxPlugin
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the inbox, at [messageId] when one is given, through the navigation of the plugin's
 * activity. The call has already been resolved when this runs.
 */
class InboxEffect(
    private val plugin: InboxPlugin,
    private val messageId: String?,
    private val call: PluginCall,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Navigation.findNavController(plugin.activity, R.id.nav_host_main)
            .navigate(plugin.startInboxActivity(messageId))
    }
}
