/*
 * Records one analytics event through UmaAgent. It waits for UMA initialization, then skips the
 * event if the agent is disabled. Otherwise it stamps the SDK version into the parameters and
 * records the event under its prefixed name and count. It flushes at once when either the test
 * config or InternalSettings asks for that.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.InternalSettings;
import com.renvivel.perfectlib.ymk.kernelctrl.TestConfigHelper;
import com.renvivel.uma.UmaAgent;

import java.util.Map;

final class RecordEventTask implements Runnable {

    private Map params;
    private BaseEvent event;

    public RecordEventTask(Map params, BaseEvent e) {
        this.params = params;
        this.event = e;
    }

    @Override
    public final void run() {
        // Blocks the running thread until initialization completes, ignoring interrupts, so the
        // disabled check below reads a settled state.
        MoreFutures.getUninterruptibly(UmaAgentState.initFuture());
        if (UmaAgentState.isDisabled()) {
            return;
        }
        // Writes into the caller's own map, so the map passed to the constructor gains this key
        // too.
        params.put("sdk_version", "5.22.5.104081307");
        Log.d("CLFlurryAgentHelper", "recordEvent (UMA) name=" + event.getNameWithPrefix() + ", Parameters is " + this.params + ", Count: " + event.getCount());
        UmaAgent.recordEvent(event.getNameWithPrefix(), this.params, event.getCount());
        if (TestConfigHelper.getInstance().isAlwaysFlushCountly() || InternalSettings.current.flushCountly) {
            UmaAgent.flush();
        }
    }
}
