package skip2

/**
 * A callback that takes no value.
 */
interface ActionCallback : () -> Any?
