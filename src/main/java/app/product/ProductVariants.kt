package app.product

import com.talsarex.base.product.Product
import com.talsarex.base.product.Variant

/** The variant a product is shown with: the first one the API lists. Throws for a product without variants. */
fun Product.selectedVariant(): Variant = variants.first()

/** The selected variant, as the try-on's render state compares it. */
fun Product.getSVariant(): Variant = selectedVariant()
