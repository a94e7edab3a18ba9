// Stand-in for a part of the skin SDK that is not in the tree: the install's random id for the usage agent.
package com.renvivel.uma;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class UmaIdentity {
    private UmaIdentity() {}
    public static String getAid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("perfectlib", Context.MODE_PRIVATE);
        String aid = prefs.getString("AID", null);
        if (aid == null) {
            aid = UUID.randomUUID().toString();
            prefs.edit().putString("AID", aid).apply();
        }
        return aid;
    }
}
