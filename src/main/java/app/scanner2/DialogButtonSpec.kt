/*
 * Pairs a button label's string resource with its click action.
 */
package app.scanner2

data class DialogButtonSpec(
    val textRes: Int,
    val onClick: () -> Unit
)
