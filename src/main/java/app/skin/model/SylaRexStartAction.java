/*
 * Single shared start message, a concrete action with no fields.
 */
package app.skin.model;

public final class SylaRexStartAction extends SylaRexAction {
    public static final SylaRexStartAction INSTANCE = new SylaRexStartAction();
}
