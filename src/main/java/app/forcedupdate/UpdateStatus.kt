package app.forcedupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The update status the backend reports. The serial names are the backend's values, in this
 * constant order.
 */
@Serializable
enum class UpdateStatus {
    @SerialName("upToDate")
    NO_UPDATE_NEEDED,

    @SerialName("shouldUpdate")
    UPDATE_RECOMMENDED,

    @SerialName("forceUpdate")
    UPDATE_REQUIRED,
}
