/*
 * Builds the taken-picture screen as a composable lambda in two layers. Variant 0 wraps a variant
 * 1 instance with j2.h_2.e and passes it to r1_2.a; variant 1 reads the view model's loading state
 * and calls TakenPictureScreen.content with a store and a share ShareAction. Both pass the changed
 * flags to O and call R instead of emitting anything when it returns false.
 */
package seldaro;

import app.ui.compose.r1_2;

import androidx.compose.runtime.s_2;
import androidx.compose.runtime.w0_2;

import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment;

import kx.y_2;

import app.ui.common.UiHelpers;

public final class PreviewContent implements xx.e_2 {
    public final int variant;
    public final TakenPictureFragment fragment;

    public PreviewContent(TakenPictureFragment takenPictureFragment, int i) {
        this.variant = i;
        this.fragment = takenPictureFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                s_2 composer = (s_2) obj;
                int changed = ((Integer) obj2);
                // The second argument is false only when the low two bits of changed equal 2:
                // changed 2 or 6 gives false, changed 3 gives true.
                if (composer.O((changed & 1), ((changed & 3) != 2))) {
                    r1_2.a(null, null, null, j2.h_2.e(-740365609, new PreviewContent(this.fragment, 1), composer), composer, 3072, 7);
                } else {
                    composer.R();
                }
                return y_2.a;
            default:
                s_2 composer2 = (s_2) obj;
                int changed2 = ((Integer) obj2);
                if (composer2.O((changed2 & 1), ((changed2 & 3) != 2))) {
                    TakenPictureFragment fragment = this.fragment;
                    boolean takenPictureScreenLoadingState = (Boolean) UiHelpers.collectAsState(fragment.getViewModel().loading, composer2).getValue();
                    // A new ShareAction is built and passed to i0 only when h(fragment) is true or
                    // L returned the l_2.a sentinel; otherwise the object L returned is reused.
                    boolean changedStore = composer2.h(fragment);
                    Object rememberedStore = composer2.L();
                    w0_2 empty = androidx.compose.runtime.l_2.a;
                    if (changedStore || rememberedStore == empty) {
                        // ShareAction variant 0 posts STORE_SELFIE and variant 1 posts
                        // SHARE_SELFIE, so the two remembered actions differ only in that number.
                        rememberedStore = new ShareAction(fragment, 0);
                        composer2.i0(rememberedStore);
                    }
                    xx.a_2 storeAction = (xx.a_2) rememberedStore;

                    boolean changedShare = composer2.h(fragment);
                    Object rememberedShare = composer2.L();
                    if (changedShare || rememberedShare == empty) {
                        rememberedShare = new ShareAction(fragment, 1);
                        composer2.i0(rememberedShare);
                    }
                    xx.a_2 shareAction = (xx.a_2) rememberedShare;

                    TakenPictureScreen.content(takenPictureScreenLoadingState, null, storeAction, shareAction, composer2, 0);
                } else {
                    composer2.R();
                }
                return y_2.a;
        }
    }
}
