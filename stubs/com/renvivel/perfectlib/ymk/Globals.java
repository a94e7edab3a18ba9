// Stand-in for a part of the skin SDK that is not in the tree: holds the application context the SDK was set up with.
package com.renvivel.perfectlib.ymk;

import android.content.Context;

public final class Globals {
    private static volatile Context instance;
    private final Context context;

    public Globals(Context context) { this.context = context; }

    public void onCreate() { instance = context; }

    public static Context getInstance() { return instance; }

    public static void initFully() {}
}
