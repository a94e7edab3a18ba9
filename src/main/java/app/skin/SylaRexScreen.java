/*
 * Replays a drawScanner call from saved values each time it is invoked, and returns Unit.INSTANCE.
 * The twenty saved values go to drawScanner in the same order the constructor takes them. They are
 * followed by the composer, the two flag words and a zero mask.
 */
package app.skin;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;

import model.SkinAnalysisState;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.compose.LottieAnimatable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Modifier;

/**
 * Captures every argument of drawScanner, so each invocation repeats the same call with
 * the composer passed in as p1. The second argument is ignored.
 */
public final class SylaRexScreen implements Function2 {
    /**
     * Its lowest bit is set through flags | 1 before b_2.C on every call. For example, 4 becomes
     * 5.
     */
    public final int flags;
    /**
     * Passed to b_2.C unchanged, without the extra bit that flags receives.
     */
    public final int extraFlags;
    public final Modifier modifier;
    public final SkinAnalysisState state;
    public final boolean isLoading;
    public final boolean hasError;
    /**
     * Holds the LottieAnimatable passed to drawScanner fifth, and analytics holds the
     * LottieComposition passed sixth.
     */
    public final LottieAnimatable uiModel;

    public final LottieComposition analytics;
    public final Function2 content;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onClose;
    public final boolean showBanner;
    public final Function0 onShare;
    public final Function0 onOpenSettings;
    public final boolean hasPermission;
    public final Function1 onResult;
    public final boolean showOverlay;
    public final boolean isDark;
    public final Function0 onDismissRequest;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // If p1 is not a Composer, this cast throws ClassCastException before drawScanner runs.
        Composer composer = (Composer) p1;
        // The argument order must match drawScanner's parameters. Eight Function0 values and six
        // booleans sit side by side here, so swapping two of them would still compile.
        SylaRexScannerKt.drawScanner(
            modifier, state, isLoading, hasError, uiModel, analytics,
                content, onBack, onRetry, onSave, onCancel, onClose,
                showBanner, onShare, onOpenSettings, hasPermission, onResult,
                showOverlay, isDark, onDismissRequest,
            composer,
            b_2.C(flags | 1),
            b_2.C(extraFlags),
            // No parameter takes its default (mask 0): the captured modifier is passed as given.
            0
        );
        return Unit.INSTANCE;
    }

    /**
     * Takes the twenty drawScanner values first and the two flag words last, unlike the field
     * declarations, where flags and extraFlags come first.
     */
    public SylaRexScreen(Modifier modifier, SkinAnalysisState state, boolean isLoading, boolean hasError, LottieAnimatable uiModel, LottieComposition analytics, Function2 content, Function0 onBack, Function0 onRetry, Function0 onSave, Function0 onCancel, Function0 onClose, boolean showBanner, Function0 onShare, Function0 onOpenSettings, boolean hasPermission, Function1 onResult, boolean showOverlay, boolean isDark, Function0 onDismissRequest, int flags, int extraFlags) {
        super();
        this.modifier = modifier;
        this.state = state;
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.uiModel = uiModel;
        this.analytics = analytics;
        this.content = content;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onClose = onClose;
        this.showBanner = showBanner;
        this.onShare = onShare;
        this.onOpenSettings = onOpenSettings;
        this.hasPermission = hasPermission;
        this.onResult = onResult;
        this.showOverlay = showOverlay;
        this.isDark = isDark;
        this.onDismissRequest = onDismissRequest;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
