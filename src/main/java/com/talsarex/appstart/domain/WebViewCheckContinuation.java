/*
 * A two-argument suspend lambda that probes whether the system WebView can load by calling
 * CookieManager.getInstance. It catches any Throwable from that call and keeps it as a Result
 * failure. If a failure occurs, it hands the logger a WebViewNotAvailableException wrapping the
 * cause, tagged with SystemWebViewCheck's class name. create makes a copy bound to the given
 * scope. invoke runs that copy once with Unit. invokeSuspend has no suspension point, so one pass
 * finishes the check and it returns Unit whether or not the probe failed.
 */
package com.talsarex.appstart.domain;

import android.webkit.CookieManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Checks that the system WebView can be loaded by touching the CookieManager. */
public final class WebViewCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the object passed to create, which is read back as the coroutine scope.
     */
    public Object value;
    public final SystemWebViewCheck webViewCheck;

    public WebViewCheckContinuation(SystemWebViewCheck systemWebViewCheck, Continuation continuation) {
        // Arity 2 matches the Function2 shape: the scope plus the continuation.
        super(2, continuation);
        this.webViewCheck = systemWebViewCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh copy bound to obj, runs it, and returns unit whatever invokeSuspend returns.
        WebViewCheckContinuation check = (WebViewCheckContinuation) create(obj, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WebViewCheckContinuation check = new WebViewCheckContinuation(this.webViewCheck, continuation);
        // invokeSuspend reads this back as the coroutine scope.
        check.value = obj;
        return check;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failed Result. A resume with Unit, as invoke
        // does, passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        Object cookieManager;
        // Any Throwable from getInstance is captured below instead of propagating, so a broken
        // WebView cannot crash the caller.
        try {
            CookieManager instance = CookieManager.getInstance();
            cookieManager = instance;
        } catch (Throwable e) {
            cookieManager = kotlin.ResultKt.createFailure(e);
        }
        // A successful probe leaves a CookieManager here, which is not a Result.Failure, so error
        // stays null and nothing is logged.
        Throwable error = cookieManager instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) cookieManager).exception : null;
        if (error != null) {
            // The cause is wrapped rather than rethrown, so the failure is only reported and the
            // lambda still completes normally.
            this.webViewCheck.getLogger().invoke(SystemWebViewCheck.class.getName(), new WebViewNotAvailableException(error));
        }
        return kotlin.Unit.INSTANCE;
    }
}
