/*
 * A SettingsAction holding a version name; DevSettingsViewModel passes it to DebugActionHandler.
 */
package com.talsarex.main.ui.settings

data class OnApplyOverrideVersionNameClick(val versionName: String) : SettingsAction
