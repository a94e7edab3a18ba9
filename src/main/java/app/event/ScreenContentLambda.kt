/*
 * Renders one of four composable bodies picked by id, reading the untyped ref and context as the
 * types that branch needs. Id 0 shows the inbox overview from the current value of an x2_2. Id 1
 * shows navigation content and then registers a back handler. Id 2 shows ScreenContent with the
 * result of ScreenStates.rememberState, and the last branch observes a scan result and shows a
 * retake button. Each handler is rebuilt only when its check on the composer returns true or L()
 * returns l_2.a; otherwise the object L() returned is passed on.
 */
package app.event

import androidx.compose.runtime.l_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.x2_2
import app.activity.ScannerUtilsKt
import app.callbacks.ValueForwarder
import app.camera.SylaRexAction
import app.camera.SylaRexViewModel
import app.inbox3.InboxOverviewMessageState
import app.navigation.CallbackAction
import app.navigation.NavigationCallback
import app.screen.ScreenContent
import app.screenstate.ScreenStates
import app.sylarex.nav.NavigationHandlers
import app.sylarex.ui.SylaRexControls
import app.zenmetor.SylaRexScreens
import inbox.InboxViewModel
import skip2.ActionCallback
import skip2.ComposableContent
import skip2.ValueCallback2
import w8.i0_2

class ScreenContentLambda(
    val ref: Any,
    val id: Int,
    val context: Any,
) : ComposableContent {
    /**
     * Only p2 is read, and it must be an s_2 or the cast throws. Any id other than 0, 1 or 2 takes
     * the last branch, which expects a ValueCallback2 ref and a SylaRexViewModel context.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (id) {
            0 -> {
                val viewModel = ref as InboxViewModel
                val stateHolder = context as x2_2
                val composer = p2 as s_2
                // The value is read and cast on each call. A value of another type throws
                // ClassCastException before any handler is built.
                val uiState = stateHolder.value as InboxOverviewMessageState
                val archiveChanged = composer.h(viewModel)
                var onArchiveEx = composer.L()
                if (archiveChanged || onArchiveEx === l_2.a) {
                    // InboxActionHandler id 2 expects an AppAction, while id 3 below expects a
                    // message id String. Both capture only viewModel, so only its h check decides
                    // whether they are rebuilt.
                    onArchiveEx = InboxActionHandler(viewModel, 2)
                    composer.i0(onArchiveEx)
                }
                val markAsReadChanged = composer.h(viewModel)
                var onMarkAsReadEx = composer.L()
                if (markAsReadChanged || onMarkAsReadEx === l_2.a) {
                    onMarkAsReadEx = InboxActionHandler(viewModel, 3)
                    composer.i0(onMarkAsReadEx)
                }
                SylaRexScreens.inboxOverviewScreen(
                    uiState,
                    onArchiveEx as ValueCallback2,
                    onMarkAsReadEx as ValueCallback2,
                    composer,
                    0
                )
            }
            1 -> {
                val viewModel = ref as InboxViewModel
                val uiState = context as ActionCallback
                val composer = p2 as s_2
                val selectedChanged = composer.h(viewModel)
                var onSelected = composer.L()
                if (selectedChanged || onSelected === l_2.a) {
                    onSelected = InboxCallback(viewModel, 1)
                    composer.i0(onSelected)
                }
                // navigationContent runs before onClose is looked up, so the back handler's L and
                // i0 calls come after it on every call.
                NavigationHandlers.navigationContent(onSelected as ActionCallback, uiState, composer, 0)
                val closeChanged = composer.f(uiState)
                var onClose = composer.L()
                if (closeChanged || onClose === l_2.a) {
                    onClose = CallbackAction(14, uiState)
                    composer.i0(onClose)
                }
                // backHandler gets false first and 0 and 1 as the trailing arguments. Its callback
                // is CallbackAction case 14 over the ActionCallback held in context.
                NavigationHandlers.backHandler(false, onClose as ActionCallback, composer, 0, 1)
            }
            2 -> {
                val hostEx = ref as i0_2
                val uiState = context as ValueCallback2
                val composer = p2 as s_2
                // The rememberState result is passed first to ScreenContent.content, with 8 as the
                // last argument.
                val modifier = ScreenStates.rememberState(composer)
                val writeChanged = composer.h(hostEx)
                var onWrite = composer.L()
                if (writeChanged || onWrite === l_2.a) {
                    onWrite = NavigationCallback(hostEx, 4)
                    composer.i0(onWrite)
                }
                val openUrlChanged = composer.f(uiState)
                var onOpenUrl = composer.L()
                if (openUrlChanged || onOpenUrl === l_2.a) {
                    // ValueForwarder case 1 forwards to the ValueCallback2 from context. It is
                    // rebuilt when the f check on that callback returns true.
                    onOpenUrl = ValueForwarder(1, uiState)
                    composer.i0(onOpenUrl)
                }
                ScreenContent.content(
                    modifier,
                    onWrite as ActionCallback,
                    onOpenUrl as ValueCallback2,
                    composer,
                    8
                )
            }
            else -> {
                val viewModel = ref as ValueCallback2
                val uiState = context as SylaRexViewModel
                val composer = p2 as s_2
                // observeResult runs before the retake handler is looked up, and gets the
                // ValueCallback2 from ref, false and 48.
                ScannerUtilsKt.observeResult(viewModel, false, composer, 48)
                val retakeChanged = composer.h(uiState)
                var onRetake = composer.L()
                if (retakeChanged || onRetake === l_2.a) {
                    // SylaRexAction case 11 over the SylaRexViewModel from context becomes the
                    // retake button's callback.
                    onRetake = SylaRexAction(uiState, 11)
                    composer.i0(onRetake)
                }
                SylaRexControls.retakeButton(onRetake as ActionCallback, composer, 0)
            }
        }
        return Unit
    }
}
