// Stand-in for a part of the skin SDK that is not in the tree: the event of a skin analysis report being made.
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.List;
import java.util.Map;

public final class MCSDKSkincareDetectCompleteEvent extends BaseEvent {
    public MCSDKSkincareDetectCompleteEvent(List<String> features) {
        super("MCSDK_Skincare_Detect_Complete", "1");
        Map<String, String> params = newBasicParams();
        params.put("features", String.join(",", features));
        setParams(params);
    }
}
