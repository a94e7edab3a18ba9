package app.lambdas

import android.content.DialogInterface
import app.events2.EventDispatcher
import app.push.permission.PushPermissionStateMachine
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.push.ui.pushconfirm.PushConfirmationDialogFragment
import permissionevents.PermissionEventDenied
import permissionevents.PermissionEventGranted

/**
 * A button of the push opt-in dialog: kind 0 allows push, kind 1 denies it. The choice goes to
 * the push permission state (when the view model has a store) and to the web app.
 */
class DialogButtonListener(
    private val fragment: PushConfirmationDialogFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val granted = kind == 0
        (fragment.viewModel.store?.delegate as? PushPermissionStateMachine)
            ?.transition(if (granted) PermissionEventGranted else PermissionEventDenied)
        EventDispatcher.dispatch(NativeToWebEvent.PushPermissionDecision(granted))
    }
}
