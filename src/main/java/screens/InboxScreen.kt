/*
 * Shows the inbox as a scrolling list of messages or as one opened message, chosen by openedId:
 * tapping a row sets it, and the back button clears it or leaves through onClose. The view model
 * supplies the list and the detail as state flows. Four InboxActionHandler instances bound to it
 * mark rows as they appear, mark the opened message, delete a swiped row and run a detail action.
 * Opening a message asks the view model to load its detail, and the list stays shown until a
 * detail with the same id arrives.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.event.InboxActionHandler
import app.event.action.InboxMessage
import app.inbox.model.InboxDetailMessage
import app.inbox.sync.SyncStatus
import app.inbox.ui.InboxLocals
import com.pictime.nocibe.R
import inbox.InboxViewModel

/**
 * The inbox, called with an explicit composer (InboxComposeLambda): the list of messages, or the
 * opened one with its actions. [onClose] leaves the inbox.
 */
fun InboxScreen(onClose: () -> Unit, composer: Composer, changed: Int) {
    (inboxScreen as ComposableLambda).invoke(onClose, composer, changed)
}

/**
 * Holds InboxContent as a composable lambda, so InboxScreen can invoke it with the composer and
 * changed flags it is given.
 */
private val inboxScreen: @Composable (() -> Unit) -> Unit = { onClose -> InboxContent(onClose) }

@Composable
private fun InboxContent(onClose: () -> Unit) {
    val viewModel: InboxViewModel = viewModel()
    val screenState by viewModel.screenState.collectAsState()
    val detailState by viewModel.messageDetailState.collectAsState()
    // The activity may be started for one message, which then opens once it is loaded.
    var openedId by remember { mutableStateOf(viewModel.messageId) }
    val markSeen = remember(viewModel) { InboxActionHandler(viewModel, 1) }
    val markOpened = remember(viewModel) { InboxActionHandler(viewModel, 3) }
    val delete = remember(viewModel) { InboxActionHandler(viewModel, 0) }
    val runAction = remember(viewModel) { InboxActionHandler(viewModel, 2) }
    // This effect is keyed on screenState too, so each new list state loads the opened message's
    // detail again and calls markOpened again. With openedId null it does nothing.
    LaunchedEffect(openedId, screenState) {
        openedId?.let {
            viewModel.loadMessageDetail(it)
            markOpened(it)
        }
    }
    // Only a detail whose id matches openedId counts. For example, if b was open and a is tapped,
    // the held detail of b is ignored, and the list and inbox title stay until a's detail loads.
    val detail = detailState?.inboxDetailMessage?.takeIf { it.id == openedId }
    Column(Modifier.fillMaxSize().testTag("inbox_screen")) {
        Row(Modifier.fillMaxWidth().padding(8.dp)) {
            // Back first closes an opened message, even one still loading; only from the list does
            // it call onClose.
            TextButton(
                onClick = { if (openedId != null) openedId = null else onClose() },
                modifier = Modifier.testTag("inbox_screen_back_button"),
            ) { Text(stringResource(R.string.inbox_back)) }
            Text(
                detail?.title ?: stringResource(R.string.inbox_title),
                Modifier.padding(12.dp).testTag("inbox_screen_title"),
                fontWeight = FontWeight.Bold,
            )
        }
        if (openedId != null && detail != null) {
            MessageDetail(detail) { runAction(it) }
        } else {
            val swipeEnabled = InboxLocals.localInboxFlag.current
            Column(Modifier.verticalScroll(rememberScrollState())) {
                for (message in screenState.inboxMessages as List<InboxMessage>) {
                    // Keying by id binds each row's swipe state and effect to its message, so
                    // deleting or moving a message does not hand them to another. markSeen runs
                    // once per id while the list is composed, and again when the list returns
                    // after a detail closes.
                    key(message.id) {
                        LaunchedEffect(message.id) { markSeen(message.id) }
                        MessageRow(message, swipeEnabled, onDelete = { delete(message.id) }) { openedId = message.id }
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun MessageRow(message: InboxMessage, swipeEnabled: Boolean, onDelete: () -> Unit, onOpen: () -> Unit) {
    // confirmValueChange returns true only for EndToStart, and onDelete runs at the moment that
    // swipe is confirmed.
    val swipeState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) onDelete()
            value == SwipeToDismissBoxValue.EndToStart
        },
    )
    // Start-to-end dismissal is always off, and end-to-start follows the flag read from
    // InboxLocals. The red delete label lies under the row while it slides.
    SwipeToDismissBox(
        state = swipeState,
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = swipeEnabled,
        backgroundContent = {
            Text(stringResource(R.string.inbox_delete), Modifier.fillMaxSize().background(Color(0xFFC62828)).padding(16.dp), color = Color.White)
        },
    ) {
        Column(
            Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onOpen).padding(16.dp).testTag("inbox_message_${message.id}"),
        ) {
            // A message counts as unread, and gets a bold title, until its statuses contain
            // OPENED.
            val unread = SyncStatus.OPENED !in message.statuses
            Text(message.title, fontWeight = if (unread) FontWeight.Bold else FontWeight.Normal)
            message.subtitle?.let { Text(it) }
        }
    }
}

@Composable
private fun MessageDetail(message: InboxDetailMessage, onAction: (Any) -> Unit) {
    Column(Modifier.padding(16.dp).testTag("inbox_message_detail")) {
        Text(message.date)
        message.subtitle?.let { Text(it) }
        Text(message.body, Modifier.padding(vertical = 8.dp))
        // Each action gets a button that hands the action object itself to onAction, which
        // InboxContent wires to runAction.
        for (action in message.actions) {
            Button(onClick = { onAction(action) }) { Text(action.title) }
        }
        message.legalText?.let { Text(it, Modifier.padding(top = 8.dp)) }
    }
}
