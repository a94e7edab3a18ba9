package app.di

import android.os.Bundle
import com.pictime.nocibe.R
import w8.d0_2

data class ToSylaRexActivityArgs(
    val startView: String?
) : d0_2 {
    /**
     * The key equals the property name. A null startView is still written as a null entry.
     */
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("startView", this.startView)
        return result
    }

    override fun b(): Int = R.id.toSylaRexActivity

    override fun toString(): String = "ToSylaRexActivity(startView=$startView)"
}
