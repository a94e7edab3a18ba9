package app.push.zenvoto;

/**
 * Exposes the shared PushPermissionStateProxy instance as a constant named Companion.
 */
public interface ZenvotoDeviceApi {
    PushPermissionStateProxy Companion = PushPermissionStateProxy.INSTANCE;
}
