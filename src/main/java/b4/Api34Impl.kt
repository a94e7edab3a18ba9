package b4

import android.view.View
import androidx.annotation.RequiresApi

/**
 * A step for API 34 and later on a hosted view (SettingsActionHandler kind 10). Its callers show no
 * more than that it is handed the host's target and view; nothing built hands one in, so it does nothing.
 */
@RequiresApi(34)
object Api34Impl {
    @JvmStatic
    fun apply(target: Any?, view: View) = Unit
}
