/*
 * Generated binding for the result layout with no bound expressions. A change to field 0 of the
 * slot-0 StoreStateViewModel sets the value 1, invalidateAll sets 2, and executeBindings only
 * clears the flags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import seldaro.StoreStateViewModel;

import com.pictime.nocibe.R;

public final class ResultBindingImpl extends ResultBinding {
    /**
     * Layout view ids paired with view indices 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.resultPicture, 1);
        sViewsWithIds.put(R.id.takeAndSharePictureButtons, 2);
    }

    public ResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, ComposeView composeView) {
        super(bindingComponent, view, imageView, composeView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the flags; hasPendingBindings then returns
            // false.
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
        // Any other slot or field returns false and schedules nothing.
        if (localFieldId == 0) {
            StoreStateViewModel storeStateViewModel = (StoreStateViewModel) obj;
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
            // Assigns 2 rather than adding it, so earlier bits are dropped; it only marks a
            // pending pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
