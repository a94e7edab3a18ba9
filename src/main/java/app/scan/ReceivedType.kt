/*
 * Sealed base for received results such as Product and Url.
 */
package app.scan

sealed class ReceivedType
