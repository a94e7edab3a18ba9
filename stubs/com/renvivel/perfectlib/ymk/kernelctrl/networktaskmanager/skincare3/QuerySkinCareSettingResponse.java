// Stand-in for a part of the skin SDK that is not in the tree: the skin care settings the SDK server answers.
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3;

import java.util.Map;

public final class QuerySkinCareSettingResponse {
    public Result result;

    public static final class Result {
        public Map<String, String> featureColor;
        public String CheckInventory;
    }
}
