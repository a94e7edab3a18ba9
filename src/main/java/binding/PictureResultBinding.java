/*
 * Base data binding for a picture result screen. It has three Compose views, a progress bar and a
 * ResourceViewModel that the subclass binds, and it declares two observable field slots.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import app.makeup.ui.ResourceViewModel;

public abstract class PictureResultBinding extends androidx.databinding.ViewDataBinding {
    public final ComposeView beforeAfterView;
    public final ComposeView discoverProductsView;
    public final ProgressBar progressBar;
    public final ComposeView showProductsView;
    public ResourceViewModel viewModel;

    /**
     * The constructor takes the progress bar first and the binding component last. The Compose
     * views go to discover-products, show-products and before/after in that order.
     */
    public PictureResultBinding(View view, ProgressBar progressBar, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 2);
        this.discoverProductsView = composeView;
        this.showProductsView = composeView2;
        this.progressBar = progressBar;
        this.beforeAfterView = composeView3;
    }

    public abstract void setViewModel(ResourceViewModel resourceViewModel);
}
