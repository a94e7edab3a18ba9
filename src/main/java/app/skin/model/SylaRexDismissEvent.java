/*
 * Single shared dismiss message extending SylaRexMessage directly, not SylaRexEvent.
 */
package app.skin.model;

public final class SylaRexDismissEvent extends SylaRexMessage {
    public static final SylaRexDismissEvent INSTANCE = new SylaRexDismissEvent();
}
