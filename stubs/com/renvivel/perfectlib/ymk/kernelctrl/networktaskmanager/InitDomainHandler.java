// Stand-in for a part of the skin SDK that is not in the tree: the init request's mode settings.
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

public final class InitDomainHandler {
    private static volatile boolean previewMode;
    volatile boolean developerMode;

    public void setDeveloperMode(boolean developerMode) { this.developerMode = developerMode; }
    public void reset() { developerMode = false; }
    public static void setPreviewMode(boolean enabled) { previewMode = enabled; }
}
