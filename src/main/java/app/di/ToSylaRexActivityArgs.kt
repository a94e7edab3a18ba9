/*
 * Navigation directions for the toSylaRexActivity action, carrying an optional start view string.
 */
package app.di

import android.os.Bundle
import com.pictime.nocibe.R
import androidx.navigation.NavDirections

data class ToSylaRexActivityArgs(
    val startView: String?
) : NavDirections {
    /**
     * The startView key is written into a new Bundle even when its value is null.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("startView", this.startView)
        return result
    }

    override val actionId: Int get() = R.id.toSylaRexActivity

    override fun toString(): String = "ToSylaRexActivity(startView=$startView)"
}
