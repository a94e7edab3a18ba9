package app.inbox2

/**
 * An action an inbox message offers: an app event, a custom event, an external URL or a dismiss.
 */
abstract class ZenvotoAction
