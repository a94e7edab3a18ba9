/*
 * Immutable screen state holding the selected in-store answer and the location permission flag.
 */
package app.instore.question

import app.store.state.InStoreAnswer

data class InStoreQuestionUiState(
  val selectedInStoreAnswer: InStoreAnswer,
  val locationPermissionEnabled: Boolean,
)
