/*
 * Shows the feedback flow in a modal bottom sheet. Its view model is built from the application's
 * Hilt component. A launched effect keyed on key turns the sheet on. The sheet's content and its
 * dismiss path both get the same visibility flag, so either one can hide the sheet.
 */
package app.feedback3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.rememberNavController
import app.feedback4.FeedbackViewModel
import app.store.navigation.AppStoreNavigation
import app.theme.SheetBackground
import dagger.hilt.internal.GeneratedComponentManager
import push.permission.ApplicationComponentImpl

/**
 * The feedback bottom sheet. It opens once for each new [key]; closing it resets the form's flags,
 * calls [onDismiss] and leaves the graph where the next opening starts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(key: Long, onDismiss: () -> Unit, content: AppStoreNavigation) {
    // This is remembered at this level rather than inside the sheet, so the back stack is kept
    // while the sheet is hidden and then shown again.
    val navController = rememberNavController()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showSheet = remember { mutableStateOf(false) }
    // The application must be a Hilt generated component manager whose component is
    // ApplicationComponentImpl; any other application makes this cast throw.
    val component = (LocalContext.current.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponentImpl
    val viewModel: FeedbackViewModel = viewModel(factory = viewModelFactory { initializer { component.feedbackViewModel() } })
    // This runs again only when key changes, so a recomposition with the same key does not reopen
    // a sheet the user closed.
    LaunchedEffect(key) { showSheet.value = true }
    if (showSheet.value) {
        // It is remembered for this view model, callback and controller, so every dismiss request
        // reuses one reset instance while those stay the same.
        val reset = remember(viewModel, onDismiss, navController) { FeedbackResetAction(viewModel, onDismiss, navController, showSheet) }
        ModalBottomSheet(
            onDismissRequest = { reset.invoke() },
            sheetState = sheetState,
            containerColor = SheetBackground,
            scrimColor = Color.Black.copy(alpha = 0.2f),
            content = feedbackSheetContent(viewModel, onDismiss, showSheet, navController, content),
        )
    }
}
