package app.device;

public final class SdkCheckHolder {
    /**
     * One VersionCheck created when this class loads, shared by all callers.
     */
    public static final VersionCheck Companion = new VersionCheck();
    public String label;
}
