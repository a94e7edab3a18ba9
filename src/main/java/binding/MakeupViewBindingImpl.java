/*
 * Generated binding for the makeup layout that binds no expressions, so its flags only show
 * whether a rebind is pending. A change to field 0 of the slot-0 SeldaRoViewModel sets the value
 * 1, invalidateAll sets 2, and executeBindings only clears them.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.welrotia.SeldaRoViewModel;

import com.talsarex.seldaro.ui.NonFocusableMFEBeforeAfterMakeupView;
import com.pictime.nocibe.R;

public final class MakeupViewBindingImpl extends MakeupViewBinding {
    /**
     * Layout view ids paired with view indices 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.compose_view_toolbar, 1);
        sViewsWithIds.put(R.id.mfeMakeupView, 2);
        sViewsWithIds.put(R.id.nav_host_seldaro, 3);
        sViewsWithIds.put(R.id.guideline_before_after_slider_buttons, 4);
        sViewsWithIds.put(R.id.composeViewBeforeAfterSliderControls, 5);
        sViewsWithIds.put(R.id.composeOnboardingContainer, 6);
    }

    public MakeupViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, NonFocusableMFEBeforeAfterMakeupView nonFocusableMFEBeforeAfterMakeupView) {
        super(bindingComponent, view, composeView, composeView2, composeView3, nonFocusableMFEBeforeAfterMakeupView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With nothing to apply, clearing the flags is the whole pass, and hasPendingBindings
            // then reports false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(Object obj, int localFieldId, int fieldId) {
        // Other slots and fields return false, so they request no rebind.
        if (localFieldId == 0) {
            SeldaRoViewModel seldaRoViewModel = (SeldaRoViewModel) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright and drops earlier bits. executeBindings only clears flags, so the
            // value just keeps hasPendingBindings true until the next pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
