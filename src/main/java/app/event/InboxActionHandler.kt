/*
 * Handles one inbox callback value, with id choosing the action. Ids 0 and 1, and every id above
 * 2, take a message id String, look it up with findMessageById and, if it is found, launch
 * MarkMessageSuspendLambda in viewModelScope. Id 2 takes an AppAction and opens its link.
 * ComposableSection builds ids 0 and 1; ScreenContentLambda builds ids 2 and 3.
 */
package app.event

import androidx.lifecycle.viewModelScope
import app.event.action.AppAction
import app.event.action.AppEventAction
import app.action.LinkAction
import app.settings.DebugLog
import inbox.InboxViewModel
import inbox.MarkMessageSuspendLambda
import kotlinx.coroutines.launch
import skip2.ValueCallback2

class InboxActionHandler(
    val viewModel: InboxViewModel,
    val id: Int,
) : ValueCallback2 {
    override fun invoke(p0: Any?): Any? {
        when (id) {
            0 -> {
                val limit = p0 as String
                // A null lookup result skips the launch, so an id with no matching message does
                // nothing. A found message is launched with mode 0.
                viewModel.findMessageById(limit)?.let {
                    viewModel.viewModelScope.launch(
                        block = MarkMessageSuspendLambda(viewModel, it, 0)
                    )
                }
            }
            1 -> {
                val recipientId = p0 as String
                viewModel.findMessageById(recipientId)?.let {
                    viewModel.viewModelScope.launch(
                        block = MarkMessageSuspendLambda(viewModel, it, 2)
                    )
                }
            }
            2 -> {
                val action = p0 as AppAction
                val urlOpener = viewModel.handleInboxActionsUseCase.zenvotoDeeplinkListener
                if (action is AppEventAction) {
                    // An AppEventAction with no url entry, or a null one, still calls open, with
                    // an empty string. A LinkAction opens link.toString(), and any other action
                    // type is only logged.
                    urlOpener.open(action.payload["url"]?.toString() ?: "")
                } else if (action is LinkAction) {
                    val link = action.link.toString()
                    urlOpener.open(link)
                } else {
                    DebugLog.logWarning(
                        "HandleInboxActionsUseCase",
                        "Inbox action model of type: " + action.type + " are not supported!"
                    )
                }
            }
            else -> {
                val url = p0 as String
                viewModel.findMessageById(url)?.let {
                    // Mode 1 here, reached by id 3 and by every id other than 0, 1 and 2.
                    viewModel.viewModelScope.launch(
                        block = MarkMessageSuspendLambda(viewModel, it, 1)
                    )
                }
            }
        }
        return Unit
    }
}
