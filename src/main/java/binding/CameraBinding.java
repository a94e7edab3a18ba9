/*
 * Base data binding for a layout with a Compose view, a progress bar and a constraint root, plus
 * the view model that the generated subclass binds. It declares two observable field slots to the
 * superclass.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.actions.StartSeldaRoViewModel;

public abstract class CameraBinding extends androidx.databinding.ViewDataBinding {
    public final ComposeView composeView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    /**
     * Assigned through setViewModel, which also registers the model for change callbacks.
     */
    public StartSeldaRoViewModel viewModel;

    public CameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ComposeView composeView, ProgressBar progressBar) {
        super(bindingComponent, view, 2);
        this.rootLayout = constraintLayout;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(StartSeldaRoViewModel startSeldaRoViewModel);
}
