package app.state

/**
 * The state of a call: running, finished or failed.
 */
abstract class Outcome
