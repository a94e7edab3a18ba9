package app.device;

public final class SdkCheckHolder {
    /**
     * One VersionCheck created when this class loads, shared by all callers.
     */
    public static final VersionCheck Companion = new VersionCheck();
    public String label;

    /**
     * The device's name as its owner set it, or its model where none is set; kept as the label.
     */
    public String resolveLabel(android.content.Context context) {
        String name = android.provider.Settings.Global.getString(context.getContentResolver(), android.provider.Settings.Global.DEVICE_NAME);
        label = name != null && !name.isEmpty() ? name : android.os.Build.MODEL;
        return label;
    }
}
