package com.talsarex.main.plugins

import android.app.Activity
import androidx.navigation.Navigation
import app.di.ToSeldaRoArgs
import com.pictime.nocibe.R

/**
 * Opens the beauty mirror from the main screen: its navigation host goes to the try-on activity
 * with the variant and the web page's restoration data as extras.
 */
object SeldaRoLauncher {
    fun launch(activity: Activity, variantId: String?, persistedRestorationData: String?) {
        Navigation.findNavController(activity, R.id.nav_host_main)
            .navigate(ToSeldaRoArgs(variantId, persistedRestorationData))
    }
}
