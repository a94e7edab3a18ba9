/*
 * Marks whether an inspected message is a request or a response.
 */
package app.inspector;

public enum MessageDirection {
    REQUEST,
    RESPONSE,
}
