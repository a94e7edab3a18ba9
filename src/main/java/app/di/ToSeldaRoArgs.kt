/*
 * Navigation directions for the toSeldaRo action, carrying a variant id and persisted restoration
 * data as two string bundle arguments.
 */
package app.di

import android.os.Bundle
import com.pictime.nocibe.R
import androidx.navigation.NavDirections

data class ToSeldaRoArgs(
    val variantId: String?,
    val persistedRestorationData: String?
) : NavDirections {
    /**
     * Both keys are written into a new Bundle on each read, even when a value is null.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("variantId", this.variantId)
        result.putString("persistedRestorationData", this.persistedRestorationData)
        return result
    }

    override val actionId: Int get() = R.id.toSeldaRo

    override fun toString(): String =
        "ToSeldaRo(variantId=$variantId, persistedRestorationData=$persistedRestorationData)"
}
