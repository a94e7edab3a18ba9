/*
 * Holds one product's catalog data as an immutable value, with each image link kept both as its
 * raw string and as a parsed URL.
 */
package product

import java.net.URL
import java.util.LinkedHashMap

/**
 * Because the primary constructor is private, outside code can only get URL fields parsed from the
 * strings it passes, so each URL stays consistent with its string. A null string gives a null URL,
 * while a malformed non-null string makes URL throw MalformedURLException during construction.
 * Equality and hashCode cover every field, including customFields and the parsed URLs.
 */
data class Product private constructor(
    val productId: String,
    val title: String,
    val linkUrl: String,
    val feature: String,
    val cohort: String,
    val customFields: Map<Any, Any>,
    val imageUrlString: String?,
    val imageUrl: URL?,
    val zoomImageUrlString: String?,
    val zoomImageUrl: URL?,
    val categoryPath: String?,
    val available: Boolean?,
    val productDescription: String?,
    val price: Float?,
    val msrp: Float?,
    val album: String?,
    val actor: String?,
    val artist: String?,
    val author: String?,
    val brand: String?,
    val year: Int?
) {
    // Image URLs are parsed from the given strings.
    constructor(
        productId: String,
        title: String,
        linkUrl: String,
        feature: String,
        cohort: String,
        customFields: LinkedHashMap<Any, Any>,
        imageUrlString: String?,
        zoomImageUrlString: String?,
        categoryPath: String?,
        available: Boolean?,
        productDescription: String?,
        price: Float?,
        msrp: Float?,
        album: String?,
        actor: String?,
        artist: String?,
        author: String?,
        brand: String?,
        year: Int?
    ) : this(
        productId,
        title,
        linkUrl,
        feature,
        cohort,
        customFields,
        imageUrlString,
        imageUrlString?.let { URL(it) },
        zoomImageUrlString,
        zoomImageUrlString?.let { URL(it) },
        categoryPath,
        available,
        productDescription,
        price,
        msrp,
        album,
        actor,
        artist,
        author,
        brand,
        year
    )
}
