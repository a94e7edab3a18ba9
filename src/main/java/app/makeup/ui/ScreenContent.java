/*
 * Delays one of two screens as a composable function of composer and changed flags. Kind 0
 * forwards the UI state, modifier, callbacks and view model to CategoryAndColorPanel. Kind 1, set
 * by the second constructor, lays out a scaffold tagged for tests, with slots built from the
 * stored tags, back and action callbacks and three strings. invoke casts the Object-typed fields
 * back according to kind.
 */
package app.makeup.ui;

import androidx.compose.foundation.layout.g1_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import app.welrotia.SeldaRoViewModel;
import app.camera.ui.ComposeLambda;
import app.ui.ComposableLambdaDispatch;

import com.talsarex.main.ui.settings.SettingsComposeLambda;

import functions.ActionCallback;
import functions.BinaryFunction;
import functions.ValueCallback2;

import graphics.ColorConverter;
import graphics.Colors;

import lambdas.ComposableLambdaFactory;

import material.ScreenScaffold;

import errorscreen.TestTags;

import semantics.SemanticsModifiers;

import skip.Function;
import skip.Unit;

import text.SemanticsBlock;

import app.scanner3.Composer;

public final class ScreenContent implements BinaryFunction {

    public final Object state;

    public final Function onBack;
    public final Object title;
    public final Function onAction;
    public final Object subtitle;
    public final Object footer;
    public final int kind;

    public final Composer modifier;

    public ScreenContent(DiscoverProductsUiState state, Composer modifier, BinaryFunction _arg3, BinaryFunction _arg4, ValueCallback2 _arg5, ValueCallback2 _arg6, SeldaRoViewModel _arg7, int kind) {
        // This is always 0 whatever the last constructor argument is, so objects built this way
        // always take the panel branch.
        this.kind = 0;
        this.state = state;
        this.modifier = modifier;
        this.onBack = _arg3;
        this.title = _arg4;
        this.onAction = _arg5;
        this.subtitle = _arg6;
        this.footer = _arg7;
    }

    public ScreenContent(Composer modifier, TestTags _state, ActionCallback _onBack, String _title, ActionCallback _onAction, String _subtitle, String _footer) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = _state;
        this.onBack = _onBack;
        this.title = _title;
        this.onAction = _onAction;
        this.subtitle = _subtitle;
        this.footer = _footer;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // This branch passes 1 through b_2.C as its changed value instead of the incoming
                // changed argument.
                MakeUpPanelKt.CategoryAndColorPanel((DiscoverProductsUiState) state, modifier, (BinaryFunction) onBack, (BinaryFunction) title, (ValueCallback2) onAction, (ValueCallback2) subtitle, (SeldaRoViewModel) footer, (s_2) composer, androidx.compose.runtime.b_2.C(1));
                break;
            default: {
                // These casts recover what the second constructor stored: state holds TestTags,
                // and title, subtitle and footer hold Strings.
                TestTags tags = (TestTags) state;
                ActionCallback back = (ActionCallback) onBack;
                String titleText = (String) title;
                ActionCallback action = (ActionCallback) onAction;
                String subtitleText = (String) subtitle;
                String footerText = (String) footer;
                s_2 currentComposer = (s_2) composer;
                // changed must be a non-null Integer; only its two lowest bits are tested below.
                int dirty = (Integer) changed;
                // (dirty & 3) != 2 is false only when the low two bits are exactly binary 10:
                // dirty 2 or 6 gives false, and 0, 1 or 3 gives true. When O returns false, the
                // else branch calls R and nothing is laid out.
                if (currentComposer.O(dirty & 1, (dirty & 3) != 2)) {
                    Composer background = androidx.compose.foundation.a_2.a(g1_2.b(modifier, 1.0F), Colors.DEFAULT_BACKGROUND, ColorConverter.DEFAULT);
                    // If L returns the sentinel l_2.a, a new SemanticsBlock(21) is created and
                    // passed to i0; otherwise the object L returned is reused.
                    Object remembered = currentComposer.L();
                    if (remembered == l_2.a) {
                        remembered = new SemanticsBlock(21);
                        currentComposer.i0(remembered);
                    }
                    // The semantics modifier is wrapped with tags.testTag. The three slot lambdas
                    // capture back; then titleText with action; then subtitleText with footerText.
                    ScreenScaffold.scaffold(androidx.compose.ui.platform.a_2.a(SemanticsModifiers.semantics(background, false, (ValueCallback2) remembered), tags.testTag), null,
                            ComposableLambdaFactory.rememberLambda(1637054918, new ComposeLambda(tags, 5, back), currentComposer),
                            ComposableLambdaFactory.rememberLambda(-1756844443, new ComposableLambdaDispatch(tags, 18, titleText, action), currentComposer), null, null, 0, false, null, 0.0F,
                            0L, 0L, 0L, 0L, 0L,
                            ComposableLambdaFactory.rememberLambda(-239504019, new SettingsComposeLambda(subtitleText, 5, tags, footerText), currentComposer), currentComposer, 3456,
                            131058);
                } else {
                    currentComposer.R();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
