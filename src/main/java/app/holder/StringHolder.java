/*
 * Holds one public, mutable String field that starts out null.
 */
package app.holder;

public final class StringHolder {
    public String text;
}
