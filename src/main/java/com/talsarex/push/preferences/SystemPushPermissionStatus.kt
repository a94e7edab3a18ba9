/*
 * Serializable internal pair of flags: whether the system push permission is granted and whether
 * the push channel is active.
 */
package com.talsarex.push.preferences

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
internal data class SystemPushPermissionStatus(
    @SerialName("isSystemPushPermissionGranted")val isSystemPushPermissionGranted: Boolean,
    @SerialName("isPushChannelActive")val isPushChannelActive: Boolean,
)
