// Stand-in for a part of the skin SDK that is not in the tree: the SDK's shared Gson.
package com.renvivel.common.gson;

import com.google.gson.Gson;

public final class GsonHelper {
    private GsonHelper() {}
    public static final Gson GSON = new Gson();
}
