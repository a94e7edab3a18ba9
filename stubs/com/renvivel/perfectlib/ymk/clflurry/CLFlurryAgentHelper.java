// Stand-in for a part of the skin SDK that is not in the tree: starts and stops the SDK's usage agent and runs event records.
package com.renvivel.perfectlib.ymk.clflurry;

import android.content.Context;
import com.renvivel.uma.UmaAgent;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CLFlurryAgentHelper {
    private CLFlurryAgentHelper() {}
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    public static volatile String analyticsParam;
    public static volatile boolean needToLogEvents = true;

    public static void init(Context context) {
        UmaAgent.init(context);
        UmaAgentState.markInitialized();
    }

    public static void onStart() { UmaAgent.setActive(true); }

    public static void onStop() { UmaAgent.setActive(false); }
}
