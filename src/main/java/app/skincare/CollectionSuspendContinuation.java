/*
 * Carries the resumption state of ArrayUtils.collectItems: on each resume k stores the delivered
 * result, ORs Integer.MIN_VALUE into label and calls collectItems again with this object so it can
 * continue from its saved place.
 */
package app.skincare;

import java.util.Collection;
import java.util.Iterator;

import app.items.LoadedItem;

import qx.c_2;

import app.util.ArrayUtils;

public final class CollectionSuspendContinuation extends c_2 {
    public Collection collected;
    public int count;
    public Iterator iterator;
    public int label;
    public Object result;
    public LoadedItem target;
    public Collection items;
    public int total;
    public int position;

    public Object element;

    @Override
    public final Object k(Object result) {
        this.result = result;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return ArrayUtils.collectItems(null, this);
    }

    public CollectionSuspendContinuation(ox.c_2 animatorHandle) {
        super(animatorHandle);
    }
}
