/*
 * A binding records its views and the fields it watches in numbered slots. Through
 * updateRegistration, a change in a watched field comes back to handleFieldChange; if the
 * generated onFieldChange accepts it, requestRebind posts a single executePendingBindings to the
 * main looper. A LiveData field is observed only once a lifecycle owner exists.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.WeakHashMap;

/**
 * Stand-in for the data binding runtime's ViewDataBinding (the runtime AAR is not served here;
 * databinding-common has only Observable and the annotations). It keeps the root view and the
 * lifecycle owner, finds a layout's views for the generated bindings, watches the LiveData and
 * Observable fields a binding registers, and runs the binding's executeBindings when one changes.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /** Creates the listener that watches an Observable field of a binding. */
    public interface CreateWeakListener {
        WeakListener create(ViewDataBinding binding, int localFieldId);
    }

    /**
     * Unlike the library's WeakListener, which holds its binding weakly, each listener here keeps
     * its binding strongly through mBinding.
     */
    public static final CreateWeakListener CREATE_PROPERTY_LISTENER = PropertyListener::new;

    private static final WeakHashMap<View, ViewDataBinding> BOUND = new WeakHashMap<>();

    private final View mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebind = this::executePendingBindings;
    private boolean mPendingRebind;
    private LifecycleOwner mLifecycleOwner;
    protected final WeakListener[] mLocalFieldObservers;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new WeakListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** LiveData fields registered before an owner was set are observed from now on. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        mLifecycleOwner = owner;
        for (WeakListener listener : mLocalFieldObservers) {
            if (listener instanceof LiveDataListener) {
                ((LiveDataListener) listener).observe(owner);
            }
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(Object object, int localFieldId, int fieldId);

    /** Marks every binding dirty and runs them again; the generated bindings override it. */
    public void invalidateAll() {
        requestRebind();
    }

    public void executePendingBindings() {
        mPendingRebind = false;
        mHandler.removeCallbacks(mRebind);
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs the pending bindings on the main thread's next turn, once. */
    protected void requestRebind() {
        // Unlike the library, a rebind is queued with a plain Handler post, not a frame callback,
        // and is not skipped while the lifecycle owner is below STARTED.
        if (!mPendingRebind) {
            mPendingRebind = true;
            mHandler.post(mRebind);
        }
    }

    public void setRootTag(View view) {
        BOUND.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return BOUND.get(view);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, LiveDataListener::new);
    }

    /** Watches observable in slot localFieldId, replacing what the slot watched before. */
    protected boolean updateRegistration(int localFieldId, Object observable, CreateWeakListener creator) {
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.mTarget == observable) {
                return false;
            }
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return false;
        }
        listener = creator.create(this, localFieldId);
        mLocalFieldObservers[localFieldId] = listener;
        listener.setTarget(observable);
        return true;
    }

    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(object, localFieldId, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Finds the views of a layout: the root at index 0, a view tagged "binding_N" at N, and a view
     * whose id viewsWithIds names at that index. An included layout's root goes to its index.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, includes, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup group, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int index = -1;
            Object tag = child.getTag();
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                index = Integer.parseInt(((String) tag).substring("binding_".length()));
            } else if (child.getId() != View.NO_ID && viewsWithIds != null) {
                index = viewsWithIds.get(child.getId(), -1);
            }
            if (index < 0 && includes != null && tag instanceof String) {
                index = includes.indexOf((String) tag);
            }
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = child;
            }
            if (child instanceof ViewGroup) {
                mapChildren((ViewGroup) child, bindings, includes, viewsWithIds);
            }
        }
    }

    /** The layouts a binding includes: for each parent index, their tags, indexes and layout ids. */
    public static class IncludedLayouts {
        public String[][] layouts;
        public int[][] indexes;
        public int[][] layoutIds;

        int indexOf(String tag) {
            for (int i = 0; i < layouts.length; i++) {
                if (layouts[i] == null) {
                    continue;
                }
                for (int j = 0; j < layouts[i].length; j++) {
                    if (tag.startsWith("layout/" + layouts[i][j] + "_")) {
                        return indexes[i][j];
                    }
                }
            }
            return -1;
        }
    }

    /** What watches one field of a binding. */
    public abstract static class WeakListener {
        protected final ViewDataBinding mBinding;
        protected final int mLocalFieldId;
        protected Object mTarget;

        protected WeakListener(ViewDataBinding binding, int localFieldId) {
            mBinding = binding;
            mLocalFieldId = localFieldId;
        }

        public Object getTarget() {
            return mTarget;
        }

        void setTarget(Object target) {
            mTarget = target;
            addListener(target);
        }

        public boolean unregister() {
            boolean had = mTarget != null;
            if (had) {
                removeListener(mTarget);
            }
            mTarget = null;
            return had;
        }

        protected abstract void addListener(Object target);

        protected abstract void removeListener(Object target);
    }

    private static final class PropertyListener extends WeakListener {
        private final Observable.OnPropertyChangedCallback mCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mTarget == sender) {
                    mBinding.handleFieldChange(mLocalFieldId, sender, propertyId);
                }
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        protected void addListener(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(mCallback);
        }

        @Override
        protected void removeListener(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(mCallback);
        }
    }

    private static final class LiveDataListener extends WeakListener implements Observer<Object> {
        private LifecycleOwner mOwner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        protected void addListener(Object target) {
            // Observing an owner that is already started delivers the current value at once. The
            // library ignores that first call while it registers; here it reaches onFieldChange
            // and can queue a rebind.
            observe(mBinding.mLifecycleOwner);
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            LiveData<Object> data = (LiveData<Object>) mTarget;
            if (data == null) {
                return;
            }
            if (mOwner != null) {
                data.removeObserver(this);
            }
            mOwner = owner;
            if (owner != null) {
                data.observe(owner, this);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void removeListener(Object target) {
            ((LiveData<Object>) target).removeObserver(this);
            mOwner = null;
        }

        @Override
        public void onChanged(Object value) {
            mBinding.handleFieldChange(mLocalFieldId, mTarget, 0);
        }
    }
}
