/*
 * Holds two fixed lists of Capacitor plugin classes, not instances, so whoever registers them
 * decides when each plugin is created. Both lists are built once, when the object is first
 * reached, and never change afterwards. A new plugin is added by listing its class in one of them.
 */
package bridgeplugins

import com.getcapacitor.Plugin
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.talsarex.hybrid.cart.CartPlugin
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.hybrid.startup.WebStartupPlugin
import com.talsarex.in_store.plugin.UserInStorePlugin
import com.talsarex.main.plugins.InboxPlugin
import com.talsarex.main.plugins.ModalPlugin
import com.talsarex.main.plugins.SeldaRoPlugin
import com.talsarex.seldaro.plugin.WishlistPlugin
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import com.talsarex.hybrid.plugins.SnackbarPlugin
import com.talsarex.main.plugins.AppLauncherPlugin
import com.talsarex.main.plugins.CountryPlugin
import com.talsarex.main.plugins.BeautyServiceBookingPlugin
import com.talsarex.tracking.adjust.AdjustPlugin
import com.talsarex.scanner.TextCodeScannerPlugin
import com.talsarex.main.payment.PaymentPlugin
import com.talsarex.main.plugins.FeedbackPlugin
import com.talsarex.main.plugins.ConsentPlugin
import com.talsarex.main.plugins.LoginPlugin
import com.talsarex.main.plugins.PdfViewerPlugin
import com.talsarex.main.plugins.SylaRexPlugin
import com.talsarex.main.plugins.SettingsPlugin

/**
 * The Capacitor plugins the main screen's bridge registers: [primary] from the hybrid module,
 * [secondary] from the main module and the feature modules.
 */
object BridgePlugins {
    /**
     * Four plugins. The read-only List type offers no way to add to it at run time.
     */
    val primary: List<Class<out Plugin>> = listOf(
        RoutesPlugin::class.java,
        CartPlugin::class.java,
        SnackbarPlugin::class.java,
        WebStartupPlugin::class.java,
    )

    /**
     * Nineteen plugins. No class appears twice within this list or in both lists, so no plugin is
     * registered twice.
     */
    val secondary: List<Class<out Plugin>> = listOf(
        ModalPlugin::class.java,
        InboxPlugin::class.java,
        WishlistPlugin::class.java,
        DataLayerPlugin::class.java,
        UserInStorePlugin::class.java,
        AppLauncherPlugin::class.java,
        CountryPlugin::class.java,
        BeautyServiceBookingPlugin::class.java,
        ConsentPlugin::class.java,
        AdjustPlugin::class.java,
        DeeplinkingPlugin::class.java,
        SeldaRoPlugin::class.java,
        TextCodeScannerPlugin::class.java,
        PaymentPlugin::class.java,
        FeedbackPlugin::class.java,
        LoginPlugin::class.java,
        PdfViewerPlugin::class.java,
        SylaRexPlugin::class.java,
        SettingsPlugin::class.java,
    )
}
