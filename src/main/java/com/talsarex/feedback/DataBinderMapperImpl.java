/*
 * Resolves data bindings for this module's layouts and names the five mappers of the modules it
 * builds on, so the data binding runtime can ask each of them in turn. Since layoutIds starts
 * empty, both getDataBinder overloads come back with null.
 */
package com.talsarex.feedback;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout ids and values are this module's ids. A missing key reads as 0, which means
     * no binding here.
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
        // Capacity 5 fits the five mappers that follow, and the list is built fresh on each call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talsarex.base.DataBinderMapperImpl());
        result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        result.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        result.add(new com.talsarex.resources.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With an empty table, get returns 0 for any id, such as 7, so the view's tag is never
        // read and the method returns null.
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
        // Returns null for a zero-length array first, because reading views[0] would throw on it.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
