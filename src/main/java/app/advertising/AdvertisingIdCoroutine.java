/*
 * Runs as a Kotlin coroutine body that reads the device advertising id through Google Play
 * services, using the context held in AdvertisingParams. invoke calls create to make a fresh
 * instance, with the scope kept in L$0, and then runs invokeSuspend once with Unit. The body never
 * suspends. It returns the id string, or null when the lookup throws anything other than
 * cancellation or out-of-memory.
 */
package app.advertising;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AdvertisingIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the scope argument; invokeSuspend casts it back to CoroutineScope.
     */
    public Object L$0;
    public final AdvertisingParams params;

    public AdvertisingIdCoroutine(AdvertisingParams advertisingParams, Continuation continuation) {
        super(2, continuation);
        this.params = advertisingParams;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdvertisingIdCoroutine advertisingIdCoroutine = new AdvertisingIdCoroutine(this.params, continuation);
        advertisingIdCoroutine.L$0 = obj;
        return advertisingIdCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        return ((AdvertisingIdCoroutine) create((CoroutineScope) obj, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineSingletons coroutineSuspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value holds a failure, so the lookup never starts after an
        // error.
        ResultKt.throwOnFailure(obj);
        AdvertisingParams advertisingParams = this.params;
        try {
            str = AdvertisingIdClient.getAdvertisingIdInfo(advertisingParams.context).getId();
        } catch (Throwable th) {
            // Cancellation and out-of-memory errors are rethrown; any other failure yields no id
            if (th instanceof CancellationException) {
                throw (CancellationException) th;
            }
            if (th instanceof OutOfMemoryError) {
                throw (OutOfMemoryError) th;
            }
            str = null;
        }
        return str;
    }
}
