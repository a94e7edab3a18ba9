/*
 * Shows a Material alert dialog whose title, message and two button labels come from resource ids
 * passed to the constructor. onCreateDialog builds the dialog from the stored Context, and both
 * buttons report to one shared click listener. onStart runs after the dialog exists and recolors
 * its title and message views to black.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.pictime.nocibe.R;

public final class ConfirmDialogFragment extends DialogFragment {
    /**
     * Everything is kept in final fields and read later in onCreateDialog, so the text is resolved
     * from this stored Context rather than from the context the fragment is attached to.
     */
    public ConfirmDialogFragment(Context context, int titleResId, int messageResId, int positiveButtonResId, int negativeButtonResId, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.positiveButtonResId = positiveButtonResId;
        this.negativeButtonResId = negativeButtonResId;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog j1 = getDialog();
        AlertDialog alertDialog = null;
        // If the dialog is null or not an AlertDialog, the text colors are left unchanged.
        if (j1 instanceof AlertDialog) {
            alertDialog = (AlertDialog) j1;
        }
        if (alertDialog != null) {
            // Either lookup can return null, for example when no title was set, so each view is
            // checked before it is recolored.
            TextView textView = alertDialog.findViewById(androidx.appcompat.R.id.alertTitle);
            TextView textView2 = alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                // The color is read through requireContext(), which throws IllegalStateException
                // if the fragment is not attached at this point.
                textView.setTextColor(requireContext().getColor(R.color.black));
            }
            if (textView2 != null) {
                textView2.setTextColor(requireContext().getColor(R.color.black));
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.context;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // getText keeps any styling in the title and message resources, while the button labels
        // below use getString and are plain strings.
        builder.setTitle(context.getText(this.titleResId));
        builder.setMessage(context.getText(this.messageResId));
        String string = context.getString(this.positiveButtonResId);
        DialogInterface.OnClickListener onClickListener = this.listener;
        // The same listener serves both buttons; it can tell them apart by the which argument,
        // DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        builder.setPositiveButton(string, onClickListener);
        builder.setNegativeButton(context.getString(this.negativeButtonResId), onClickListener);
        return builder.create();
    }

    public final Context context;
    public final int titleResId;
    public final int messageResId;
    public final int positiveButtonResId;
    public final int negativeButtonResId;
    public final DialogInterface.OnClickListener listener;
}
