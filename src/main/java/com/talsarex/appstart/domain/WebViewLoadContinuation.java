package com.talsarex.appstart.domain;

import android.webkit.WebView;

/** Suspend state of {@link LoadTenantUrlUseCase#loadTenantUrl}. */
public final class WebViewLoadContinuation extends qx.c_2 {
    public Object result;
    public int resumeState;
    public final LoadTenantUrlUseCase loadTenantUrlUseCase;
    public WebView webView;
    public boolean reload;

    public WebViewLoadContinuation(LoadTenantUrlUseCase loadTenantUrlUseCase, qx.c_2 continuation) {
        super(continuation);
        this.loadTenantUrlUseCase = loadTenantUrlUseCase;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits, marking this call as a resume.
        this.resumeState |= Integer.MIN_VALUE;
        // On resume the null and false arguments are placeholders; this object carries the state.
        return LoadTenantUrlUseCase.loadTenantUrl(this.loadTenantUrlUseCase, null, false, this);
    }
}
