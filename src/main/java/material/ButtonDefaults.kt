package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The short name of material's ButtonDefaults, as the code's Java lambdas read it: colours as raw
 * Long values (Java can't name the library's Color-taking members), called with an explicit
 * composer, its changed word and the defaults mask. A disabled colour left to its default is
 * material's own.
 */
object ButtonDefaults {
    @JvmField
    val contentPadding: PaddingValues = androidx.compose.material.ButtonDefaults.ContentPadding

    private const val UNSET = Long.MIN_VALUE

    /** buttonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor) */
    @JvmStatic
    @Composable
    fun buttonColors(
        backgroundColor: Long,
        contentColor: Long,
        disabledBackgroundColor: Long = UNSET,
        disabledContentColor: Long = UNSET
    ): ButtonColors {
        val material = androidx.compose.material.ButtonDefaults
        val base = material.buttonColors(
            backgroundColor = Color(backgroundColor.toULong()),
            contentColor = Color(contentColor.toULong())
        )
        if (disabledBackgroundColor == UNSET && disabledContentColor == UNSET) return base
        return material.buttonColors(
            backgroundColor = Color(backgroundColor.toULong()),
            contentColor = Color(contentColor.toULong()),
            disabledBackgroundColor = if (disabledBackgroundColor == UNSET) base.backgroundColor(false).value
            else Color(disabledBackgroundColor.toULong()),
            disabledContentColor = if (disabledContentColor == UNSET) base.contentColor(false).value
            else Color(disabledContentColor.toULong())
        )
    }
}
