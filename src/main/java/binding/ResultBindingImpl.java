package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import seldaro.StoreStateViewModel;

import com.pictime.nocibe.R;

public final class ResultBindingImpl extends ResultBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The result picture gets index 1 and the take-and-share buttons index 2.
        sparseIntArray.put(R.id.resultPicture, 1);
        sViewsWithIds.put(R.id.takeAndSharePictureButtons, 2);
    }

    public ResultBindingImpl(w5.d_2 bindingComponent, View view, ImageView imageView, ComposeView composeView) {
        super(bindingComponent, view, imageView, composeView);
    }

    @Override // w5.l_2
    public void d() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // w5.l_2
    public boolean g() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // w5.l_2
    public boolean k(Object obj, int localFieldId, int fieldId) {
        // Slot 0 must hold a StoreStateViewModel; only its field 0 marks bit 1, and everything
        // else returns false.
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
}
