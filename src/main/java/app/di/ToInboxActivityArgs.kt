package app.di

import android.os.Bundle
import com.pictime.nocibe.R
import w8.d0_2

data class ToInboxActivityArgs(
    val messageId: String?
) : d0_2 {
    /**
     * The key equals the property name. A null messageId is still written as a null entry.
     */
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("messageId", this.messageId)
        return result
    }

    override fun b(): Int = R.id.toInboxActivity

    override fun toString(): String = "ToInboxActivity(messageId=$messageId)"
}
