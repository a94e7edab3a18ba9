package app.inspector

/**
 * One item of a transaction's payload as the inspector shows it: a text or an image.
 */
abstract class Result
