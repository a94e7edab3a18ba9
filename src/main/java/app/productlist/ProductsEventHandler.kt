/*
 * Single callback type whose variant picks the handler. Variants 0, 1 and 2 treat their argument
 * as a ConsumableEvent for a ProductsFragment, and any other variant forwards a ProductsEvent to
 * ProductsViewModel.handleEvent. Variant 0 shows an error snackbar, 1 stores the selected tab and
 * closes the fragment, and 2 installs the pager adapter for a product list map and picks the tab
 * to show. Each event is marked handled before use, so a redelivered event does nothing.
 */
package app.productlist

import app.context.ConsumableEvent
import app.resource.ErrorInfo
import app.ui.FontFileUtils
import com.talsarex.seldaro.ui.bm_products.ProductsFragment

internal class ProductsEventHandler(private val receiver: Any, private val variant: Int) :
    (Any?) -> Unit {
  public override operator fun invoke(argument: Any?) {
    when (variant) {
      0 -> {
        val event = argument as ConsumableEvent<*>?
        val fragment = receiver as ProductsFragment
        // A null or already handled event is ignored. If the fragment has no view, the error is
        // still consumed but no snackbar appears.
        if (event != null && !event.hasBeenHandled) {
          event.hasBeenHandled = true
          val error = event.content as ErrorInfo
          val view = fragment.view
          if (view != null) {
            FontFileUtils.createSnackbar(view, error, 0, android.R.string.ok, null).show()
          }
        }
      }

      1 -> {
        val event = argument as ConsumableEvent<*>?
        val fragment = receiver as ProductsFragment
        if (event != null && !event.hasBeenHandled) {
          event.hasBeenHandled = true
          // The tab listener is removed before closing. The selected position is kept in
          // sharedDataRepository.lastIndex, which variant 2 reads later to restore the tab.
          fragment.binding.productListTabs.removeOnTabSelectedListener(fragment.tabSelectedListener)
          fragment.sharedDataRepository.lastIndex = fragment.binding.productListTabs.selectedTabPosition
          fragment.close()
        }
      }

      2 -> {
        val event = argument as ConsumableEvent<*>?
        val fragment = receiver as ProductsFragment
        if (event != null && !event.hasBeenHandled) {
          event.hasBeenHandled = true
          val productListMap = event.content as Map<String, *>
          fragment.binding.productListPager.adapter =
            ProductListPagerAdapter(fragment.childFragmentManager, productListMap)
          // Tabs are linked to the pager only when there are two or more lists. With one list or
          // none, the tab row is hidden (8 is View.GONE) and the fragment is asked to load its
          // data.
          if (productListMap.size > 1) {
            fragment.binding.productListTabs.setupWithViewPager(fragment.binding.productListPager)
          } else {
            fragment.binding.productListTabs.visibility = 8
            fragment.loadDataIfNeeded()
          }

          // With a current look, the tab whose title equals webMessageUrl is selected. Without
          // one, a non-null webMessageUrl restores the tab at lastIndex; nothing changes if
          // lastIndex is null or has no tab.
          if (fragment.sharedDataRepository.currentLook != null) {
            val tabTitle: String? = fragment.webMessageUrl
            if (tabTitle != null) {
              val tabCount: Int = fragment.binding.productListTabs.tabCount
              if (0 <= tabCount) {
                var i = 0

                // Selects the first tab whose title matches
                do {
                  val tab = fragment.binding.productListTabs.getTabAt(i)
                  if (tab != null && tab.text == tabTitle) {
                    tab.select()
                    break
                  }

                  if (i == tabCount) {
                    break
                  }

                  ++i
                } while (true)
              }
            }
          } else {
            if (fragment.webMessageUrl != null) {
              val lastIndex: Int? = fragment.sharedDataRepository.lastIndex
              if (lastIndex != null) {
                fragment.binding.productListTabs.getTabAt(lastIndex)?.select()
              }
            }
          }
        }
      }

      else -> ProductsViewModel.handleEvent(receiver as ProductsViewModel, argument as ProductsEvent)
    }
  }
}
