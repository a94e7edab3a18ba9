/*
 * A SettingsAction value holding one deeplink URL string, which its equality compares.
 */
package com.talsarex.main.ui.settings

data class OnSendZenvotoTestPushClick(val deeplinkUrl: String) : SettingsAction
