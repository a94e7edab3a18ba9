/*
 * Groups the event dispatcher with app preferences and holds no logic.
 */
package com.talsarex.main.ui.settings

import app.events2.EventDispatcher
import app.settings.AppPreferences

class SettingsDependencies(
    val dispatcher: EventDispatcher,
    val appPreferences: AppPreferences
)
