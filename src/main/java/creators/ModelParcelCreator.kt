package creators

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.RGBColor
import com.talsarex.base.product.ReviewStatistics
import com.talsarex.base.product.ShippingDetails
import com.talsarex.base.product.StarsCount

/**
 * The parcel creator of the product's parts; [kind] names the part, and each is read back in the
 * order its writeToParcel writes it.
 */
class ModelParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        6 -> RGBColor(red = source.readInt(), blue = source.readInt(), green = source.readInt())
        7 -> ReviewStatistics(List(source.readInt()) { ModelParcelCreator(9).createFromParcel(source) as StarsCount })
        8 -> ShippingDetails(source.readString(), source.readString())
        9 -> StarsCount(source.readInt(), source.readInt())
        else -> throw IllegalArgumentException("no parcel creator of kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
