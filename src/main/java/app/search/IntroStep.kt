/*
 * Holds the string and drawable resource ids for one intro step.
 */
package app.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class IntroStep(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int)
