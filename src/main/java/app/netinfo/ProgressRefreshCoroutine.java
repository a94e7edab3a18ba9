package app.netinfo;

import app.tasks2.SuspendTask;

import jy.a0_2;
import jy.y_2;

import ui.state.ScopedStateHolder;

import xx.e_2;

/**
 * Two coroutine bodies share this class: variant 0 arms the refresh timer, and any other variant
 * refreshes the Wi-Fi info.
 */
public final class ProgressRefreshCoroutine extends qx.i_2 implements e_2 {
    public final int variant;
    public final WifiViewModel viewModel;

    public ProgressRefreshCoroutine(WifiViewModel wifiViewModel, ox.c_2 continuation, int variantRef) {
        super(2, continuation);
        this.variant = variantRef;
        this.viewModel = wifiViewModel;
    }

    @Override
    public final ox.c_2 i(Object scope, ox.c_2 continuation) {
        switch (this.variant) {
            case 0:
                return new ProgressRefreshCoroutine(this.viewModel, continuation, 0);
            default:
                return new ProgressRefreshCoroutine(this.viewModel, continuation, 1);
        }
    }

    /**
     * Runs the body at once on the new copy and always returns Unit.
     */
    public final Object invoke(Object scope, Object continuation) {
        switch (this.variant) {
            case 0:
                ProgressRefreshCoroutine coroutine = (ProgressRefreshCoroutine) i((y_2) scope, (ox.c_2) continuation);
                kx.y_2 unit = kx.y_2.a;
                coroutine.k(unit);
                return unit;
            default:
                ProgressRefreshCoroutine coroutine2 = (ProgressRefreshCoroutine) i((y_2) scope, (ox.c_2) continuation);
                kx.y_2 unit2 = kx.y_2.a;
                coroutine2.k(unit2);
                return unit2;
        }
    }

    @Override
    public final Object k(Object result) {
        switch (this.variant) {
        case 0:
        px.a_2 suspended = px.a_2.COROUTINE_SUSPENDED;
        com.google.common.util.concurrent.b_2.J(result);
        boolean isUnknownWifi = this.viewModel.isUnknownWifi();
        ScopedStateHolder timer = this.viewModel.timer;
        if (isUnknownWifi) {
            // Throws NullPointerException here if timer is null, before any state changes.
            timer.getClass();
            // 0x1D4C0 / 1000 gives 120.
            long j = 0x1D4C0;
            // Countdown is stored in seconds.
            timer.mutableLastUpdate.k((j / 1000));
            timer.mutableEnabled.setValue(true);
            a0_2.x(timer.scope, null, new SuspendTask(timer, null, 13), 3);
        }
        // The checks that follow can switch the timer off again in the same pass, so Wi-Fi being
        // off or a known network wins over the start above.
        if (!((Boolean) this.viewModel.isWifiOn.getValue()).booleanValue()) {
            timer.mutableEnabled.setValue(false);
        }
        if (this.viewModel.isKnownWifi()) {
            timer.mutableEnabled.setValue(false);
        }
        return kx.y_2.a;
        default:
        suspended = px.a_2.COROUTINE_SUSPENDED;
        com.google.common.util.concurrent.b_2.J(result);
        // Passes null to updateWifiInfo.
        this.viewModel.updateWifiInfo(null);
        return kx.y_2.a;
        }
    }
}
