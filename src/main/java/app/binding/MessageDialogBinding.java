/*
 * Abstract binding for the message dialog layout that keeps its root LinearLayout; the 0 given to
 * ViewDataBinding means it tracks no observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public MessageDialogBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = linearLayout;
    }
}
