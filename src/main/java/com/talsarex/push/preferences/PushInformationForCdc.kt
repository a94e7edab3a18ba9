/*
 * Serializable push state that is sent to CDC: system opt-in, campaign flag and an optional CDC
 * user id. Each JSON key equals its property name.
 */
package com.talsarex.push.preferences

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class PushInformationForCdc(
    @SerialName("isSystemPushOptInGranted")
    val isSystemPushOptInGranted: Boolean,
    @SerialName("isPushCampaignEnabled")
    val isPushCampaignEnabled: Boolean,
    @SerialName("cdcUid")
    val cdcUid: String?,
)
