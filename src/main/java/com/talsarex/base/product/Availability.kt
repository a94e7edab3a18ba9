package com.talsarex.base.product

import kotlinx.serialization.Serializable

/**
 * A product variant's availability, under the serial names the first commit's enum serializer
 * (`DefaultProviderFactory` case 18) lists in declaration order. `Availability$Companion.java` is
 * the decompiled form of the companion Kotlin makes for this class.
 */
@Serializable
enum class Availability {
    AVAILABLE,
    IN_FUTURE_AVAILABLE,
    UNAVAILABLE,
    IN_FUTURE_NEW_IN_SHOP,
    UNORDERABLE,
}
