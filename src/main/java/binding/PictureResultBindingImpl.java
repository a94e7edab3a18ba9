/*
 * Generated binding that drives the progress bar's visibility from a ResourceViewModel.
 * setViewModel, field-change callbacks and invalidateAll set bits in mDirtyFlags under this
 * object's lock. A requested rebind runs executeBindings, which takes and clears the bits. It
 * reads getProgressVisible and applies it only when a bit in mask 14 is present.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import app.welrotia.SeldaRoViewModel;
import app.makeup.ui.ResourceViewModel;
import app.util.BindingAdapters;

import com.pictime.nocibe.R;

public final class PictureResultBindingImpl extends PictureResultBinding {
    /**
     * Layout view ids paired with view indices 2 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending bits: 1 for slot 0, 2 for a set or changed view model, 4 for its field 9, 8 from
     * invalidateAll. Accessed only under this object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.discoverProductsScreen, 2);
        sViewsWithIds.put(R.id.showProductsButton, 3);
        sViewsWithIds.put(R.id.beforeAfterTakePictureElement, 4);
    }

    public PictureResultBindingImpl(View view, ProgressBar progressBar, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, androidx.databinding.DataBindingComponent bindingComponent) {
        super(view, progressBar, composeView, composeView2, composeView3, bindingComponent);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked block means any later change leaves its
            // bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResourceViewModel resourceViewModel = this.viewModel;
        boolean progressVisible = false;
        // Example: flags 1 | 8 = 9 give 9 & 14 = 8, which is non-zero, so visibility is applied.
        // Flags of 1 alone give 0 and skip it.
        long changedFlags = dirtyFlags & 14;
        // With no view model, false is applied, since progressVisible keeps its default.
        if (changedFlags != 0 && resourceViewModel != null) {
            progressVisible = resourceViewModel.getProgressVisible();
        }
        if (changedFlags != 0) {
            BindingAdapters.setViewVisible(this.progressBar, progressVisible);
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
        // Slot 0 holds a SeldaRoViewModel and slot 1 the ResourceViewModel; the casts fail if
        // the slots are swapped.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ResourceViewModel resourceViewModel = (ResourceViewModel) obj;
                // Field 0 is the all-properties id, so any change the model reports sets the value
                // 2.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    // Returning true lets the framework schedule a rebind.
                    return true;
                } else if (fieldId == 9) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                } else {
                    // Other fields are ignored and request no rebind.
                    return false;
                }
            }
            return false;
        }
        SeldaRoViewModel seldaRoViewModel = (SeldaRoViewModel) obj;
        // The slot-0 value 1 lies outside mask 14, so the rebind it causes updates no view.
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
            // 8 falls inside mask 14, so the next pass applies visibility even when no field
            // changed. The value replaces rather than adds to the pending bits.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // binding.PictureResultBinding
    public void setViewModel(ResourceViewModel resourceViewModel) {
        androidx.databinding.ViewDataBinding.CreateWeakListener createListener = androidx.databinding.ViewDataBinding.CREATE_PROPERTY_LISTENER;
        androidx.databinding.ViewDataBinding.WeakListener[] listeners = this.mLocalFieldObservers;
        if (resourceViewModel == null) {
            androidx.databinding.ViewDataBinding.WeakListener listener = listeners[1];
            if (listener != null) {
                listener.unregister();
            }
        } else {
            androidx.databinding.ViewDataBinding.WeakListener listener = listeners[1];
            if (listener != null) {
                if (listener.getTarget() != resourceViewModel) {
                    listener.unregister();
                    updateRegistration(1, resourceViewModel, createListener);
                }
            } else {
                updateRegistration(1, resourceViewModel, createListener);
            }
        }
        // Bit 2 is set whether or not the model changed, so visibility is re-read on the next
        // pass.
        this.viewModel = resourceViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies this binding's listeners of property id 11, then schedules executeBindings.
        notifyPropertyChanged(11);
        requestRebind();
    }
}
