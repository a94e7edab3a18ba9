package app.sylarex.concerns

import androidx.annotation.StringRes
import com.pictime.nocibe.R

/**
 * The skin concerns the analysis reports. [key] names the concern in stored and sent results,
 * [value] is the SDK's feature name; the labels are the concern's name and description.
 */
enum class SkinConcernType(
    val key: String,
    val value: String,
    @StringRes val nameLabel: Int,
    @StringRes val descriptionLabel: Int,
) {
    HYDRATION("hydration", "moisture", R.string.skin_concern_hydration, R.string.skin_concern_hydration_description),
    OILINESS("oiliness", "oiliness", R.string.skin_concern_oiliness, R.string.skin_concern_oiliness_description),
    WRINKLES("wrinkles", "wrinkle", R.string.skin_concern_wrinkles, R.string.skin_concern_wrinkles_description),
}
