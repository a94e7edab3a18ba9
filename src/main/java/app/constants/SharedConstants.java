/*
 * Abstract holder that exposes one shared companion instance through a static field.
 */
package app.constants;

public abstract class SharedConstants {
    public static final SharedConstantsCompanion Companion = new SharedConstantsCompanion();
}
