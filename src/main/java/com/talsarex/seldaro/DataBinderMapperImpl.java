/*
 * Builds the data binding objects for six layouts of this module. A static map turns each R.layout
 * id into a local constant from 1 to 6. getDataBinder switches on that constant and checks that
 * the root view's tag names the expected layout file, including its resource folder. It then
 * collects the tagged child views with mapBindings and builds the matching binding class. Unknown
 * ids return null. A known id with a null tag throws RuntimeException, and a wrong tag throws
 * IllegalArgumentException. collectDependencies lists seven other modules' mappers.
 */
package com.talsarex.seldaro;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.talsarex.seldaro.ui.NonFocusableMFEBeforeAfterMakeupView;
import com.pictime.nocibe.R;

import binding.MakeupViewBindingImpl;
import binding.PictureResultBindingImpl;
import binding.SelectLookBindingImpl;
import binding.CameraBindingImpl;
import binding.CameraBindingAltImpl;
import binding.ResultBindingImpl;
import binding.ProductListBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the LAYOUT_ constants. The capacity of 6 fits the
   * six entries put in the static block.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYBEAUTYMIRROR = 1;

  private static final int LAYOUT_FRAGMENTPRODUCTS = 2;

  private static final int LAYOUT_FRAGMENTSELECTCOLOR = 3;

  private static final int LAYOUT_FRAGMENTSELECTLOOKS = 4;

  private static final int LAYOUT_FRAGMENTSTARTBEAUTYMIRROR = 5;

  private static final int LAYOUT_FRAGMENTTAKENPICTURE = 6;

  static {
    // Filled once when the class loads, before any getDataBinder call can read the map.
    layoutIdMap.put(R.layout.activity_beauty_mirror, LAYOUT_ACTIVITYBEAUTYMIRROR);
    layoutIdMap.put(R.layout.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
    layoutIdMap.put(R.layout.fragment_select_color, LAYOUT_FRAGMENTSELECTCOLOR);
    layoutIdMap.put(R.layout.fragment_select_looks, LAYOUT_FRAGMENTSELECTLOOKS);
    layoutIdMap.put(R.layout.fragment_start_beauty_mirror, LAYOUT_FRAGMENTSTARTBEAUTYMIRROR);
    layoutIdMap.put(R.layout.fragment_taken_picture, LAYOUT_FRAGMENTTAKENPICTURE);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the seven mappers added. Each call returns a new list with new
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talsarex.base.DataBinderMapperImpl());
    result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
    result.add(new com.talsarex.hybrid.DataBinderMapperImpl());
    result.add(new com.talsarex.permission.DataBinderMapperImpl());
    result.add(new com.talsarex.resources.DataBinderMapperImpl());
    result.add(new com.talsarex.tracking.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_products maps to 2 and selects that case. An id from another
    // module maps to 0, skips the switch and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched to a layout variant, so it
        // fails before the switch.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBEAUTYMIRROR: {
          // The tag holds the layout's folder and name. Any other value falls through to the
          // IllegalArgumentException below.
          if ("layout/activity_beauty_mirror_0".equals(tag)) {
            Object ids = MakeupViewBindingImpl.viewsWithIds;
            // mapBindings collects 7 views into an array indexed by binding index, with the root
            // ConstraintLayout at index 0. The constructor takes them in a different order from
            // the array, for example index 6 first.
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, MakeupViewBindingImpl.viewsWithIds);
            ComposeView firstComposeView = (ComposeView) bindings[6];
            ComposeView secondComposeView = (ComposeView) bindings[5];
            ComposeView thirdComposeView = (ComposeView) bindings[1];
            Guideline guideline = (Guideline) bindings[4];
            NonFocusableMFEBeforeAfterMakeupView makeupView = (NonFocusableMFEBeforeAfterMakeupView) bindings[2];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
            MakeupViewBindingImpl binding = new MakeupViewBindingImpl(null, view, firstComposeView, secondComposeView, thirdComposeView, makeupView);
            // Setting all bits marks every binding expression dirty before the first bind.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            // invalidateAll requests a full rebind after the root tag links the view to this
            // binding.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_beauty_mirror is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTS: {
          if ("layout/fragment_products_0".equals(tag)) {
            // This layout's binding is built straight from the root view, without mapBindings or
            // dirty flags.
            return new ProductListBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOLOR: {
          if ("layout/fragment_select_color_0".equals(tag)) {
            Object ids = PictureResultBindingImpl.viewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, PictureResultBindingImpl.viewsWithIds);
            ComposeView firstComposeView = (ComposeView) bindings[4];
            ComposeView secondComposeView = (ComposeView) bindings[2];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            ComposeView thirdComposeView = (ComposeView) bindings[3];
            // The progress bar at index 1 goes second in the constructor, before the three
            // ComposeViews.
            PictureResultBindingImpl binding = new PictureResultBindingImpl(view, progressBar, firstComposeView, secondComposeView, thirdComposeView, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Clears the progress bar's tag, as on the root, once mapBindings has located the
            // view.
            binding.progressBar.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_select_color is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTLOOKS: {
          if ("layout/fragment_select_looks_0".equals(tag)) {
            Object ids = SelectLookBindingImpl.viewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, SelectLookBindingImpl.viewsWithIds);
            ComposeView firstComposeView = (ComposeView) bindings[3];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            ComposeView secondComposeView = (ComposeView) bindings[2];
            ComposeView thirdComposeView = (ComposeView) bindings[4];
            SelectLookBindingImpl binding = new SelectLookBindingImpl(view, progressBar, firstComposeView, secondComposeView, thirdComposeView, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.progressBar.setTag(null);
            binding.setRootTag(view);
            // Under the binding's lock, the all-ones value is replaced by the single bit 8 before
            // m is called.
            synchronized (binding) {
              binding.dirtyFlags = 8L;
            }
            binding.m();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_select_looks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTBEAUTYMIRROR: {
          if ("layout/fragment_start_beauty_mirror_0".equals(tag)) {
            Object ids = CameraBindingImpl.viewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, CameraBindingImpl.viewsWithIds);
            ComposeView firstComposeView = (ComposeView) bindings[3];
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            ComposeView secondComposeView = (ComposeView) bindings[2];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            CameraBindingImpl binding = new CameraBindingImpl(null, view, layout, secondComposeView, progressBar);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.progressBar.setTag(null);
            // Unlike the other cases, the binding is stored directly in the root view's
            // dataBinding tag slot instead of through setRootTag.
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 8L;
            }
            binding.m();
            return binding;
          }
          // The landscape folder's tag selects CameraBindingAltImpl. It is built the same way as
          // the portrait branch above, with four views and the same indices.
          if ("layout-land/fragment_start_beauty_mirror_0".equals(tag)) {
            Object ids = CameraBindingAltImpl.viewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, CameraBindingAltImpl.viewsWithIds);
            ComposeView firstComposeView = (ComposeView) bindings[3];
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            ComposeView secondComposeView = (ComposeView) bindings[2];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            CameraBindingAltImpl binding = new CameraBindingAltImpl(null, view, layout, secondComposeView, progressBar);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.progressBar.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 8L;
            }
            binding.m();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_start_beauty_mirror is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKENPICTURE: {
          if ("layout/fragment_taken_picture_0".equals(tag)) {
            // Only 3 views are mapped: the root at 0, an ImageView at 1 and a ComposeView at 2.
            Object ids = ResultBindingImpl.viewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ResultBindingImpl.viewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            ComposeView composeView = (ComposeView) bindings[2];
            ResultBindingImpl binding = new ResultBindingImpl(null, view, imageView, composeView);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            synchronized (binding) {
              // This binding starts with only bit 2 set, not 8 as in the looks and camera cases.
              binding.dirtyFlags = 2L;
            }
            binding.m();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_taken_picture is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the map gives 0 for an id outside this module's six layouts.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known id this overload only checks that the first view has a tag, and then returns
    // null. No binding is built from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
