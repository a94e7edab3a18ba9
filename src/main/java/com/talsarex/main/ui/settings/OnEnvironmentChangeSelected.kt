/*
 * A SettingsAction holding an environment code; DevSettingsViewModel passes it to
 * DebugActionHandler.
 */
package com.talsarex.main.ui.settings

data class OnEnvironmentChangeSelected(val envCode: String) : SettingsAction
