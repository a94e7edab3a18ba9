package app.inbox.model

import app.event.action.AppAction

/**
 * The message the detail screen shows; [date] is already formatted.
 */
data class InboxDetailMessage(
    val id: String,
    val title: String,
    val subtitle: String?,
    val date: String,
    val legalText: String?,
    val body: String,
    val actions: List<AppAction>,
)
