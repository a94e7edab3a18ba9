package com.talsarex.appstart.domain;

import android.webkit.CookieManager;

import jy.y_2;

import logging.CrashlyticsLogger;

/** Checks that the system WebView can be loaded by touching the CookieManager. */
public final class WebViewCheckContinuation extends qx.i_2 implements xx.e_2 {
    public Object value;
    public final SystemWebViewCheck webViewCheck;

    public WebViewCheckContinuation(SystemWebViewCheck systemWebViewCheck, ox.c_2 continuation) {
        super(2, continuation);
        this.webViewCheck = systemWebViewCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh copy bound to obj, runs it, and returns unit whatever k returns.
        WebViewCheckContinuation check = (WebViewCheckContinuation) i(obj, (ox.c_2) continuation);
        kx.y_2 unit = kx.y_2.a;
        check.k(unit);
        return unit;
    }

    @Override
    public final ox.c_2 i(Object obj, ox.c_2 continuation) {
        WebViewCheckContinuation check = new WebViewCheckContinuation(this.webViewCheck, continuation);
        // k reads this back as the coroutine scope.
        check.value = obj;
        return check;
    }

    @Override
    public final Object k(Object obj) {
        y_2 coroutineScope = (y_2) this.value;
        px.a_2 coroutineSuspended = px.a_2.COROUTINE_SUSPENDED;
        com.google.common.util.concurrent.b_2.J(obj);
        Object cookieManager;
        // getInstance can throw when the system WebView cannot be loaded; catching every Throwable
        // keeps that from ending startup.
        try {
            CookieManager instance = CookieManager.getInstance();
            cookieManager = instance;
        } catch (Throwable e) {
            cookieManager = com.google.common.util.concurrent.b_2.s(e);
        }
        Throwable error = kx.l_2.a(cookieManager);
        // A non-null error is reported to Crashlytics, wrapped in WebViewNotAvailableException;
        // the check completes normally either way.
        if (error != null) {
            CrashlyticsLogger.logException(SystemWebViewCheck.class.getName(), new WebViewNotAvailableException(error));
        }
        return kx.y_2.a;
    }
}
