/*
 * Looks up data bindings for this module's layouts and lists the six mappers of the modules it
 * depends on, including tracking, so the data binding runtime can consult them too. The layout
 * table here starts with no entries, so each lookup yields null.
 */
package com.talsarex.forced_update;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to this module's internal id. SparseIntArray.get yields 0 when the key is
     * absent, which the lookups read as no binding.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray layoutInt = new SparseIntArray(0);
        layoutIds = layoutInt;
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 6 equals the number of mappers added below, and a new list is returned on each
        // call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talsarex.base.DataBinderMapperImpl());
        result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        result.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        result.add(new com.talsarex.resources.DataBinderMapperImpl());
        result.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With no entries, an id such as 3 maps to 0, so the tag check is skipped and the method
        // returns null. A positive id whose view has no tag would throw instead.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A zero-length array returns null at once, because views[0] would otherwise be out of
        // bounds.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked, so tags on the remaining views do not affect the
        // result.
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
