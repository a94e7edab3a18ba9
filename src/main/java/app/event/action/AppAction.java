/*
 * Abstract base that gives every action a title and a type through two getters.
 */
package app.event.action;

public abstract class AppAction {
    public abstract String getTitle();

    public abstract String getType();
}
