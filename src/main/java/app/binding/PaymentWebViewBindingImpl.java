/*
 * Concrete payment binding with no bound variables. Its dirty flags are read and cleared under the
 * object's monitor, and field changes never ask for a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.pictime.nocibe.R;

public final class PaymentWebViewBindingImpl extends PaymentWebViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Records the web view id at index 1 of the static id table.
        sViewsWithIds.put(R.id.payment_web_view, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing is bound to variables; running the bindings only clears the flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(Object obj, int i, int i2) {
        // The base constructor was given zero observable fields, so no field id that needs
        // handling can arrive here; false means no rebind.
        return false;
    }

    public PaymentWebViewBindingImpl(DataBindingComponent dataBindingComponent, View view, WebView webView) {
        super(dataBindingComponent, view, webView);
    }
}
