// Stand-in for a part of the skin SDK that is not in the tree: the event of a feature instance being created.
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.Map;

public final class MCSDKCreateFunctionalityEvent extends BaseEvent {
    public enum Functionality { SKINCARE }

    public MCSDKCreateFunctionalityEvent(Functionality functionality) {
        super("MCSDK_Create_Functionality", "1");
        Map<String, String> params = newBasicParams();
        params.put("functionality", functionality.name().toLowerCase());
        setParams(params);
    }
}
