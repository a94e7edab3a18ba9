/*
 * Navigation directions for the toInboxActivity action, passing an optional message id as the only
 * bundle argument.
 */
package app.di

import android.os.Bundle
import com.pictime.nocibe.R
import androidx.navigation.NavDirections

data class ToInboxActivityArgs(
    val messageId: String?
) : NavDirections {
    /**
     * Builds a new Bundle on each read, and a null id is still stored under the key.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("messageId", this.messageId)
        return result
    }

    override val actionId: Int get() = R.id.toInboxActivity

    override fun toString(): String = "ToInboxActivity(messageId=$messageId)"
}
