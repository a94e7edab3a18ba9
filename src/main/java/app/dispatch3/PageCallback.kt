package app.dispatch3

/**
 * Told when a paged view scrolls, settles or selects a page.
 */
interface PageCallback {
    fun onPageScrolled(positionOffset: Float, positionOffsetPixels: Int)

    fun onPageScrollStateChanged(state: Int)

    fun onPageSelected(position: Int)
}
