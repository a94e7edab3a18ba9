/*
 * Capacitor plugin whose isInStore method sends an in-store flag to web-side listeners as an
 * isInStore event.
 */
package com.talsarex.in_store.plugin;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;

import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(
        name = "UserInStorePlugin"
)
public final class UserInStorePlugin extends Plugin {
    public static final int $stable = 8;

    public final void isInStore(boolean inStore) {
        try {
            // The flag sits inside quotes in the JSON text, so listeners receive the string true
            // or false, not a JSON boolean.
            JSObject call = new JSObject("{isInStore: \'" + inStore + "\'}");
            this.notifyListeners("isInStore", call);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
