/*
 * Screen state: the look title and an optional image URL.
 */
package app.ui.actions

data class SeldaRoStartUiState(val title: String, val imageUrl: String?)
