package app.skin.model;

/**
 * Abstract message type that adds no members to SylaRexMessage.
 */
public abstract class SylaRexEvent extends SylaRexMessage {
}
