/*
 * Draws overlay content in one of two modes fixed by the constructor, and always returns
 * UnitValue.INSTANCE. Mode 0 is built from a ValueCallback2. It shows an icon button only when
 * hasIntro is false. A click on that button sends Boolean.FALSE to the callback through
 * CameraPermissionCallback index 1, and the button's content is an AudioInstructionsLambda built
 * from the current AppLocale and showCloseButton. Mode 1 is built from an ActionCallback and
 * forwards hasIntro, the callback and showCloseButton to OverlayComposables.overlay.
 */
package app.skin;

import androidx.compose.foundation.layout.g1_2;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import com.talsarex.base.locale.AppLocale;

import skip.Invocable;
import skip.UnitValue;

import skip2.ActionCallback;
import skip2.BinaryFunction;
import skip2.ValueCallback2;

import buttons.IconButtons;

import composition.ComposableLambdaFactory;

import app.sylarex.ui.SylaRexComposables;

import overlay.OverlayComposables;

import app.scanner3.UiModifier;
import app.scanner3.UiModifierCompanion;

public final class OverlayContent implements BinaryFunction {
    public final int mode;
    public final boolean hasIntro;
    /**
     * Holds a ValueCallback2 in mode 0 and an ActionCallback in mode 1. invoke casts it to the
     * type that matches mode.
     */
    public final Invocable onDismiss;
    public final boolean showCloseButton;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                ValueCallback2 onDismiss = (ValueCallback2) this.onDismiss;
                s_2 composer = (s_2) p1;
                // In mode 0, p2 must be an Integer or this cast throws. Mode 1 never reads it.
                final int $changed = (Integer) p2;

                // The second argument is true unless the two low bits of $changed equal 2. For
                // example, $changed of 2 or 6 gives false, and 0, 1 or 3 gives true.
                if (composer.O($changed & 1, ($changed & 3) != 2)) {
                    final AppLocale appLocale = (AppLocale) composer.j(SylaRexComposables.localAppLocale);
                    // With an intro, only the group opened by X and closed by q(false) is emitted,
                    // and no button is built.
                    if (hasIntro) {
                        composer.X(-152664639);
                    } else {
                        composer.X(-143193395);
                        UiModifier modifier = g1_2.j(UiModifierCompanion.INSTANCE, 20);
                        // When the callback has not changed and a value is already stored, the
                        // stored CameraPermissionCallback is reused, so each recomposition does
                        // not allocate a new click handler.
                        boolean changed = composer.f(onDismiss);
                        Object arg = composer.L();
                        // Remember the click callback until the dismiss callback changes
                        if (changed || arg == l_2.a) {
                            arg = new CameraPermissionCallback(1, onDismiss);
                            composer.i0(arg);
                        }

                        IconButtons.iconButton(
                            (ActionCallback) arg, modifier,
                            false,
                            ComposableLambdaFactory.create(-1645092182, new AudioInstructionsLambda(appLocale, showCloseButton), composer),
                            composer,
                            24624
                        );
                    }
                    composer.q(false);
                } else {
                    composer.R();
                }
                break;
            }
            default: {
                ActionCallback onDismiss = (ActionCallback) this.onDismiss;
                s_2 composer = (s_2) p1;
                // b_2.C is given 1 because this mode captures no flags of its own.
                OverlayComposables.overlay(hasIntro, onDismiss, showCloseButton, composer, b_2.C(1));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    public OverlayContent(ValueCallback2 onDismissFn, boolean hasIntro, boolean showCloseButton) {
        super();
        this.mode = 0;
        this.hasIntro = hasIntro;
        this.onDismiss = onDismissFn;
        this.showCloseButton = showCloseButton;
    }

    public OverlayContent(boolean hasIntro, ActionCallback onDismiss, boolean showCloseButton, int mode) {
        super();
        this.mode = 1;
        this.hasIntro = hasIntro;
        this.onDismiss = onDismiss;
        this.showCloseButton = showCloseButton;
    }
}
