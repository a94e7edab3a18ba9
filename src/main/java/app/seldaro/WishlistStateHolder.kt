/*
 * Exposes the wish list as the items of a list view model. The state starts as null and stays null
 * unless a WishlistPlugin with a non-null wishList is found when the object is built. When one is
 * found, a flow from that list is collected in the given coroutine scope.
 */
package app.seldaro

import app.coroutine.SuspendTask
import app.coroutine2.SwitchFlow
import app.flow.ItemFactory
import app.list.ItemsViewModel
import app.plugins.PluginProvider
import app.settings.CdcuidChecker
import com.talsarex.seldaro.plugin.WishlistPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

internal class WishlistStateHolder(
    ioScope: CoroutineScope,
    val pluginProvider: PluginProvider,
    val isUserLoggedInUseCase: CdcuidChecker
) : ItemsViewModel {

    companion object

    val wishListState: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * The same MutableStateFlow is returned, so readers of items and wishListState see one state.
     */
    override val items: MutableStateFlow<Any?>
        get() = wishListState

    init {
        // A missing plugin is not an error; the state simply keeps its initial null.
        val plugin = pluginProvider.getPluginInstance(WishlistPlugin::class) as WishlistPlugin?
        if (plugin != null) {
            val wishList = plugin.wishList
            if (wishList != null) {
                // Follows the wish list for as long as the scope lives.
                val wishListFlow = SwitchFlow(ly.l_2(ItemFactory(12), wishList, null), 5)
                ly.r_2(wishListFlow, SuspendTask(this, null, 24), 2).launchIn(ioScope)
            }
        }
    }
}
