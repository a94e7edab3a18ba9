/*
 * Bundles preferences, the event dispatcher and the push permission controller for the settings
 * effects to share.
 */
package com.talsarex.main.ui.settings

import app.events2.EventDispatcher
import app.push.permission.PushPermissionController
import app.settings.AppPreferences
import kotlinx.coroutines.Job

class SettingsController(
    val appPreferences: AppPreferences,
    val dispatcher: EventDispatcher,
    val pushPermissionHandler: PushPermissionController,
) {
    /**
     * Must be assigned before it is read, or the read throws.
     */
    lateinit var job: Job
}
