/*
 * Generated binding that keeps the progress bar's visibility in step with a StartSeldaRoViewModel.
 * setViewModel and the onFieldChange callbacks record changes as bits in mDirtyFlags under this
 * object's lock. requestRebind then leads to executeBindings, which takes and clears the flags. It
 * updates the bar only when a bit in mask 14 is set, so the value 1 from the other slot triggers
 * no view change.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.welrotia.SeldaRoViewModel;
import app.ui.actions.StartSeldaRoViewModel;
import app.util.BindingAdapters;

import com.pictime.nocibe.R;

public final class CameraBindingAltImpl extends CameraBinding {
    /**
     * Layout view ids paired with their view index in this binding.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending change bits: 2 for a new or changed view model, 4 for its field 9, 1 for slot 0.
     * They are read and written only under this object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.compose_view, 2);
        sViewsWithIds.put(R.id.beforeAfterTakePictureElement, 3);
    }

    public CameraBindingAltImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ComposeView composeView, ProgressBar progressBar) {
        super(bindingComponent, view, constraintLayout, composeView, progressBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a change that arrives later in
            // this method sets fresh bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StartSeldaRoViewModel startSeldaRoViewModel = this.viewModel;
        boolean progressVisible = false;
        // Mask 14 covers the values 2, 4 and 8. For example, flags of 1 give 1 & 14 = 0 and the
        // bar is left alone, while flags of 5 give 4 and the bar is updated.
        long changedFlags = dirtyFlags & 14;
        // With no view model, progressVisible stays false, and that value is still applied below.
        if (changedFlags != 0 && startSeldaRoViewModel != null) {
            // Reads the model's first delegated property through its Kotlin delegate, passing the
            // model and the property metadata.
            progressVisible = (Boolean) startSeldaRoViewModel.progressVisibleDelegate.getValue(startSeldaRoViewModel, StartSeldaRoViewModel.delegatedProperties[0]);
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
        // Slot 1 is the StartSeldaRoViewModel (fields 0 and 9 set bits 2 and 4); slot 0 is
        // the SeldaRoViewModel (field 0 sets bit 1).
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                StartSeldaRoViewModel startSeldaRoViewModel = (StartSeldaRoViewModel) obj;
                // Field id 0 is the data binding all-properties id, so any change reported on the
                // view model marks the value 2.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    // Returning true makes the framework schedule a rebind.
                    return true;
                } else if (fieldId == 9) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                } else {
                    // Other field ids leave the flags unchanged and request no rebind.
                    return false;
                }
            }
            return false;
        }
        SeldaRoViewModel seldaRoViewModel = (SeldaRoViewModel) obj;
        // The slot-0 bit is 1, outside mask 14, so this rebind changes no view.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // binding.CameraBinding
    public void setViewModel(StartSeldaRoViewModel startSeldaRoViewModel) {
        androidx.databinding.ViewDataBinding.CreateWeakListener createListener = ViewDataBinding.CREATE_PROPERTY_LISTENER;
        androidx.databinding.ViewDataBinding.WeakListener[] listeners = this.mLocalFieldObservers;
        if (startSeldaRoViewModel == null) {
            androidx.databinding.ViewDataBinding.WeakListener listener = listeners[1];
            if (listener != null) {
                listener.unregister();
            }
        } else {
            androidx.databinding.ViewDataBinding.WeakListener listener = listeners[1];
            if (listener != null) {
                if (listener.getTarget() != startSeldaRoViewModel) {
                    listener.unregister();
                    updateRegistration(1, startSeldaRoViewModel, createListener);
                }
            } else {
                updateRegistration(1, startSeldaRoViewModel, createListener);
            }
        }
        // Sets bit 2 even when the model is unchanged, so the next pass re-reads the progress
        // flag.
        this.viewModel = startSeldaRoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners on this binding of property id 11, then asks for a rebind that runs
        // executeBindings.
        notifyPropertyChanged(11);
        requestRebind();
    }
}
