/*
 * Data-binding mapper for this module with an empty layout table. Both getDataBinder overloads
 * return null for every input, so layout resolution falls to the seven mappers returned by
 * collectDependencies.
 */
package com.talsarex.inbox;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    @Override
    public final List collectDependencies() {
        // The capacity of 7 matches the mappers added: the base-adapter library plus six sibling
        // modules.
        ArrayList mappers = new ArrayList(7);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.talsarex.base.DataBinderMapperImpl());
        mappers.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        mappers.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        mappers.add(new com.talsarex.push.DataBinderMapperImpl());
        mappers.add(new com.talsarex.resources.DataBinderMapperImpl());
        mappers.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An absent key reads as 0 in SparseIntArray. With the table as the static block builds
        // it, every id takes this branch, so the tag check below is not reached.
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
        // An empty array returns null before the table is read. A non-empty one hits the same
        // empty-table miss.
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
