// Stand-in for the skin SDK's licence server client (the maker's authorization server, which can't be had): as a licence
// server stand-in it always refuses, so the SDK's init fails with AuthorizationFailedException (401).
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;

public final class NetworkTaskManagerHolder {
    private static final NetworkTaskManagerHolder INSTANCE = new NetworkTaskManagerHolder();
    private static final InitDomainHandler INIT_DOMAIN_HANDLER = new InitDomainHandler();

    public static NetworkTaskManagerHolder get() { return INSTANCE; }

    public static InitDomainHandler getInitDomainHandler() { return INIT_DOMAIN_HANDLER; }

    public ListenableFuture<InitResponse> init() {
        return Futures.immediateFailedFuture(new AuthorizationFailedException(401, "Unauthorized"));
    }
}
