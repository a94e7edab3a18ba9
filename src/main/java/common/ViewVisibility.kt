package common

import androidx.lifecycle.MutableLiveData

/**
 * Which parts of the main screen are shown. Both start visible.
 */
class ViewVisibility {
    val webViewVisible = MutableLiveData(true)
    val bottomNavigationVisible = MutableLiveData(true)
}
