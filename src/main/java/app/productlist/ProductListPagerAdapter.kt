/*
 * Pager adapter that shows one ProductListFragment per key of productListMap, using the key both
 * as the tab title and as the fragment's argument. Between startUpdate and finishUpdate,
 * instantiateItem and destroyItem collect attach, add and detach steps in one shared
 * FragmentTransaction, which finishUpdate then commits at once. Fragments are tagged by container
 * id and position, so an existing fragment is found in the FragmentManager and re-attached instead
 * of being created twice. setPrimaryItem keeps menu visibility and the user-visible hint switched
 * on for the current page only.
 */
package app.productlist

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.talsarex.seldaro.ui.bm_products.ProductListFragment

internal class ProductListPagerAdapter(
  private val fragmentManager: FragmentManager,
  private val productListMap: Map<String, *>
) : PagerAdapter() {
  private var currentPrimary: Fragment? = null

  private var currentTransaction: FragmentTransaction? = null

  private var finishing: Boolean = false

  /**
   * Detaching rather than removing keeps the fragment in the FragmentManager under its tag, so a
   * later instantiateItem for the same position re-attaches it. The primary reference is dropped
   * so that setPrimaryItem never touches a detached fragment.
   */
  public override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    item as Fragment
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction()
    }

    currentTransaction?.detach(item)
    if (item == currentPrimary) {
      currentPrimary = null
    }
  }

  /**
   * Commits the collected steps synchronously, even after state is saved. The finishing flag stops
   * a nested finishUpdate from committing the same transaction again. Clearing the field makes the
   * next update start a fresh transaction.
   */
  public override fun finishUpdate(container: ViewGroup) {
    val transaction = currentTransaction
    if (transaction != null) {
      if (!finishing) {
        try {
          finishing = true
          transaction.commitNowAllowingStateLoss()
        } finally {
          finishing = false
        }
      }

      currentTransaction = null
    }
  }

  public override fun getCount(): Int {
    return productListMap.size
  }

  /**
   * Titles follow the map's key iteration order, the same order instantiateItem uses for fragment
   * arguments. For keys "Tops" and "Shoes", position 1 gives the title "Shoes" and a fragment
   * whose argument is "Shoes".
   */
  public override fun getPageTitle(position: Int): CharSequence {
    return productListMap.keys.elementAt(position)
  }

  public override fun instantiateItem(container: ViewGroup, position: Int): Any {
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction()
    }

    val itemId: Long = position.toLong()
    // The tag joins container id and position, e.g. container 42 and position 1 give a tag ending
    // in ":42:1". It must match the tag passed to add below, or this lookup never finds the
    // fragment.
    var fragment: Fragment? = fragmentManager.findFragmentByTag("android:switcher:" + container.id + ":" + itemId)
    if (fragment != null) {
      currentTransaction?.attach(fragment)
    } else {
      val key: String = productListMap.keys.elementAt(position)
      fragment = ProductListFragment()
      val bundle = Bundle()
      bundle.putString("args_product_list_items", key)
      fragment.arguments = bundle
      currentTransaction?.add(container.id, fragment, "android:switcher:" + container.id + ":" + itemId)
    }

    // New or re-attached pages start with menu and visibility hint off unless they are already
    // primary; setPrimaryItem turns both on for the shown page.
    if (fragment != currentPrimary) {
      fragment.setMenuVisibility(false)
      fragment.setUserVisibleHint(false)
    }

    return fragment
  }

  public override fun isViewFromObject(view: View, `object`: Any): Boolean {
    return (`object` as Fragment).view === view
  }

  /**
   * No pager state is saved or restored; after recreation, pages are found again through their
   * fragment tags.
   */
  public override fun restoreState(savedState: Parcelable?, classLoader: ClassLoader?) {
  }

  public override fun saveState(): Parcelable? {
    return null
  }

  public override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
    item as Fragment
    if (item != currentPrimary) {
      currentPrimary?.setMenuVisibility(false)
      currentPrimary?.setUserVisibleHint(false)
      item.setMenuVisibility(true)
      item.setUserVisibleHint(true)
      currentPrimary = item
    }
  }

  public override fun startUpdate(container: ViewGroup) {
    // A container without an id (-1) is rejected because both the fragment tags and add() depend
    // on container.id.
    if (container.id == -1) {
      throw IllegalStateException("ViewPager with adapter " + this + " requires a view id")
    }
  }
}
