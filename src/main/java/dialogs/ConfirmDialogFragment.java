package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.t_2;

import ar.f_2;

import com.pictime.nocibe.R;

import i.b_2;
import i.d_2;
import i.e_2;

/**
 * Confirmation dialog built from resource ids; both buttons report to one listener, which tells
 * them apart by the button argument it receives.
 */
public final class ConfirmDialogFragment extends t_2 {
    public ConfirmDialogFragment(Context context, int titleResId, int messageResId, int positiveButtonResId, int negativeButtonResId, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.positiveButtonResId = positiveButtonResId;
        this.negativeButtonResId = negativeButtonResId;
        this.listener = listener;
    }

    @Override
    public final void R() {
        super.R();
        Dialog j1 = this.j1;
        e_2 alertDialog = null;
        // If j1 is null or not an e_2, the text colors are left unchanged.
        if (j1 instanceof e_2) {
            alertDialog = (e_2) j1;
        }
        if (alertDialog != null) {
            d_2 alertController = alertDialog.i_3;
            TextView textView = alertController.g;
            TextView textView2 = alertController.j;
            // Either view may be absent, so each is checked on its own.
            if (textView != null) {
                textView.setTextColor(Y().getColor(R.color.black));
            }
            if (textView2 != null) {
                textView2.setTextColor(Y().getColor(R.color.black));
            }
        }
    }

    @Override
    public final Dialog j0() {
        // Builds on the Context given to the constructor, not the fragment's own, and the fragment
        // keeps that reference for its lifetime.
        Context context = this.context;
        f_2 builder = new f_2(context);
        b_2 params = (b_2) builder.f;
        // Title and message use getText, which keeps styled text; button labels use getString and
        // are plain strings.
        params.d = params.a.getText(this.titleResId);
        params.f = params.a.getText(this.messageResId);
        String string = context.getString(this.positiveButtonResId);
        DialogInterface.OnClickListener onClickListener = this.listener;
        params.i = string;
        params.j = onClickListener;
        params.g = context.getString(this.negativeButtonResId);
        // The negative button gets the same listener as the positive one.
        params.h = onClickListener;
        return builder.f();
    }

    public final Context context;
    public final int titleResId;
    public final int messageResId;
    public final int positiveButtonResId;
    public final int negativeButtonResId;
    public final DialogInterface.OnClickListener listener;
}
