/*
 * Collector callback for load timeouts. Whatever value is emitted is ignored: it logs a
 * WebAppLoadTimeout under the tag "WebAppLoader", then calls handleTimeout on the controller.
 */
package com.talsarex.appstart.domain;

import kx.y_2;

import logging.CrashlyticsLogger;

/** Reports a web app load timeout and lets the controller handle it. */
public final class TimeoutCollector implements ly.i_2 {
    public final WebAppStartController loader;

    public TimeoutCollector(WebAppStartController webAppStartController) {
        this.loader = webAppStartController;
    }

    @Override
    public final Object c(Object obj, ox.c_2 continuation) {
        WebAppStartController webAppStartController = this.loader;
        // Logging comes first, so the timeout is recorded even if handleTimeout throws.
        CrashlyticsLogger.logException("WebAppLoader", new WebAppLoadTimeout());
        webAppStartController.handleTimeout();
        return y_2.a;
    }
}
