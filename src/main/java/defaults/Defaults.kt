package defaults

/**
 * The outcome of a push SDK call: success or failure.
 */
abstract class Defaults
