package app.instore.question

/** What the in-store question screen reports to [InStoreQuestionViewModel.onEvent]. */
sealed interface InStoreEvent

/** The user confirms the selected answer. */
data object OnContinueClicked : InStoreEvent

/** The location permission request's result; a denial may still let the user go on. */
data class OnLocationPermissionResult(val granted: Boolean, val proceedWithoutPermission: Boolean) : InStoreEvent
