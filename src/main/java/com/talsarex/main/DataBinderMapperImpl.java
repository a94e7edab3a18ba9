/*
 * Data-binding mapper for the main module. A static table maps four layout resource ids to local
 * numbers 1 to 4. Method b checks that a root view's tag names the mapped layout, then builds that
 * layout's binding. Each branch reads views from the array returned by l_2.j by index, clears
 * tags, sets mDirtyFlags under the binding's lock and calls m. Unmapped ids and the array form c
 * yield no binding.
 */
package com.talsarex.main;

import app.binding.MainBottomNavBinding;
import app.binding.MessageDialogBindingImpl;
import app.binding.PaymentWebViewBindingImpl;
import app.binding.SplashScreenBinding;

import app.dispatch.ToStringHelper;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pictime.nocibe.R;

import java.util.ArrayList;
import java.util.List;

import w5.c_2;
import w5.l_2;

public class DataBinderMapperImpl extends c_2 {
    public static final SparseIntArray layoutIds;

    /**
     * Eighteen mappers, matching the initial capacity: the base-adapter library plus seventeen
     * module mappers.
     */
    @Override
    public final List a() {
        ArrayList mappers = new ArrayList(18);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.talsarex.appstart.DataBinderMapperImpl());
        mappers.add(new com.talsarex.base.DataBinderMapperImpl());
        mappers.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        mappers.add(new com.talsarex.seldaro.DataBinderMapperImpl());
        mappers.add(new com.talsarex.debug.DataBinderMapperImpl());
        mappers.add(new com.talsarex.feedback.DataBinderMapperImpl());
        mappers.add(new com.talsarex.forced_update.DataBinderMapperImpl());
        mappers.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        mappers.add(new com.talsarex.in_store.DataBinderMapperImpl());
        mappers.add(new com.talsarex.inbox.DataBinderMapperImpl());
        mappers.add(new com.talsarex.permission.DataBinderMapperImpl());
        mappers.add(new com.talsarex.push.DataBinderMapperImpl());
        mappers.add(new com.talsarex.resources.DataBinderMapperImpl());
        mappers.add(new com.talsarex.scanner.DataBinderMapperImpl());
        mappers.add(new com.talsarex.secure.DataBinderMapperImpl());
        mappers.add(new com.talsarex.skin_care.DataBinderMapperImpl());
        mappers.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final l_2 b(View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Local numbers start at 1 because a missing key reads as 0. A value of 0 or below means
        // the layout is not mapped here and falls through to return null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == 1) {
                // The tag must match exactly. For example, R.layout.activity_main maps to 1, so a
                // view tagged layout/splash_0 fails this check and throws IllegalArgumentException
                // naming the received tag.
                if (!"layout/activity_main_0".equals(tag)) {
                    String message = ToStringHelper.prefixWith(tag, "The tag for activity_main is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new MainBottomNavBinding(view);
            }
            if (localizedLayoutId == 2) {
                if (!"layout/activity_payment_0".equals(tag)) {
                    String message = ToStringHelper.prefixWith(tag, "The tag for activity_payment is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // The array is read by index: element 1 is the WebView and element 0 the
                // ConstraintLayout root. If the layout moves these views, the casts must change
                // with it.
                Object[] bindings = l_2.j(view, 2, null, PaymentWebViewBindingImpl.viewIdsMap);
                WebView webView = (WebView) bindings[1];
                PaymentWebViewBindingImpl paymentBinding = new PaymentWebViewBindingImpl(null, view, webView);
                // -1L sets all 64 bits while the binding is set up. It is replaced by 1L under the
                // lock below.
                paymentBinding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                paymentBinding.o(view);
                synchronized (paymentBinding) {
                    paymentBinding.mDirtyFlags = 1L;
                }
                paymentBinding.m();
                return paymentBinding;
            }
            if (localizedLayoutId == 3) {
                if (!"layout/fragment_dialog_feedback_0".equals(tag)) {
                    String message = ToStringHelper.prefixWith(tag, "The tag for fragment_dialog_feedback is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // For this layout the array has three slots: the LinearLayout root at 0 and
                // TextViews at 1 and 2.
                Object[] bindings = l_2.j(view, 3, null, MessageDialogBindingImpl.viewIdsMap);
                LinearLayout rootLayout = (LinearLayout) bindings[0];
                TextView secondText = (TextView) bindings[2];
                TextView firstText = (TextView) bindings[1];
                MessageDialogBindingImpl dialogBinding = new MessageDialogBindingImpl(null, view, rootLayout);
                dialogBinding.mDirtyFlags = -1L;
                dialogBinding.rootLayout.setTag(null);
                // The other branches call o(view); this branch instead stores the binding on the
                // root view under the dataBinding tag key.
                view.setTag(R.id_2.dataBinding, dialogBinding);
                synchronized (dialogBinding) {
                    dialogBinding.mDirtyFlags = 1L;
                }
                dialogBinding.m();
                return dialogBinding;
            }
            if (localizedLayoutId == 4) {
                if (!"layout/splash_0".equals(tag)) {
                    String message = ToStringHelper.prefixWith(tag, "The tag for splash is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // No id map is passed for the splash layout. Element 1 is the ImageView and
                // element 0 the ConstraintLayout root.
                Object[] bindings = l_2.j(view, 2, null, null);
                ImageView imageView = (ImageView) bindings[1];
                SplashScreenBinding splashBinding = new SplashScreenBinding(null, view, imageView);
                splashBinding.mDirtyFlags = -1L;
                splashBinding.imageView.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                splashBinding.o(view);
                synchronized (splashBinding) {
                    // The splash binding settles at 4L, whereas the payment and dialog branches
                    // use 1L.
                    splashBinding.mDirtyFlags = 4L;
                }
                splashBinding.m();
                return splashBinding;
            }
        }
        // Reached for ids absent from the static table. It is also reached if the table gains a
        // number above 4 without a matching branch.
        return null;
    }

    @Override
    public final l_2 c(View[] views, int layoutId) {
        // Every path yields no binding: empty input and unmapped ids return null, a mapped id
        // whose first view has no tag throws, and all other input returns null.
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
        // A capacity of 4 fits the four entries. Adding a layout needs a new number here and a
        // matching branch in b.
        layoutIds = new SparseIntArray(4);
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.activity_payment, 2);
        layoutIds.put(R.layout.fragment_dialog_feedback, 3);
        layoutIds.put(R.layout.splash, 4);
    }
}
