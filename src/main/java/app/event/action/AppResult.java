/*
 * Empty abstract result type that adds nothing to ListenerMap; AppFailure extends it.
 */
package app.event.action;

public abstract class AppResult extends ListenerMap {
}
