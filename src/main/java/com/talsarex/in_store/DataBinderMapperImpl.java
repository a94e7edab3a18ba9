/*
 * Data-binding mapper for this module that maps no layouts of its own. Its id table is empty, so
 * both getDataBinder overloads return null, and layout resolution is left to the mappers returned
 * by collectDependencies.
 */
package com.talsarex.in_store;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    /**
     * Returns a new list holding the base-adapter library mapper and three sibling module mappers,
     * which the data-binding runtime can consult for layouts this module does not map.
     */
    @Override
    public final List collectDependencies() {
        ArrayList mappers = new ArrayList(4);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.talsarex.base.DataBinderMapperImpl());
        mappers.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        mappers.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key. With the empty table built below, any
        // layoutId, say 42, reads as 0, so this branch returns null before the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        } else if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        } else if (layoutIds.get(layoutId) <= 0) {
            return null;
        } else if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    static {
        SparseIntArray ids = new SparseIntArray(0);
        layoutIds = ids;
    }
}
