/*
 * ReceivedType variant that carries its value as a plain String.
 */
package app.scan

data class Url(val value: String) : ReceivedType()
