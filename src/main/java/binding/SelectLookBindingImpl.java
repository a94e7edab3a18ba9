/*
 * Generated binding that shows or hides the progress bar from a SelectLookViewModel's delegated
 * progress property. Field changes from the two observed slots set bits in mDirtyFlags under this
 * object's lock. executeBindings swaps the flags to zero and applies visibility only when a bit in
 * mask 14 is set, and invalidateAll forces that by assigning 8.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import app.welrotia.SeldaRoViewModel;
import app.util.BindingAdapters;

import com.pictime.nocibe.R;

import looks.ui.SelectLookViewModel;

public final class SelectLookBindingImpl extends SelectLookBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending bits: 1 from slot 0, 2 and 4 from fields 0 and 9 of the slot-1 model, 8 from
     * invalidateAll. Guarded by this object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.selectLookScreen, 2);
        sViewsWithIds.put(R.id.beforeAfterTakePictureElement, 3);
        sViewsWithIds.put(R.id.showProductsButton, 4);
    }

    public SelectLookBindingImpl(View view, ProgressBar progressBar, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, androidx.databinding.DataBindingComponent bindingComponent) {
        super(view, progressBar, composeView, composeView2, composeView3, bindingComponent);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock keeps any later change pending for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // viewModel is a plain field here, and assigning it sets no flag, so a new model shows
        // only once a bit in mask 14 is set.
        SelectLookViewModel selectLookViewModel = this.viewModel;
        boolean progressVisible = false;
        // For example, flags of 1 give 1 & 14 = 0 and skip the update, while 2, 4 or 8 each pass
        // through unchanged.
        long changedFlags = dirtyFlags & 14;
        if (changedFlags != 0 && selectLookViewModel != null) {
            // Reads the model's first delegated property through its delegate. A null model leaves
            // false, which is still applied.
            progressVisible = (Boolean) selectLookViewModel.progressVisibleDelegate.getValue(selectLookViewModel, SelectLookViewModel.delegatedProperties[0]);
        }
        if (changedFlags != 0) {
            BindingAdapters.setViewVisible(this.progressBar, progressVisible);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while bits are waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(Object obj, int localFieldId, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                SelectLookViewModel selectLookViewModel = (SelectLookViewModel) obj;
                // Field 0 is the all-properties id, so any reported change on the model sets the
                // value 2.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    // True tells the framework to schedule a rebind.
                    return true;
                } else if (fieldId == 9) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                } else {
                    // Other field ids change nothing and schedule nothing.
                    return false;
                }
            }
            return false;
        }
        // Slot 0 must hold a SeldaRoViewModel or this cast throws.
        SeldaRoViewModel seldaRoViewModel = (SeldaRoViewModel) obj;
        // Sets the value 1, which mask 14 ignores, so the resulting pass changes no view.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 & 14 = 8, so the following pass re-applies visibility. Assigning replaces earlier
            // bits.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
