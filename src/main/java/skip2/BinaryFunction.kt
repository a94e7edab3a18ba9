package skip2

/**
 * A callback that takes two values (a composable lambda's composer and changed flags).
 */
interface BinaryFunction : (Any?, Any?) -> Any?
