/*
 * Turns one of three actions of a color selection fragment into a no-argument callback, chosen by
 * kind. Kind 0 sends a before/after view-mode event. Kind 1 asks the color view model to take a
 * picture. Any other value opens a new products fragment with no category.
 */
package app.makeup.ui;

import android.os.Bundle;

import app.welrotia.ViewMode;
import app.context.ViewModeEvent;

import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment;
import com.talsarex.seldaro.ui.bm_products.ProductsFragment;

import functions.ActionCallback;

import skip.Unit;

public final class FragmentActions implements ActionCallback {

    public final SelectColorFragment fragment;
    public final int kind;

    public FragmentActions(SelectColorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                fragment.getColorViewModel().events.k(new ViewModeEvent(ViewMode.BEFORE_AFTER));
                break;
            case 1:
                fragment.getColorViewModel().takePicture();
                break;
            default:
                // Each call builds a fresh ProductsFragment and attaches the bundle through b0
                // before calling m0 with fragment.s() and a tag.
                ProductsFragment productsFragment = new ProductsFragment();
                Bundle bundle = new Bundle();
                // The key is stored with a null value, so anyone reading arg_product_category from
                // this bundle gets null.
                bundle.putString("arg_product_category", (String) null);
                productsFragment.b0(bundle);
                productsFragment.m0(fragment.s(), "productListTag");
                break;
        }
        return Unit.INSTANCE;
    }
}
