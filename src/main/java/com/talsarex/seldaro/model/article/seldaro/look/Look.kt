/*
 * Models a look: an id, image URL, title, description, product list and optional render data,
 * decoded from JSON by kotlinx.serialization and passed between Android components as a
 * Parcelable. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them. The render data travels as JSON text and is parsed back into an array.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray

@Serializable
data class Look(
    val id: String? = null,
    @SerialName("image")
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val products: List<Product> = listOf(),
    val modifaceRenderData: JsonArray? = null,
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt().let { size ->
            ArrayList<Product>(size).apply {
                // Each product is read with Look's class loader, and the non-null assertion throws
                // if a null entry was read.
                repeat(size) { add(source.readParcelable(Look::class.java.classLoader)!!) }
            }
        },
        source.readString()?.let { Json.parseToJsonElement(it).jsonArray }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(imageUrl)
        writeString(title)
        writeString(description)
        // The count tells the constructor how many products to read back, e.g. 2, then two
        // parcelables.
        writeInt(products.size)
        products.forEach { writeParcelable(it, flags) }
        // Null render data is written as a null string, which the constructor keeps as null
        // without parsing.
        writeString(modifaceRenderData?.toString())
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Look> = Creator()
    }

    class Creator : Parcelable.Creator<Look> {
        override fun createFromParcel(source: Parcel): Look = Look(source)
        override fun newArray(size: Int): Array<Look?> = arrayOfNulls(size)
    }

}
