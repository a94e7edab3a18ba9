// Stand-in for a part of the skin SDK that is not in the tree: an SDK usage event, recorded through the usage agent.
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.HashMap;
import java.util.Map;

public class BaseEvent {
    private final String name;
    private final String version;
    private Map<String, String> params = new HashMap<>();

    public BaseEvent(String name, String version) {
        this.name = name;
        this.version = version;
    }

    protected final void setParams(Map<String, String> params) { this.params = params; }

    protected final Map<String, String> newBasicParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ver", version);
        return params;
    }

    final String getNameWithPrefix() { return "YMK_" + name; }

    final int getCount() { return 1; }

    public final void send() {
        if (CLFlurryAgentHelper.needToLogEvents) CLFlurryAgentHelper.EXECUTOR.execute(new RecordEventTask(new HashMap<>(params), this));
    }
}
