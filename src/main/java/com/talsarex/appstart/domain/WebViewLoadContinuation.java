/*
 * Holds the suspended state of loadTenantUrl. The webView and reload fields keep that call's
 * values across suspension, and resumeState holds the label. When resumed, invokeSuspend stores
 * the result, sets the sign bit and calls loadTenantUrl again with itself. The null and false
 * arguments on that call are placeholders.
 */
package com.talsarex.appstart.domain;

import android.webkit.WebView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link LoadTenantUrlUseCase#loadTenantUrl}. */
public final class WebViewLoadContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final LoadTenantUrlUseCase loadTenantUrlUseCase;
    public WebView webView;
    public boolean reload;

    public WebViewLoadContinuation(LoadTenantUrlUseCase loadTenantUrlUseCase, Continuation continuation) {
        super(continuation);
        this.loadTenantUrlUseCase = loadTenantUrlUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the low label bits and adds the sign bit, so loadTenantUrl treats the call as a
        // resume.
        this.resumeState |= Integer.MIN_VALUE;
        return this.loadTenantUrlUseCase.loadTenantUrl(null, false, this);
    }
}
