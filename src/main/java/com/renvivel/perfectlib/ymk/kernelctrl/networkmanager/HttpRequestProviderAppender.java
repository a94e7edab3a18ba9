/*
 * Decorates another HttpRequestProvider. Each request it returns gets platform, product, version
 * and versiontype where they are missing, plus an aid parameter taken from UmaIdentity.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.uma.UmaIdentity;

public final class HttpRequestProviderAppender implements HttpRequestProvider {
    private HttpRequestProvider delegate;

    public HttpRequestProviderAppender(HttpRequestProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final HttpRequest get() {
        final HttpRequest httpRequest = this.delegate.get();
        // Fills only the keys that are absent, so values the delegate already set take priority.
        // The aid is added without any check.
        NetworkManager.appendPlatformProductVersionTypeAndOSVersionIfNotAdded(httpRequest);
        httpRequest.addPara("aid", UmaIdentity.getAid(PfCommons.getApplicationContext()));
        return httpRequest;
    }
}
