/*
 * Mutable holder for one Boolean that may be null, true or false.
 */
package app.scanner3;

public final class FlagHolder {
    public Boolean flag;
}
