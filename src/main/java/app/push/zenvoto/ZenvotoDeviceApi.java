package app.push.zenvoto;

/**
 * Exposes the shared PushPermissionStateProxy instance as a constant named Companion, and gives the
 * push-preferences repository to code that is not injected (the worker).
 */
public interface ZenvotoDeviceApi {
    PushPermissionStateProxy Companion = PushPermissionStateProxy.INSTANCE;

    ZenvotoUpdateDeviceRepository getZenvotoUpdateDeviceRepository();
}
