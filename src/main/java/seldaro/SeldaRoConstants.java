/*
 * Abstract holder exposing one shared ConstantsCompanion instance through Companion.
 */
package seldaro;

public abstract class SeldaRoConstants {
    public static final ConstantsCompanion Companion = new ConstantsCompanion();
}
