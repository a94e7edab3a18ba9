/*
 * Base data binding for a product list screen: back button, Compose view, tab layout, view pager
 * and progress bar, plus a ProductsViewModel field for the subclass to bind. It declares one
 * observable field slot to the superclass and no setter.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.productlist.ProductsViewModel;

public abstract class TabBinding extends androidx.databinding.ViewDataBinding {
    public final ImageButton backButton;
    public final ComposeView composeView;
    public final TabLayout productlistTabLayout;
    public final ViewPager productlistViewpager;
    public final ProgressBar progressBar;
    /**
     * A plain field with no setter here, so assigning it alone schedules no rebind from this
     * class.
     */
    public ProductsViewModel viewModel;

    public TabBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageButton imageButton, ComposeView composeView, TabLayout tabLayout, ViewPager viewPager, ProgressBar progressBar) {
        super(bindingComponent, view, 1);
        this.backButton = imageButton;
        this.composeView = composeView;
        this.productlistTabLayout = tabLayout;
        this.productlistViewpager = viewPager;
        this.progressBar = progressBar;
    }
}
