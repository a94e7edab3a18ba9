/*
 * Runs one of three actions for a look-selection fragment, chosen by the fixed index. Index 0
 * opens a products list with no category, and 1 sends a before/after mode event to the looks view
 * model. Any other index asks that view model to handle a close. LookScreenLambda creates these
 * with indices 0, 1 and 2.
 */
package looks.ui;

import android.os.Bundle;

import app.welrotia.LookMode;
import app.context.ModeSelectedEvent;

import com.talsarex.seldaro.ui.bm_looks.SelectLookFragment;
import com.talsarex.seldaro.ui.bm_products.ProductsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LookScreenCallback implements Function0 {
    public final int index;
    public final SelectLookFragment fragment;

    public LookScreenCallback(SelectLookFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                ProductsFragment.Companion.getClass();
                ProductsFragment productsFragment = new ProductsFragment();
                Bundle bundle = new Bundle();
                // The category key is stored with a null value, so the products list gets the key
                // but no category.
                bundle.putString("arg_product_category", null);
                productsFragment.b0(bundle);
                // The fragment gets the bundle through b0 first, then is passed to m0 with the
                // fragment's s() value and the productListTag tag.
                productsFragment.m0(this.fragment.s(), "productListTag");
                break;
            }
            case 1: {
                this.fragment.getLooksViewModel().events.k(new ModeSelectedEvent(LookMode.BEFORE_AFTER));
                break;
            }
            // Reached for index 2 and for any value other than 0 or 1.
            default: {
                this.fragment.getLooksViewModel().onCloseClick();
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
