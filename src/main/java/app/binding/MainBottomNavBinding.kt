/*
 * Binds a presenter's and a view model's observable values to the main screen's bottom navigation,
 * cart badge, overlay, web view and an included splash binding. Each observable change sets one
 * bit in mDirtyFlags through onFieldChange. executeBindings then takes and clears those bits under
 * a lock and updates only the views whose masks overlap them. The constructor sets bit 0x200 so
 * the first pass reaches every block, then requests a rebind. The splash binding is driven from
 * here: it receives the view model, gets its own dirty bits raised, is re-run at the end of every
 * pass and is checked by hasPendingBindings.
 */
package app.binding

import adapters.AccessibilityAnimations
import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import androidx.lifecycle.i0_2
import androidx.lifecycle.z_2
import com.pictime.nocibe.R
import navigation.NavigationAnimations
import navigation.NavigationVisibilityAction
import ov.k
import selection.ItemSelectedListener
import util.DisplayUnits
import androidx.databinding.ViewDataBinding

/**
 * mapBindings fills pcc using the ten slots declared in the companion. Index 0 is the root layout
 * and 4 is the included splash binding; the other indexes used here go to the parent constructor
 * in the order it takes them.
 */
public class MainBottomNavBinding private constructor(
    pcm: Any?,
    pcb: View?,
    pcc: Array<out Any?>,
) : MainActivityBinding(
    pcm,
    pcb,
    pcc[3] as com.talsarex.main.ui.RoutingAwareBottomNavigationView?,
    pcc[8] as androidx.compose.ui.platform.ComposeView?,
    pcc[9] as androidx.compose.ui.platform.ComposeView?,
    pcc[7] as androidx.coordinatorlayout.widget.CoordinatorLayout?,
    pcc[2] as androidx.compose.ui.platform.ComposeView?,
    pcc[6] as androidx.compose.ui.platform.ComposeView?,
    pcc[1] as com.getcapacitor.CapacitorWebView?,
) {
    /**
     * Bits 0x1 to 0x40 match registration slots 0 to 6, and 0x200 marks a full rebind. Bits 0x400
     * and 0x800 are only set on the local copy inside executeBindings, to record the
     * bottomNavHidden branch.
     */
    @JvmField
    public var mDirtyFlags: Long = -1L

    @JvmField
    public val splashBinding: SplashScreenBinding?

    public constructor(pcb: View?) : this(null, pcb, ViewDataBinding.mapBindings(null, pcb, 10, sIncludes,
        sViewsWithIds)
    )

    init {
        // Views that carry bound expressions have their layout tags cleared after mapping.
        this.bottomNavigation.setTag(null)
        (pcc[0] as androidx.constraintlayout.widget.ConstraintLayout).setTag(null)
        this.splashBinding = pcc[4] as SplashScreenBinding?
        this.splashBinding?.j = this
        this.overlayCompose.setTag(null)
        this.webView.setTag(null)
        o(pcb)
        // 512 is bit 0x200, which every mask tested in executeBindings includes except the 0x800
        // branch bit, so the first pass updates every view.
        synchronized(this) {
            mDirtyFlags = 512L
        }
        val splash = this.splashBinding!!
        // Bit 4 lies inside the splash binding's 0x7 mask, so its first pass reads imageVisible
        // before any observable has changed.
        synchronized(splash) {
            splash.mDirtyFlags = 4L
        }
        splash.m()
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and zeroing under the lock means a change that arrives while views are updating
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        val presenter = this.presenter
        var imageVisible: Boolean? = null
        var overlayVisible: Boolean? = null
        var webViewVisible: Boolean? = null
        // 0x29c is the union of the three inner masks, so one test skips all three view-model
        // reads when none is dirty.
        if ((dirtyFlags and 0x29cL) != 0L) {
            if ((dirtyFlags and 0x284L) != 0L) {
                val imageVisibleData = viewModel?.imageVisible
                // Registering under slot 2 routes later changes of this holder to onFieldChange
                // with localFieldId 2, which raises bit 0x4.
                updateLiveDataRegistration(2, imageVisibleData)
                imageVisible = imageVisibleData?.d() as Boolean?
            }
            if ((dirtyFlags and 0x288L) != 0L) {
                val overlayVisibleData = viewModel?.overlayVisible
                updateLiveDataRegistration(3, overlayVisibleData)
                overlayVisible = overlayVisibleData?.d() as Boolean?
            }
            if ((dirtyFlags and 0x290L) != 0L) {
                val webViewVisibleData = viewModel?.webViewVisible
                updateLiveDataRegistration(4, webViewVisibleData)
                webViewVisible = webViewVisibleData?.d() as Boolean?
            }
        }
        var bottomNavAllowed = false
        var resolvedCartBadgeCount = 0
        var selectedItem = 0
        // 0x3e3 is the union of 0x3a1, 0x302 and 0x340, so presenter reads are skipped together
        // when none is dirty.
        if ((dirtyFlags and 0x3e3L) != 0L) {
            if ((dirtyFlags and 0x3a1L) != 0L) {
                val bottomNavHiddenData = presenter?.bottomNavHidden
                updateLiveDataRegistration(0, bottomNavHiddenData)
                // A null presenter or null value counts as not hidden, so the bar is allowed. The
                // branch taken is stored as 0x800 (allowed) or 0x400 (hidden) in the local flags.
                val bottomNavHidden = bottomNavHiddenData?.d() as Boolean? ?: false
                bottomNavAllowed = !bottomNavHidden
                if (!bottomNavHidden) {
                    dirtyFlags = dirtyFlags or 0x800L
                } else {
                    dirtyFlags = dirtyFlags or 0x400L
                }
            }
            if ((dirtyFlags and 0x302L) != 0L) {
                val badgeCountData = presenter?.badgeCount
                updateLiveDataRegistration(1, badgeCountData)
                // A null count leaves resolvedCartBadgeCount at 0, which later hides the badge.
                val badgeCount = badgeCountData?.d() as Int?
                if (badgeCount != null) {
                    resolvedCartBadgeCount = badgeCount
                }
            }
            if ((dirtyFlags and 0x340L) != 0L) {
                val selectedItemData = presenter?.selectedItem
                updateLiveDataRegistration(6, selectedItemData)
                val selectedItemValue = selectedItemData?.d() as Int?
                if (selectedItemValue != null) {
                    selectedItem = selectedItemValue
                }
            }
        }
        // The listener is fetched only when bit 0x100 or 0x200 is set, which is the same condition
        // under which it is reinstalled below.
        val selectionListener = if ((dirtyFlags and 0x3e3L) != 0L && (dirtyFlags and 0x300L) != 0L && presenter != null) {
            presenter.itemSelectedListener
        } else {
            null
        }
        var showBottomNav = false
        // The overlay value is read only when the bar is allowed, through its own slot 5, whose
        // bit 0x20 is in the 0x3a1 mask. Example: bottomNavHidden false with overlayVisible true
        // gives showBottomNav true, while a null overlayVisible gives false.
        if ((dirtyFlags and 0x800L) != 0L) {
            val overlayVisibleData = viewModel?.overlayVisible
            updateLiveDataRegistration(5, overlayVisibleData)
            showBottomNav = overlayVisibleData?.d() as Boolean? ?: false
        }
        val bottomNavFlags = dirtyFlags and 0x3a1L
        // This forces false when the bar is hidden or when this pass did not evaluate
        // bottomNavHidden. In the second case bottomNavFlags is 0 and the fade is skipped anyway.
        if (bottomNavFlags == 0L || !bottomNavAllowed) {
            showBottomNav = false
        }
        if ((dirtyFlags and 0x302L) != 0L) {
            // Cart badge on the bottom navigation
            val bottomNav = this.bottomNavigation
            val menuView = bottomNav.e
            val badges = menuView.v
            // The cart badge is created once and kept in the menu view's sparse array, so later
            // passes reuse it.
            var badge = badges.get(R.id.action_cart) as wq.a_2?
            if (badge == null) {
                badge = wq.a_2(menuView.context, null)
                badges.put(R.id.action_cart, badge)
            }
            val badgeState = badge.h
            val itemViews = menuView.i
            var itemView: nr.d_2? = null
            if (itemViews != null) {
                // When itemViews is null or holds no cart item, the badge is stored but attached
                // to no item view.
                for (candidate in itemViews) {
                    if (candidate.id == R.id.action_cart) {
                        itemView = candidate
                        break
                    }
                }
            }
            itemView?.setBadge(badge)
            // Both state objects get the same color. The drawable is recolored and invalidated
            // only when shapeDrawable.a.c is not the same instance as the new list.
            val color = bottomNav.resources.getColor(R.color.douglas_black, null)
            badgeState.a.e = color
            badgeState.b.e = color
            val colorList = ColorStateList.valueOf(badge.h.b.e)
            val shapeDrawable = badge.e
            if (shapeDrawable.a.c !== colorList) {
                shapeDrawable.j(colorList)
                badge.invalidateSelf()
            }
            // Each offset pair is written to both state objects, followed by badge.j(). The
            // horizontal offset is one unit converted by DisplayUnits and negated. The vertical
            // offset is a tenth of the bar height: 560 px gives 56, and a bar not yet laid out
            // gives 0.
            val horizontalOffset = -DisplayUnits.toPixels(bottomNav.context, 1)
            val primaryState = badgeState.a
            val currentState = badgeState.b
            primaryState.X = horizontalOffset
            currentState.X = horizontalOffset
            badge.j()
            badgeState.a.Z = horizontalOffset
            currentState.Z = horizontalOffset
            badge.j()
            val verticalOffset = bottomNav.height / 10
            val primaryState2 = badgeState.a
            val currentState2 = badgeState.b
            primaryState2.Y = verticalOffset
            currentState2.Y = verticalOffset
            badge.j()
            badgeState.a.x0 = verticalOffset
            currentState2.x0 = verticalOffset
            badge.j()
            // A count of 3 shows the badge, while 0 or a null count hides it. setVisible reads the
            // flag back from the second state object.
            val hasItems = resolvedCartBadgeCount > 0
            badgeState.a.w = hasItems
            badgeState.b.w = hasItems
            badge.setVisible(badge.h.b.w, false)
            if (badge.isVisible) {
                val count = Math.max(0, resolvedCartBadgeCount)
                val shownState = badgeState.b
                // The count is written only when it differs from the stored one, and the redraw
                // calls run only when badgeState.a() returns false.
                if (shownState.n != count) {
                    badgeState.a.n = count
                    shownState.n = count
                    if (!badgeState.a()) {
                        badge.f.e = true
                        badge.h()
                        badge.j()
                        badge.invalidateSelf()
                    }
                }
            }
        }
        // The fade runs whenever bottomNavHidden was evaluated, and both directions last 10 ms.
        // Showing waits 30 ms, fades to 1 and passes NavigationVisibilityAction with 0 as the
        // start action. Hiding waits 60 ms, fades to 0 and passes it with 1 as the end action.
        if (bottomNavFlags != 0L) {
            // Fade the bottom navigation in or out
            val bottomNav = this.bottomNavigation
            val animator = bottomNav.animate()
            animator.setDuration(10L)
            animator.setStartDelay(if (showBottomNav) 30L else 60L)
            animator.alpha(if (showBottomNav) 1.0f else 0.0f)
            animator.setInterpolator(NavigationAnimations.interpolator)
            if (showBottomNav) {
                animator.withStartAction(NavigationVisibilityAction(bottomNav, 0))
            } else {
                animator.withEndAction(NavigationVisibilityAction(bottomNav, 1))
            }
            animator.start()
        }
        if ((dirtyFlags and 0x300L) != 0L) {
            val bottomNav = this.bottomNavigation
            // selectionListener is null unless presenter is set and bit 0x100 or 0x200 was set, so
            // the wrapper may hold null.
            bottomNav.setOnItemSelectedListener(ItemSelectedListener(bottomNav, 2, selectionListener))
        }
        if ((dirtyFlags and 0x340L) != 0L) {
            // The flag is raised only around the assignment and lowered right after, so only this
            // programmatic selection runs with it set.
            bottomNavigation.shouldIgnoreItemSelectEvents = true
            bottomNavigation.selectedItemId = selectedItem
            bottomNavigation.shouldIgnoreItemSelectEvents = false
        }
        // When bit 0x80 or 0x200 is set, the view model is handed to the splash binding and its
        // bit 2 is raised, so its next pass registers imageVisible from this model.
        if ((dirtyFlags and 0x280L) != 0L) {
            val splash = this.splashBinding!!
            splash.viewModel = viewModel
            synchronized(splash) {
                splash.mDirtyFlags = splash.mDirtyFlags or 2L
            }
            splash.c(12)
            splash.m()
        }
        if ((dirtyFlags and 0x284L) != 0L) {
            // The possibly null imageVisible is passed as is to
            // AccessibilityAnimations.toggleVisibility.
            AccessibilityAnimations.toggleVisibility(this.splashBinding!!.e, imageVisible)
        }
        if ((dirtyFlags and 0x288L) != 0L) {
            // Null or false gives INVISIBLE, which keeps the view's layout space.
            this.overlayCompose.visibility = if (overlayVisible == true) View.VISIBLE else View.INVISIBLE
        }
        if ((dirtyFlags and 0x290L) != 0L) {
            this.webView.visibility = if (webViewVisible == true) View.VISIBLE else View.INVISIBLE
        }
        // The splash binding runs at the end of every pass, even when no splash-related bit
        // changed.
        this.splashBinding!!.e()
    }

    /**
     * A pending splash update, reported by g(), keeps this binding pending even when its own flags
     * are zero.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.splashBinding!!.g()) {
            return true
        }
        return false
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration. Slots 0 to 6 each map to one
     * handler; any other slot returns false and dirties nothing.
     */
    public override fun onFieldChange(
        observable: Any?,
        localFieldId: Int,
        fieldId: Int,
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePresenterBottomNavHidden(observable as i0_2?, fieldId)
            }
            1 -> {
                return onChangePresenterBadgeCount(observable as i0_2?, fieldId)
            }
            2 -> {
                return onChangeViewModelImageVisible(observable as i0_2?, fieldId)
            }
            3 -> {
                return onChangeViewModelOverlayVisible(observable as i0_2?, fieldId)
            }
            4 -> {
                return onChangeViewModelWebViewVisible(observable as i0_2?, fieldId)
            }
            5 -> {
                return onChangeBottomNavOverlayVisible(observable as i0_2?, fieldId)
            }
            6 -> {
                return onChangePresenterSelectedItem(observable as i0_2?, fieldId)
            }
        }
        return false
    }

    private fun onChangePresenterBottomNavHidden(
        liveData: i0_2?,
        fieldId: Int,
    ): Boolean {
        // Only fieldId 0 marks the binding dirty; returning true reports that a rebind is needed.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x1 is inside 0x3a1, so the show/hide decision and the fade are re-run.
            mDirtyFlags = mDirtyFlags or 0x1
        }
        return true
    }

    private fun onChangePresenterBadgeCount(
        liveData: i0_2?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x2 is inside 0x302, so only the badge block re-runs.
            mDirtyFlags = mDirtyFlags or 0x2
        }
        return true
    }

    private fun onChangeViewModelImageVisible(
        liveData: i0_2?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x4 is inside 0x284, which re-reads imageVisible for the splash image.
            mDirtyFlags = mDirtyFlags or 0x4
        }
        return true
    }

    private fun onChangeViewModelOverlayVisible(
        liveData: i0_2?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x8 only re-evaluates overlayCompose visibility; the bar's fade listens on slot
            // 5 instead.
            mDirtyFlags = mDirtyFlags or 0x8
        }
        return true
    }

    private fun onChangeViewModelWebViewVisible(
        liveData: i0_2?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x10 is inside 0x290, which updates only the web view's visibility.
            mDirtyFlags = mDirtyFlags or 0x10
        }
        return true
    }

    private fun onChangeBottomNavOverlayVisible(
        liveData: i0_2?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x20 is inside 0x3a1, so a change to the overlay value read for the bar re-runs
            // its show/hide decision.
            mDirtyFlags = mDirtyFlags or 0x20
        }
        return true
    }

    private fun onChangePresenterSelectedItem(
        liveData: i0_2?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x40 is inside 0x340, which reselects the item.
            mDirtyFlags = mDirtyFlags or 0x40
        }
        return true
    }

    public override fun setLifecycleOwner(lifecycleOwner: z_2?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarding the owner lets the included binding observe with the same lifecycle.
        this.splashBinding!!.n(lifecycleOwner)
    }

    companion object {
        @JvmField
        public val sIncludes: k

        @JvmField
        public val sViewsWithIds: SparseIntArray

        init {
            // All three arrays have ten slots, matching the count passed to mapBindings. Entry 0
            // places R.layout.splash at index 4, which the constructor casts to
            // SplashScreenBinding.
            val includes = k()
            includes.a = arrayOfNulls<Array<String>>(10)
            includes.e = arrayOfNulls<IntArray>(10)
            includes.f = arrayOfNulls<IntArray>(10)
            sIncludes = includes
            val layouts = arrayOf("splash")
            val indexes = intArrayOf(4)
            val layoutIds = intArrayOf(R.layout.splash)
            (sIncludes.a as Array<Array<String>?>)[0] = layouts
            (sIncludes.e as Array<IntArray?>)[0] = indexes
            (sIncludes.f as Array<IntArray?>)[0] = layoutIds
            // Indexes 5 to 9 hold views that have ids but no bound expressions. They fill out the
            // 10-slot array passed to ViewDataBinding.j.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.nav_host_main, 5)
            sViewsWithIds.put(R.id.tabBarSelectionIndicator, 6)
            sViewsWithIds.put(R.id.coordinatorLayout, 7)
            sViewsWithIds.put(R.id.composeDialogRoot, 8)
            sViewsWithIds.put(R.id.composeFeedbackRoot, 9)
        }
    }
}
