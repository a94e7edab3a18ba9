package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.databinding.DataBindingComponent;
import app.databinding.Listener;

/**
 * Exposes only the root layout. The title and message ids are mapped in the implementation.
 */
public abstract class MessageDialogBinding extends Listener {
    public final LinearLayout rootLayout;

    public MessageDialogBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout) {
        super(0, view, dataBindingComponent);
        this.rootLayout = linearLayout;
    }
}
