package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.actions.StartSeldaRoViewModel;

public abstract class CameraBinding extends w5.l_2 {
    public final ComposeView composeView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public StartSeldaRoViewModel viewModel;

    public CameraBinding(w5.d_2 bindingComponent, View view, ConstraintLayout constraintLayout, ComposeView composeView, ProgressBar progressBar) {
        // 2 matches slots 0 and 1, which both CameraBindingImpl and CameraBindingAltImpl handle.
        super(2, view, bindingComponent);
        this.rootLayout = constraintLayout;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    /**
     * Implementations re-register the slot 1 listener and set bit 2 so that d() refreshes the
     * progress bar.
     */
    public abstract void setViewModel(StartSeldaRoViewModel startSeldaRoViewModel);
}
