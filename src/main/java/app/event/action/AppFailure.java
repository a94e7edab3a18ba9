/*
 * Result marker with no fields, exposed as one shared INSTANCE.
 */
package app.event.action;

public final class AppFailure extends AppResult {
    public static final AppFailure INSTANCE = new AppFailure();   // singleton
}
