/*
 * Compose content for ProductsFragment, switched by variant. Variant 0 wraps a variant 1 instance
 * in AppTheme.wrap. Variant 1 reads the cart count from the CartPlugin as LiveData and passes it,
 * together with a click action, to e_2.u. In both variants the work runs only when composer.O
 * returns true for the changed flags; otherwise composer.R is called.
 */
package app.productlist

import androidx.camera.core.e_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.s_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.compose.ComposableLambdas
import app.theme.AppTheme
import com.talsarex.seldaro.ui.bm_products.ProductsFragment
import com.talsarex.hybrid.cart.CartPlugin

internal class ProductsComposeContent(
  private val fragment: ProductsFragment,
  private val variant: Int
) : (s_2, Int) -> Unit {
  override fun invoke(composer: s_2, changed: Int) {
    if (variant != 0) {
      if (composer.O(changed and 1, (changed and 3) != 2)) {
        // The plugin is looked up each time this branch runs; a null plugin leads to the fallback
        // below.
        val plugin: CartPlugin? = fragment.viewModel.pluginProvider.getPluginInstance(CartPlugin::class) as CartPlugin?
        val count = plugin?.getCount()
        // Falls back to an empty cart when the plugin or its counter is unavailable
        val cartCount = if (count != null) {
          count.asLiveData()
        } else {
          MutableLiveData(0)
        }
        val fragmentChanged = composer.h(fragment)
        var onCartClick = composer.L()
        // A new ProductsFragmentAction with variant 2 is built and passed to composer.i0 only when
        // composer.h returns true for the fragment or composer.L returned l_2.a. Otherwise the
        // value from composer.L is used as the click action.
        if (fragmentChanged || onCartClick === l_2.a) {
          onCartClick = ProductsFragmentAction(fragment, 2)
          composer.i0(onCartClick)
        }
        e_2.u(cartCount, onCartClick as () -> Unit, null, composer, 0)
      } else {
        composer.R()
      }
    } else if (composer.O(changed and 1, (changed and 3) != 2)) {
      // Variant 0 nests a variant 1 instance of this same class as its themed content, so one
      // class supplies both the outer and the inner content.
      AppTheme.wrap(
        null,
        null,
        null,
        ComposableLambdas.create(-1922180159, ProductsComposeContent(fragment, 1), composer),
        composer,
        3072,
        7
      )
    } else {
      composer.R()
    }
  }
}
