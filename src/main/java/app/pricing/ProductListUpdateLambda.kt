/*
 * Implements a two-argument suspend function whose owner and argument types depend on variant; a
 * wrong owner or argument type fails with ClassCastException.
 */
package app.pricing

import animation2.AnimationStateWithInstruction
import app.camera.SylaRexViewModel
import app.products.ProductListViewModel
import app.skin.model.SylaRexQualityConditions

/**
 * Suspend lambda shared by two flow combinations, chosen by [variant]:
 * 0 marks the wishlisted products of a product list and publishes the list,
 * any other value derives the next skin analysis state.
 */
class ProductListUpdateLambda(
    private val owner: Any,
    private val variant: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(p0: Any?, p1: Any?): Any? {
        when (variant) {
            0 -> {
                // Null products give an empty list, and a null wishlist marks nothing; the list is
                // written straight to the view model, and Unit is returned.
                @Suppress("UNCHECKED_CAST")
                val products = p0 as List<ProductItem>?
                @Suppress("UNCHECKED_CAST")
                val wishlistIds = p1 as List<String>?
                val updated = products?.map { item ->
                    item.copy(isOnWishlist = wishlistIds?.contains(item.productId) ?: false)
                } ?: emptyList()
                (owner as ProductListViewModel).products.value = updated
                return Unit
            }
            else -> {
                // Without quality conditions no new state is produced and null is returned; with
                // them, p0 must be a non-null AnimationStateWithInstruction.
                val qualityConditions = p1 as SylaRexQualityConditions?
                if (qualityConditions != null) {
                    val animationState = p0 as AnimationStateWithInstruction
                    val faceCondition = qualityConditions.faceCondition
                    val state = (owner as SylaRexViewModel).uiState.value
                    // A new state is built only when the animation state or face condition
                    // changed; a changed instruction alone yields null.
                    if (state.animationState != animationState.animationState || state.faceCondition != faceCondition) {
                        return state.copy(
                            animationState = animationState.animationState,
                            instruction = animationState.instruction,
                            faceCondition = faceCondition,
                        )
                    }
                }
                return null
            }
        }
    }
}
