/*
 * Binds a product list layout. It maps view ids to slots, hands the found views to TabBinding, and
 * on each rebind shows or hides the loading bar from the view model's progressVisible value and
 * attaches the button's click callback. Dirty-flag bits record what must be rebound, and
 * onFieldChange sets them when observed fields change.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pictime.nocibe.R;

import bindings.BindingBase;
import callback.ClickCallback;
import app.productlist.ProductsViewModel;
import app.util.BindingAdapters;

public final class ProductListBinding extends TabBinding {

    /**
     * Maps view ids to slots 3 to 8 of the array built by mapBindings.
     */
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();

    public final ClickCallback mCallback14;
    /**
     * Bit 1 marks a view model change, bit 2 a change of field id 9, and bit 4 the initial bind;
     * every access in this class holds the instance lock.
     */
    public long mDirtyFlags;

    static {
        sViewIdToIndex.put(R.id.linearLayout, 3);
        sViewIdToIndex.put(R.id.buttonPully, 4);
        sViewIdToIndex.put(R.id.productListBasket, 5);
        sViewIdToIndex.put(R.id.productListTitleStatic, 6);
        sViewIdToIndex.put(R.id.productListTabs, 7);
        sViewIdToIndex.put(R.id.productListViewPager, 8);
    }

    public ProductListBinding(View view) {
        this(view, BindingBase.mapBindings(view, 9, null, sViewIdToIndex));
    }

    private ProductListBinding(View view, Object[] views) {
        super(null, view, (ImageButton) views[1], (ComposeView) views[5], (TabLayout) views[7], (ViewPager) views[8], (ProgressBar) views[2]);
        this.mDirtyFlags = -1L;
        this.productListButton.setTag(null);
        ((CoordinatorLayout) views[0]).setTag(null);
        this.productListLoading.setTag(null);
        setRootTag(view);
        this.mCallback14 = new ClickCallback(this, 2);
        // Replaces the -1 with 4 so the first executeBindings attaches the click listener and sets
        // loading visibility; requestRebind then schedules that pass.
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean booleanValue;
        // Flags are read and cleared under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductsViewModel productsViewModel = this.viewModel;
        // Mask 7 covers all three bits, and with no view model the bar is hidden. For example,
        // flags 2 with a view model read progressVisible, while flags 4 with a null view model
        // give false.
        if ((dirtyFlags & 7) == 0 || productsViewModel == null) {
            booleanValue = false;
        } else {
            booleanValue = (Boolean) productsViewModel.progressVisible.getValue(productsViewModel, ProductsViewModel.delegatedProperties[0]);
        }
        // In the shown code only the constructor sets bit 4, so the listener is attached on the
        // first bind.
        if ((dirtyFlags & 4) != 0) {
            this.productListButton.setOnClickListener(this.mCallback14);
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setVisible(this.productListLoading, booleanValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(Object observable, int localFieldId, int fieldId) {
        // Only local field 0 is tracked. Field id 0 sets bit 1, field id 9 sets bit 2, and any
        // other id returns false, requesting no rebind.
        if (localFieldId != 0) {
            return false;
        }
        ProductsViewModel productsViewModel = (ProductsViewModel) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 9) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }
}
