package databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import com.getcapacitor.CapacitorWebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pictime.nocibe.R
import com.talsarex.main.ui.MainViewModel
import common.ViewVisibility

/**
 * Binding of activity_main. Once a lifecycle owner and [viewVisibility] are set, the visibility
 * of the web view, the bottom navigation and the splash follows it (and the view model's modal,
 * when [viewModel] is set before).
 */
class ActivityMainBinding private constructor(
    override val root: View,
    val webview: CapacitorWebView,
    val bottomNavigation: BottomNavigationView,
    val searchTooltipCompose: ComposeView,
    val composeView: ComposeView,
    val coordinatorLayout: CoordinatorLayout,
    val splash: View,
    val toolbarComposeView: ComposeView,
) : LayoutBinding {

    /** The view the feedback sheet's compose view is shown in; put back into the coordinator layout when it was taken out. */
    val contentView: View
        get() = toolbarComposeView

    override var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            bindVisibility()
        }

    var viewModel: MainViewModel? = null

    var viewVisibility: ViewVisibility? = null
        set(value) {
            field = value
            bindVisibility()
        }

    private fun bindVisibility() {
        val owner = lifecycleOwner ?: return
        val visibility = viewVisibility ?: return
        // INVISIBLE keeps the web view's layout space, GONE gives the navigation's space away.
        visibility.webViewVisible.observe(owner) { visible ->
            webview.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
        // A web modal covers the screen, so the bottom navigation hides while one shows.
        val modalShowing = viewModel?.modalShowing
        val showBottomNavigation = {
            val visible = visibility.bottomNavigationVisible.value == true && modalShowing?.value != true
            bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
        }
        visibility.bottomNavigationVisible.observe(owner) { showBottomNavigation() }
        modalShowing?.observe(owner) { showBottomNavigation() }
        visibility.splashVisible.observe(owner) { visible ->
            splash.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        fun bind(root: View): ActivityMainBinding =
            ActivityMainBinding(
                root,
                ViewCompat.requireViewById<CapacitorWebView>(root, R.id.webview),
                ViewCompat.requireViewById<BottomNavigationView>(root, R.id.bottomNavigation),
                ViewCompat.requireViewById<ComposeView>(root, R.id.searchTooltipCompose),
                ViewCompat.requireViewById<ComposeView>(root, R.id.composeView),
                ViewCompat.requireViewById<CoordinatorLayout>(root, R.id.coordinatorLayout),
                ViewCompat.requireViewById<View>(root, R.id.splash),
                ViewCompat.requireViewById<ComposeView>(root, R.id.toolbarCompose),
            )
    }
}
