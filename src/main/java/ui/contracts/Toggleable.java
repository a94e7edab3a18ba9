/*
 * Contract for objects that report whether they are enabled.
 */
package ui.contracts;

public interface Toggleable {
    boolean isEnabled();
}
