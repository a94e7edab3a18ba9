/*
 * Abstract message type extended by the start and retry actions.
 */
package app.skin.model;

public abstract class SylaRexAction extends SylaRexMessage {
}
