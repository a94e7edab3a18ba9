package com.talsarex.main.ui.settings

/**
 * Implemented by the component that injects SettingsActivity.
 */
interface SettingsActivityInjector {
    fun injectSettingsActivity(activity: SettingsActivity)
}
