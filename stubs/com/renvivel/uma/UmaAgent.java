// Stand-in for the skin SDK's usage analytics agent (an analytics service, not rebuilt): keeps the events it is given and
// sends nothing.
package com.renvivel.uma;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UmaAgent {
    private UmaAgent() {}
    static final List<String> RECORDED = new ArrayList<>();
    private static volatile boolean active;

    public static void init(Context context) {}

    public static void setActive(boolean value) { active = value; }

    public static synchronized void recordEvent(String name, Map<?, ?> params, int count) {
        RECORDED.add(name + " x" + count + " " + params);
    }

    public static void flush() {}
}
