package common

import androidx.lifecycle.MutableLiveData

/**
 * Which parts of the main screen are shown. The web view and the bottom navigation start
 * visible, under the splash, which shows until the web app's start ends; the overlay over a
 * loaded web app starts hidden.
 */
class ViewVisibility {
    val webViewVisible = MutableLiveData(true)
    val bottomNavigationVisible = MutableLiveData(true)
    val splashVisible = MutableLiveData(true)
    val loadedOverlayVisible = MutableLiveData(false)
}
