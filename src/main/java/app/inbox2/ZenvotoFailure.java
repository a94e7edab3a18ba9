/*
 * Field-less failure marker for the inbox2 flow, shared through INSTANCE.
 */
package app.inbox2;

public final class ZenvotoFailure extends ZenvotoAction2 {
    public static final ZenvotoFailure INSTANCE = new ZenvotoFailure(); // singleton
}
