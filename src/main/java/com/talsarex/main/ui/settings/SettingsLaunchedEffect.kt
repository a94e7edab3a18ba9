/*
 * Runs one suspending job chosen by fid: push permission events are collected into a FlowEmitter
 * or a SettingsActionHandler, or InboxEffect runs with the activity lifecycle.
 */
package com.talsarex.main.ui.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.effects.InboxEffect
import app.store.state.SettingsActionHandler
import app.ui.compose.FlowEmitter

class SettingsLaunchedEffect(private val holder: SettingsController, private val activity: SettingsActivity, private val fid: Int) {

    // Always builds the lifecycle-bound variant.
    constructor(activity: SettingsActivity, holder: SettingsController) : this(holder, activity, 2)

    suspend fun run() {
        // For other fid values, repeatOnLifecycle restarts InboxEffect whenever the activity
        // reaches STARTED, cancels it below that state, and returns only once the lifecycle is
        // destroyed.
        when (fid) {
            0 -> holder.pushPermissionHandler.permissionEvents.collect(FlowEmitter(holder, 2, activity))
            1 -> holder.pushPermissionHandler.permissionEvents.collect(SettingsActionHandler(holder, activity))
            else -> activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, InboxEffect(holder, activity, null, 3))
        }
    }
}
