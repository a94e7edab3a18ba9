package connection;

import java.net.URLConnection;

/** Called with each URL connection the skin SDK opens, before it is used; nothing watches them here. */
public final class ConnectionHook {
    private ConnectionHook() {}

    public static void onOpen(URLConnection connection) {
    }
}
