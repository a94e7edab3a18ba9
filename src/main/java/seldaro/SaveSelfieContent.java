/*
 * Composable lambda for the save-selfie control in two forms, picked by which constructor ran.
 * Variant 0 draws an icon with text, taking its description, drawable and tint from saved and
 * attaching a cached semantics block; variant 1 hands saved to
 * StorefrontScreensKt.UrlStatusMessage.
 */
package seldaro;

import app.ui.compose.p1_2;

import androidx.compose.foundation.layout.g1_2;
import androidx.compose.runtime.s_2;

import com.pictime.nocibe.R;

import kx.y_2;

import outline.ComposeOutlines;

import app.storefront.StorefrontScreensKt;

public final class SaveSelfieContent implements xx.e_2 {
    public final int variant;
    public final boolean saved;

    public SaveSelfieContent(boolean isSaved) {
        variant = 0;
        saved = isSaved;
    }

    /**
     * constructorId is not read; this constructor always gives variant 1.
     */
    public SaveSelfieContent(int constructorId, boolean isSaved) {
        variant = 1;
        saved = isSaved;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (variant) {
            case 0:
                s_2 composer = (s_2) arg0;
                int changed = ((Integer) arg1);
                // Content is emitted only when O returns true; otherwise R is called and nothing
                // is drawn.
                if (composer.O((changed & 1), ((changed & 3) != 2))) {
                    boolean z = saved;

                    String contentDescription;
                    if (z) {
                        contentDescription = ComposeOutlines.stringResourceInGroup(composer, 789176714, R.string.a11y_beauty_mirror_save_selfie_successful_screenreader, composer, false);
                    } else {
                        contentDescription = ComposeOutlines.stringResourceInGroup(composer, 789179468, R.string.a11y_beauty_mirror_save_selfie_button_screenreader, composer, false);
                    }

                    y2.c_2 painter;
                    if (z) {
                        composer.X(789185734);
                        painter = mz.d_2.A(R.drawable.ic_success, 0, (s_2) composer);
                        composer.q(false);
                    } else {
                        composer.X(789187943);
                        painter = mz.d_2.A(R.drawable.ic_download, 0, (s_2) composer);
                        composer.q(false);
                    }

                    // saved picks the success icon, tint and successful description together,
                    // while the visible text uses the button string either way.
                    long tint = z ? u2.o_2.b : u2.o_2.e;

                    String text = mz.l_2.T(R.string.a11y_beauty_mirror_save_selfie_button_screenreader, composer);

                    n2.s_2 modifier = androidx.compose.foundation.layout.b_2.r(g1_2.b(n2.p_2.a, 1.0f), 12);

                    // The single | calls both g and f every time instead of stopping at the first
                    // true; SemanticsBlock is rebuilt when either reports true or L returns the
                    // l_2.a sentinel.
                    boolean needsUpdate = composer.g(z) | composer.f(contentDescription);
                    Object semanticsModifierFactory = composer.L();
                    if (needsUpdate || semanticsModifierFactory == androidx.compose.runtime.l_2.a) {
                        semanticsModifierFactory = new SemanticsBlock(contentDescription, 0, z);
                        composer.i0(semanticsModifierFactory);
                    }

                    n2.s_2 semanticsModifier = t3.m_2.b(modifier, false, (xx.c_2) semanticsModifierFactory);

                    p1_2.a(painter, text, semanticsModifier, tint, (s_2) composer, 0, 0);
                } else {
                    composer.R();
                }
                return y_2.a;
            default:
                s_2 composer2 = (s_2) arg0;
                ((Integer) arg1).getClass();
                StorefrontScreensKt.UrlStatusMessage(saved, (s_2) composer2, androidx.compose.runtime.b_2.C(1));
                return y_2.a;
        }
    }
}
