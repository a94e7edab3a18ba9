/*
 * Posts a selfie action to the fragment's view model when invoked: variant 0 sends STORE_SELFIE
 * and any other variant SHARE_SELFIE, each wrapped in a ConsumableEvent.
 */
package seldaro;

import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment;

import event.ConsumableEvent;

import kx.y_2;

import mirror.MirrorAction;

public final class ShareAction implements xx.a_2 {
    public final int variant;

    public ShareAction(TakenPictureFragment takenPictureFragment, int i) {
        this.variant = i;
        this.fragment = takenPictureFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A fresh event object is made on every call.
                this.fragment.getViewModel().actions.k(new ConsumableEvent(MirrorAction.STORE_SELFIE));
                return y_2.a;
            default:
                this.fragment.getViewModel().actions.k(new ConsumableEvent(MirrorAction.SHARE_SELFIE));
                return y_2.a;
        }
    }

    public final TakenPictureFragment fragment;
}
