/*
 * Pairs a ReceivedType with its text as an immutable value with structural equality.
 */
package app.data

import app.scan.ReceivedType

data class ReceivedSince(
    val type: ReceivedType,
    val text: String,
)
