package app.skin;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.s_2;

import analysisstate.SkinAnalysisState;

import tracking.Analytics;

import progress.ProgressState;

import skip.UnitValue;

import skip2.ActionCallback;
import skip2.BinaryFunction;
import skip2.ValueCallback2;

import app.scanner3.UiModifier;

/**
 * Captures every argument of sylaRexContent, so each invocation repeats the same call with
 * the composer passed in as p1. The second argument is ignored.
 */
public final class SylaRexScreen implements BinaryFunction {
    public final int flags;
    public final int extraFlags;
    public final UiModifier modifier;
    public final SkinAnalysisState state;
    public final boolean isLoading;
    public final boolean hasError;
    public final ProgressState uiModel;

    public final Analytics analytics;
    public final BinaryFunction content;
    public final ActionCallback onBack;
    public final ActionCallback onRetry;
    public final ActionCallback onSave;
    public final ActionCallback onCancel;
    public final ActionCallback onClose;
    public final boolean showBanner;
    public final ActionCallback onShare;
    public final ActionCallback onOpenSettings;
    public final boolean hasPermission;
    public final ValueCallback2 onResult;
    public final boolean showOverlay;
    public final boolean isDark;
    public final ActionCallback onDismissRequest;

    @Override
    public final Object invoke(Object p1, Object p2) {
        s_2 composer = (s_2) p1;
        // Arguments are passed in the order they were stored. extraFlags goes through unchanged.
        // flags gets its lowest bit set, so 6 becomes 7 and 7 stays 7.
        SylaRexUi.sylaRexContent(
            modifier, state, isLoading, hasError, uiModel, analytics,
                content, onBack, onRetry, onSave, onCancel, onClose,
                showBanner, onShare, onOpenSettings, hasPermission, onResult,
                showOverlay, isDark, onDismissRequest,
            composer,
            b_2.C(flags | 1),
            b_2.C(extraFlags)
        );
        return UnitValue.INSTANCE;
    }

    /**
     * Stores only references. Later changes to the passed state objects are visible when the call
     * is repeated.
     */
    public SylaRexScreen(UiModifier modifier, SkinAnalysisState state, boolean isLoading, boolean hasError, ProgressState uiModel, Analytics analytics, BinaryFunction content, ActionCallback onBack, ActionCallback onRetry, ActionCallback onSave, ActionCallback onCancel, ActionCallback onClose, boolean showBanner, ActionCallback onShare, ActionCallback onOpenSettings, boolean hasPermission, ValueCallback2 onResult, boolean showOverlay, boolean isDark, ActionCallback onDismissRequest, int flags, int extraFlags) {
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
