/*
 * Adapts several callback types to an RxJava Consumer: accept picks a cast from variant and passes
 * the received value straight to that callback's invoke. Each branch does only this forwarding, so
 * the behaviour comes entirely from the callback given to the constructor.
 */
package seldaro;

import app.ui.actions.LookResultCallback;
import app.ui.actions.StartSeldaRoViewModel;

import com.talsarex.seldaro.ui.SeldaRoActivity;

import app.resource.ErrorStreamFunction;

import app.flow.ItemFactory;
import app.flow.SwitchLambda;

import io.reactivex.functions.Consumer;

import looks.ui.SelectLookEventHandler;
import looks.ui.SelectLookViewModel;

import app.welrotia.SeldaRoCallback;
import mirror.BeautyMirrorCompanion;
import app.welrotia.SeldaRoViewModel;
import app.welrotia.ForwardingCallback;

/**
 * Consumer that forwards the received result to the contained callback.
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer {
    /**
     * 0 and 1 expect a BitmapResultCallback, 2 a LookResultCallback, 3 an ItemFactory, 4 an
     * ErrorStreamFunction, 5 to 7 a SeldaRoCallback, 8 and 9 a ForwardingCallback, 10 a
     * SwitchLambda, and any other value a SelectLookEventHandler.
     */
    public final int variant;
    /**
     * Held as the common xx.c_2 type; if its runtime type does not match variant, accept throws
     * ClassCastException before invoke runs.
     */
    public final xx.c_2 callback;

    public ResultConsumer(int variant, xx.c_2 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    /**
     * The received value is passed unchanged, and whatever invoke returns is dropped because
     * accept returns void.
     */
    @Override
    public final void accept(Object result) {
        int var = this.variant;

        switch (var) {
            case 0:
                BitmapResultCallback bmap = (BitmapResultCallback) this.callback;
                fy.o_2[] props = StoreStateViewModel.properties;
                bmap.invoke(result);
                break;
            case 1:
                BitmapResultCallback bmap1 = (BitmapResultCallback) this.callback;
                fy.o_2[] props1 = StoreStateViewModel.properties;
                bmap1.invoke(result);
                break;
            case 2:
                LookResultCallback lmap = (LookResultCallback) this.callback;
                fy.o_2[] props2 = StartSeldaRoViewModel.propertyDelegates;
                lmap.invoke(result);
                break;
            case 3:
                ((ItemFactory) this.callback).invoke(result);
                break;
            case 4:
                ((ErrorStreamFunction) this.callback).invoke(result);
                break;
            case 5:
                SeldaRoCallback bvmap = (SeldaRoCallback) this.callback;
                BeautyMirrorCompanion companion = SeldaRoActivity.Companion;
                bvmap.invoke(result);
                break;
            case 6:
                SeldaRoCallback bvmap2 = (SeldaRoCallback) this.callback;
                BeautyMirrorCompanion companion2 = SeldaRoActivity.Companion;
                bvmap2.invoke(result);
                break;
            case 7:
                SeldaRoCallback bvmap3 = (SeldaRoCallback) this.callback;
                BeautyMirrorCompanion companion3 = SeldaRoActivity.Companion;
                bvmap3.invoke(result);
                break;
            case 8:
                ForwardingCallback fmap = (ForwardingCallback) this.callback;
                fy.o_2[] delegates = SeldaRoViewModel.delegatedProperties;
                fmap.invoke(result);
                break;
            case 9:
                ForwardingCallback fmap2 = (ForwardingCallback) this.callback;
                fy.o_2[] delegates2 = SeldaRoViewModel.delegatedProperties;
                fmap2.invoke(result);
                break;
            case 10:
                ((SwitchLambda) this.callback).invoke(result);
                break;
            // The default branch also takes out-of-range values such as 11 or -1, so a bad variant
            // surfaces as a ClassCastException unless the callback is a SelectLookEventHandler.
            default:
                SelectLookEventHandler imap = (SelectLookEventHandler) this.callback;
                fy.o_2[] delegates3 = SelectLookViewModel.delegatedProperties;
                imap.invoke(result);
                break;
        }
    }
}
