/*
 * A review summary that kotlinx.serialization can decode and Parcelize can put in a Parcel; every
 * field is optional.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys numPages and reviewStatistics map to pageCount and _reviewStatistics, and missing keys
 * take the defaults.
 */
@Serializable
@Parcelize
data class ArticleReview(
    val reviewCount: Int? = null,
    val averageOverallRating: Double? = null,
    @SerialName("numPages")
    val pageCount: Int? = null,
    @SerialName("reviewStatistics")
    val _reviewStatistics: List<StarsCount> = emptyList()
) : Parcelable
