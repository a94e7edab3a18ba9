package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.productlist.ProductsViewModel;

public abstract class TabBinding extends w5.l_2 {
    public final ImageButton backButton;
    public final ComposeView composeView;
    public final TabLayout productlistTabLayout;
    public final ViewPager productlistViewpager;
    public final ProgressBar progressBar;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public ProductsViewModel viewModel;

    public TabBinding(w5.d_2 bindingComponent, View view, ImageButton imageButton, ComposeView composeView, TabLayout tabLayout, ViewPager viewPager, ProgressBar progressBar) {
        // Passes 1, whereas the bindings that also observe their view model, such as
        // CameraBinding, pass 2.
        super(1, view, bindingComponent);
        this.backButton = imageButton;
        this.composeView = composeView;
        this.productlistTabLayout = tabLayout;
        this.productlistViewpager = viewPager;
        this.progressBar = progressBar;
    }
}
