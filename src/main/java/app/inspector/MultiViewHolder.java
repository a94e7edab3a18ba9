/*
 * Wraps one of three bindings in a single holder type. Each constructor passes that binding's root
 * view to the superclass and records which kind it holds, so callers can cast binding back to the
 * right type.
 */
package app.inspector;

import android.widget.FrameLayout;
import android.widget.TextView;

import f9.w0_2;

import app.util.PairHolder;
import app.util2.MultiTypeHolder;

import settings.SettingsViewModel;

public final class MultiViewHolder extends w0_2 {
    /**
     * 0 means binding is a PairHolder, 1 a SettingsViewModel, 2 a MultiTypeHolder.
     */
    public final int viewType;
    public final Object binding;

    public MultiViewHolder(PairHolder pairHolder) {
        super((TextView) pairHolder.primary);
        this.viewType = 0;
        this.binding = pairHolder;
    }

    public MultiViewHolder(SettingsViewModel settingsViewModel) {
        super((TextView) settingsViewModel.root);
        this.viewType = 1;
        this.binding = settingsViewModel;
    }

    public MultiViewHolder(MultiTypeHolder inspectorViewHelper) {
        super((FrameLayout) inspectorViewHelper.primary);
        this.viewType = 2;
        this.binding = inspectorViewHelper;
    }
}
