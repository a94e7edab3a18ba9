/*
 * Holds the device and app details sent to update a device, serializable to JSON and parcelable
 * between Android components.
 */
package com.talsarex.base.rest.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The deviceId property is written and read under its own serial name, not under its property
 * name.
 */
@Parcelize
@Serializable
data class UpdateDeviceRequestBody(
    val osName: String,
    val osVersion: String,
    val appVersion: String,
    val appVersionBuild: Int,
    val countryCode: String?,
    val pushToken: String?,
    @SerialName("accengageDeviceID")
    val deviceId: String?,
    val uid: String?
) : Parcelable
