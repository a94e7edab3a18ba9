/*
 * Base data binding for a result screen with an image and a Compose view for actions. It declares
 * one observable field slot and no view model field.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

public abstract class ResultBinding extends androidx.databinding.ViewDataBinding {
    public final ComposeView actionsView;
    public final ImageView resultImage;

    public ResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, ComposeView composeView) {
        super(bindingComponent, view, 1);
        this.resultImage = imageView;
        this.actionsView = composeView;
    }
}
