package app.constants

import app.seldaro.RenderViewType
import app.locale.LocalizedStrings
import com.talsarex.seldaro.model.RenderItem
import com.pictime.nocibe.R

/**
 * Service to group render items in categories to display in the recyclerview.
 */
class ProductGrouper(private val resources: LocalizedStrings) {

    /**
     * Group render items by categories in a map, where the key is the name of the category and
     * the value a list with the products of that category. Duplicated products are removed.
     * The first entry holds all the products; the products of each category are sorted.
     *
     * @param renderItems The full list of products.
     * @param renderViewType Type of the recyclerview. If look, display just the products that are
     * rendered in the current look.
     *
     * @return The whole set of products grouped into categories.
     */
    internal fun groupRenderItems(
        renderItems: List<RenderItem>?,
        renderViewType: RenderViewType
    ): Map<String, List<RenderItem>> {
        // A null list gives an empty map, with no all-products entry at all.
        if (renderItems == null) return mapOf()


        val clearListProducts: MutableList<RenderItem> = mutableListOf()
        val setId: HashSet<Any?> = hashSetOf()

        for (renderProducts in renderItems) {
            // Deduplicates by product model id: the first item with an id is kept and later ones
            // are dropped, so input order is kept.
            if (setId.add(renderProducts.product.productCode)) {
                clearListProducts.add(renderProducts)
            }
        }

        // mutableMapOf keeps insertion order, so categories appear in the order their first
        // product shows up.
        val orderedCategories = clearListProducts
            .fold(initial = mutableMapOf<String, MutableList<RenderItem>>()) { acc, renderItem ->
                if (!acc.containsKey(renderItem.category)) acc[renderItem.category] = mutableListOf(renderItem)
                else {
                    val tempList = acc[renderItem.category]
                    tempList!!.add(renderItem)
                    acc[renderItem.category] = tempList
                }
                acc
            }

        // The look view returns a single all-products entry holding only rendered items, with no
        // per-category groups.
        if (renderViewType == RenderViewType.LOOK) {
            val renderedProducts: MutableList<RenderItem> = mutableListOf()
            for (item in clearListProducts) {
                if (item.isRendered) renderedProducts.add(item)
            }
            val mappedRenderedCategories: MutableMap<String, List<RenderItem>> = mutableMapOf()
            mappedRenderedCategories[resources.getString(R.string.beauty_mirror_all_products)] = renderedProducts
            return mappedRenderedCategories

        }

        return createGroupedCategories(orderedCategories, clearListProducts)
    }

    /**
     * Create custom groups of categories, starting with the group of all products.
     */
    private fun createGroupedCategories(
        orderedCategories: Map<String, MutableList<RenderItem>>,
        distinctProducts: List<RenderItem>
    ): MutableMap<String, List<RenderItem>> {
        val groupedCategories: MutableMap<String, List<RenderItem>> = mutableMapOf()
        groupedCategories[resources.getString(R.string.beauty_mirror_all_products)] = distinctProducts

        // Per-category groups are added only when there are at least two categories; with one
        // category, only the all-products entry is returned.
        if (orderedCategories.size > 1) {
            for (category in orderedCategories.keys) {
                val products = orderedCategories[category]
                if (products != null) {
                    // Sorted by brand, a space, then name, so "A Lip" comes before "B Eye". The
                    // all-products list stays in input order.
                    groupedCategories[category] =
                        products.sortedWith(compareBy { product -> product.product.brand.orEmpty() + " " + product.product.name.orEmpty() })
                }
            }
        }

        return groupedCategories
    }

}
