/*
 * Abstract data-binding holder for the main screen. Its constructor receives the inflated root and
 * each named child view, and passes the root and the binding component to Listener. It keeps the
 * child views in final fields that activity code reads directly.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.databinding.DataBindingComponent;
import app.databinding.Listener;
import app.debug.WebStartupViewModel;
import app.splash.SplashViewModel;

import com.talsarex.main.ui.RoutingAwareBottomNavigationView;
import com.getcapacitor.CapacitorWebView;

public abstract class MainActivityBinding extends Listener {
    public final RoutingAwareBottomNavigationView bottomNavigation;
    public final ComposeView contentCompose;
    public final CoordinatorLayout coordinatorLayout;
    public final ComposeView dialogCompose;
    public final ComposeView footerCompose;
    /**
     * The constructor leaves this null, as it does viewModel; both stay null until some caller
     * assigns them.
     */
    public SplashViewModel presenter;
    public final ComposeView toolbarCompose;
    public WebStartupViewModel viewModel;
    public final CapacitorWebView webView;

    public MainActivityBinding(DataBindingComponent dataBindingComponent, View view, RoutingAwareBottomNavigationView routingAwareBottomNavigationView, ComposeView composeView, ComposeView composeView2, CoordinatorLayout coordinatorLayout2, ComposeView composeView3, ComposeView composeView4, CapacitorWebView capacitorWebView) {
        super(7, view, dataBindingComponent);
        this.bottomNavigation = routingAwareBottomNavigationView;
        // All four ComposeView arguments share one type, so the caller must pass them in the order
        // toolbar, content, dialog, footer; a swapped order still compiles but wires the wrong
        // view.
        this.toolbarCompose = composeView;
        this.contentCompose = composeView2;
        this.coordinatorLayout = coordinatorLayout2;
        this.dialogCompose = composeView3;
        this.footerCompose = composeView4;
        this.webView = capacitorWebView;
    }
}
