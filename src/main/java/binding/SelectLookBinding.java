/*
 * Base data binding for a look-selection screen: three Compose views, a progress bar and a
 * SelectLookViewModel that the subclass reads when binding. It declares two observable field slots
 * to the superclass.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import looks.ui.SelectLookViewModel;

public abstract class SelectLookBinding extends androidx.databinding.ViewDataBinding {
    public final ComposeView beforeAfterView;
    public final ProgressBar progressBar;
    public final ComposeView selectLookView;
    public final ComposeView showProductsView;
    /**
     * No setter is declared here, so the subclass reads whatever is assigned to this field.
     */
    public SelectLookViewModel viewModel;

    public SelectLookBinding(View view, ProgressBar progressBar, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 2);
        this.selectLookView = composeView;
        this.progressBar = progressBar;
        this.beforeAfterView = composeView2;
        this.showProductsView = composeView3;
    }
}
