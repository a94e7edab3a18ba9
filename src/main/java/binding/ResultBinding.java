package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

public abstract class ResultBinding extends w5.l_2 {
    public final ComposeView actionsView;
    public final ImageView resultImage;

    public ResultBinding(w5.d_2 bindingComponent, View view, ImageView imageView, ComposeView composeView) {
        // The 1 matches the single slot, 0, that ResultBindingImpl.k handles.
        super(1, view, bindingComponent);
        this.resultImage = imageView;
        this.actionsView = composeView;
    }
}
