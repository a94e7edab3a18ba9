package skip2

/**
 * A callback that takes one value.
 */
interface ValueCallback2 : (Any?) -> Any?
