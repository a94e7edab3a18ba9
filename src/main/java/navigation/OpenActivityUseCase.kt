package navigation

import android.content.Context
import android.content.Intent

/** Starts one of the app's screens from the application context, in a new task. */
class OpenActivityUseCase(val context: Context) {
    fun open(activity: Class<*>) {
        context.startActivity(Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
