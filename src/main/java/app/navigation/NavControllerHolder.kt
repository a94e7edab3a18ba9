package app.navigation

import androidx.navigation.NavController
import navigation.NavControllerProvider

/** The main screen's navigation under the name the merged lambdas use; [NavControllerProvider] finds it. */
object NavControllerHolder {
    /** Null while the activity in front has no main navigation host (or no activity is alive). */
    fun current(): NavController? = NavControllerProvider.getNavController()
}
