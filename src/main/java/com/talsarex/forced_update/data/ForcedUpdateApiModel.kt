package com.talsarex.forced_update.data

import app.forcedupdate.UpdateStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a payload that lacks either key still decodes.
 */
@Serializable
data class ForcedUpdateApiModel(
    val status: UpdateStatus? = null,
    @SerialName("text") val userHint: UserHintApiModel? = null
) {
    // A missing status in the payload stays null, while an empty model means no update is needed
    constructor() : this(UpdateStatus.NO_UPDATE_NEEDED, null)
}
