/*
 * Runnable that hides the SeldaRoActivity loading view through its binding. Kind 0 only sets it to
 * GONE, while every other kind also stops its animation first and clears its background
 * afterwards.
 */
package app.welrotia;

import android.view.View;

import binding.MakeupViewBinding;

import com.talsarex.seldaro.ui.SeldaRoActivity;

public final class ViewHideRunnable implements Runnable {
    public final int kind;
    public final SeldaRoActivity activity;

    public ViewHideRunnable(SeldaRoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MakeupViewBinding) this.activity.getBinding()).loadingView.setVisibility(View.GONE);
                return;
            default:
                ((MakeupViewBinding) this.activity.getBinding()).loadingView.stopAnimation();
                ((MakeupViewBinding) this.activity.getBinding()).loadingView.setVisibility(View.GONE);
                ((MakeupViewBinding) this.activity.getBinding()).loadingView.setBackground(null);
                return;
        }
    }
}
