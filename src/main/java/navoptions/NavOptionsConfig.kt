package navoptions

import androidx.navigation.NavOptionsBuilder

/** Navigation options by kind: 4 pops back to the scan's before-you-start page if it is already open. */
class NavOptionsConfig(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("skin_analysis_with_intro_overlay")
    }
}
