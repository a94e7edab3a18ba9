/*
 * Base data binding for a makeup screen. It holds three Compose views and a
 * NonFocusableMFEBeforeAfterMakeupView supplied by the subclass, declares one observable field
 * slot and exposes no view model field.
 */
package binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.talsarex.seldaro.ui.NonFocusableMFEBeforeAfterMakeupView;

public abstract class MakeupViewBinding extends androidx.databinding.ViewDataBinding {
    public final ComposeView makeupScreenToolbar;
    public final ComposeView makeupScreenNav;
    public final ComposeView makeupScreenSliderControl;
    public final NonFocusableMFEBeforeAfterMakeupView makeupView;

    /**
     * Order matters: the three Compose views become toolbar, nav and slider control, in that
     * order.
     */
    public MakeupViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, NonFocusableMFEBeforeAfterMakeupView nonFocusableMFEBeforeAfterMakeupView) {
        super(bindingComponent, view, 1);
        this.makeupScreenToolbar = composeView;
        this.makeupScreenNav = composeView2;
        this.makeupScreenSliderControl = composeView3;
        this.makeupView = nonFocusableMFEBeforeAfterMakeupView;
    }
}
