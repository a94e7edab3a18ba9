// Stand-in for a part of the skin SDK that is not in the tree: the SDK's test configuration (none here).
package com.renvivel.perfectlib.ymk.kernelctrl;

public final class TestConfigHelper {
    private static final TestConfigHelper INSTANCE = new TestConfigHelper();
    public static TestConfigHelper getInstance() { return INSTANCE; }
    public boolean isConfigExist() { return false; }
    public boolean isAlwaysFlushCountly() { return false; }
}
