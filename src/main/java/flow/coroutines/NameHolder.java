/*
 * Immutable holder for a single string that is set once in the constructor.
 */
package flow.coroutines;

public final class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }

}
