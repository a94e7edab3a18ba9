// Stand-in for a part of the skin SDK that is not in the tree: whether the usage agent is set up.
package com.renvivel.perfectlib.ymk.clflurry;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

final class UmaAgentState {
    private UmaAgentState() {}
    private static final SettableFuture<Object> INIT = SettableFuture.create();

    static void markInitialized() { INIT.set("UmaAgent"); }

    static ListenableFuture<Object> initFuture() { return INIT; }

    static boolean isDisabled() { return !CLFlurryAgentHelper.needToLogEvents; }
}
