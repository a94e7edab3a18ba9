/*
 * A suspend lambda with two bodies selected by variant. Variant 0 arms or disarms the Wi-Fi
 * countdown in the view model's timer holder, and any other variant refreshes Wi-Fi info with
 * null. Neither body has a suspension point, so invoke runs a fresh copy straight through and
 * returns Unit.
 */
package app.netinfo;

import app.tasks2.SuspendTask;

import jy.a0_2;
import jy.y_2;

import ui.state.ScopedStateHolder;

import kotlin.jvm.functions.Function2;

public final class ProgressRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final WifiViewModel viewModel;

    public ProgressRefreshCoroutine(WifiViewModel wifiViewModel, kotlin.coroutines.Continuation continuation, int variantRef) {
        super(2, continuation);
        this.variant = variantRef;
        this.viewModel = wifiViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        // The scope is unused; variant 0 is copied as is, and every other variant becomes 1 in the
        // new instance.
        switch (this.variant) {
            case 0:
                return new ProgressRefreshCoroutine(this.viewModel, continuation, 0);
            default:
                return new ProgressRefreshCoroutine(this.viewModel, continuation, 1);
        }
    }

    /**
     * A new coroutine is created for each call and its body runs at once with Unit, so this
     * instance is never resumed itself.
     */
    public final Object invoke(Object scope, Object continuation) {
        switch (this.variant) {
            case 0:
                ProgressRefreshCoroutine coroutine = (ProgressRefreshCoroutine) create((y_2) scope, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                ProgressRefreshCoroutine coroutine2 = (ProgressRefreshCoroutine) create((y_2) scope, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
        case 0:
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed prior result is rethrown before any timer state changes.
        kotlin.ResultKt.throwOnFailure(result);
        boolean isUnknownWifi = this.viewModel.isUnknownWifi();
        ScopedStateHolder timer = this.viewModel.timer;
        if (isUnknownWifi) {
            timer.getClass();
            // The hex constant equals 120000, so the value stored is 120000 / 1000 = 120.
            long j = 0x1D4C0;
            // Countdown is stored in seconds.
            timer.mutableLastUpdate.k((j / 1000));
            timer.mutableEnabled.setValue(true);
            a0_2.x(timer.scope, null, new SuspendTask(timer, null, 13), 3);
        }
        // These checks run after the unknown-Wi-Fi branch, so if Wi-Fi is off or the network is
        // known, the timer ends disabled even when it was just enabled.
        if (!((Boolean) this.viewModel.isWifiOn.getValue()).booleanValue()) {
            timer.mutableEnabled.setValue(false);
        }
        if (this.viewModel.isKnownWifi()) {
            timer.mutableEnabled.setValue(false);
        }
        return kotlin.Unit.INSTANCE;
        default:
        suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(result);
        // Every variant other than 0 only refreshes Wi-Fi info, passing null.
        this.viewModel.updateWifiInfo(null);
        return kotlin.Unit.INSTANCE;
        }
    }
}
