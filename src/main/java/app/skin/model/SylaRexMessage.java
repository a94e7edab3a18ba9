package app.skin.model;

/** Base of the messages the skin analysis hands to its screens. */
public abstract class SylaRexMessage {
}
