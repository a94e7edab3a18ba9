package usecase

import androidx.annotation.StringRes

/**
 * Title and body of the close confirmation; 0 for both means there is no confirmation.
 */
data class DialogTextRes(
    @StringRes val titleRes: Int,
    @StringRes val bodyRes: Int,
)
