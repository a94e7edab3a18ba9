/*
 * Contract for objects that can report a title string.
 */
package ui.contracts;

public interface Labeled {
    String getTitle();
}
