// Stand-in for a part of the skin SDK that is not in the tree: where the app's native libraries lie.
package com.renvivel.common;

public final class PfCommonsJni {
    private PfCommonsJni() {}
    public static String getNativeLibraryPath() {
        return PfCommons.getApplicationContext().getApplicationInfo().nativeLibraryDir;
    }
}
