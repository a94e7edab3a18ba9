/*
 * Reacts to the outcome of two selfie steps, chosen by variant, by updating a
 * StoreStateViewModel's flags, text property and event streams. Variant 0 takes a Bitmap and any
 * other variant a String; in both, null counts as failure, which sets busy and posts a
 * ResourceError event to events, while a non-null value updates the progress values and the
 * displayed text.
 */
package seldaro;

import android.graphics.Bitmap;

import androidx.lifecycle.i0_2;

import com.pictime.nocibe.R;

import database.LazyViewModel;

import app.resource.ErrorInfo;
import errors.ResourceError;

import event.ConsumableEvent;

import kx.y_2;

import ly.c1_2;

/**
 * Handles the processed selfie bitmap or the result of storing the selfie.
 */
public final class BitmapResultCallback implements xx.c_2 {
    public final int variant;
    public final StoreStateViewModel viewModel;

    public BitmapResultCallback(StoreStateViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object bitmapObj) {
        StoreStateViewModel vm = this.viewModel;
        switch (this.variant) {
            case 0:
                Bitmap bitmap = (Bitmap) bitmapObj;

                if (bitmap != null) {
                    vm.progressVisible = false;
                    vm.storeStateTextProperty.setValue(vm, StoreStateViewModel.properties[1], vm.resources.getString(R.string.save));
                    // The bitmap itself is wrapped in a ConsumableEvent and handed on through
                    // storeStateData.
                    vm.storeStateData.k(new ConsumableEvent(bitmap));
                } else {
                    vm.busy = true;
                    i0_2 events = vm.events;
                    ErrorInfo.Companion.getClass();
                    events.k(new ConsumableEvent(new ResourceError(R.string.beauty_mirror_image_processing_error)));
                }
                return y_2.a;

            default:
                String url = (String) bitmapObj;

                if (url != null) {
                    // Three progress values are written separately: progressVisibleState gets
                    // TRUE, the progressVisible field true, and the delegated property at
                    // properties[0] FALSE; properties[1] is the text property in both branches.
                    c1_2 mutableStateFlow = vm.progressVisibleState;
                    Boolean bool = Boolean.TRUE;
                    mutableStateFlow.getClass();
                    mutableStateFlow.k(null, bool);
                    vm.progressVisible = true;
                    LazyViewModel lazyViewModel = vm.progressVisibleProperty;
                    fy.o_2[] props = StoreStateViewModel.properties;
                    lazyViewModel.setValue(vm, props[0], Boolean.FALSE);
                    vm.storeStateTextProperty.setValue(vm, props[1], vm.resources.getString(R.string.beauty_mirror_stored_selfie));
                } else {
                    vm.busy = true;
                    i0_2 events = vm.events;
                    ErrorInfo.Companion.getClass();
                    events.k(new ConsumableEvent(new ResourceError(R.string.beauty_mirror_selfie_free_space_error)));
                }
                return y_2.a;
        }
    }
}
