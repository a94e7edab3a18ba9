/*
 * Bundles many small no-argument callbacks into one class: each instance holds a receiver and an
 * integer id, and invoke() casts the receiver to the type that id expects and runs only that
 * branch. Branches finish activities, walk observer sets and fire their callbacks, pick an API
 * version from the saved locale, look up navigation, overlay, input-method and serialization
 * objects, decide whether a list can scroll and clear a preference flag. Branches that produce
 * nothing return Unit.
 */
package app.inbox.ui

import android.app.RemoteAction
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.z0_2
import androidx.navigation.fragment.NavHostFragment

import appcontext.AppContext

import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity
import com.talsarex.inbox.ui.InboxActivity
import com.talsarex.main.ui.MainActivity
import com.talsarex.main.ui.oss.OssLicensesActivity
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity
import com.talsarex.permission.ui.NoPermissionActivity
import com.pictime.nocibe.R

import components.SingletonComponentImpl

import entrypoints.PreferencesEntryPoint

import lazy.items.o_2
import lazy.items.u_2

import jy.a0_2

import kotlin.jvm.internal.q_2

import kotlinx.serialization.descriptors.SerialDescriptor

import launching.LaunchingViewModel

import localization.LocaleSupport

import m2.r_2
import m2.s_2

import modiface.ModifaceApiVersion

import overlays.OverlayHolder

import app.settings.AppPreferences

import app.productlist.ProductListViewModel

import tasks.LaunchTask

import w8.i0_2

import y0.x0_2

import yy.b1_2
import yy.m0_2

/**
 * The id is fixed at construction and selects the branch; the receiver must be of the type that
 * branch casts to, otherwise invoke() throws ClassCastException.
 */
class ActivityLambda(
    val receiver: Any,
    val id: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val inboxActivity = receiver as InboxActivity
                inboxActivity.finish()
                return Unit
            }
            1 -> {
                return q_2.k(receiver as Array<Any?>)
            }
            2 -> {
                val observer = receiver as s_2
                // The whole pass is repeated for as long as observer.c() returns true once the
                // lock is released.
                do {
                    synchronized(observer.g) {
                        // The c flag is set only while a pass runs. Because synchronized is
                        // reentrant, a nested call on the same thread, for example from inside
                        // onChanged, skips the pass instead of re-entering it. The finally block
                        // clears the flag even if a callback throws.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.a
                                val size = scopeMaps.f
                                // Only the first f entries of the content array are live; slots
                                // beyond that count are never read.
                                for (i in 0 until size) {
                                    val scopeMap = content[i] as r_2
                                    val invalidated = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = invalidated.b
                                    val metadata = invalidated.a
                                    // Each Long in metadata packs eight control bytes, and groups
                                    // 0 through size minus 2 are visited. A metadata array of size
                                    // 1 gives lastIndex -1, so the walk is skipped.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        // Walks the occupied slots of the set, eight control bytes per group
                                        while (true) {
                                            var slot = metadata[group]
                                            // A byte with its high bit set and its low bit clear
                                            // marks a free slot. The test is true unless all eight
                                            // bytes of the group are of that kind, so fully free
                                            // groups are passed over without checking each byte.
                                            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                                // Evaluates to 8 for every group before lastIndex
                                                // and to 7 at lastIndex. For group 2 and lastIndex
                                                // 3, (2 - 3).inv() is 0, giving 8. At group 3,
                                                // (0).inv() is -1, whose top bit gives 1, so the
                                                // count is 7.
                                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (j in 0 until count) {
                                                    // A low byte under 128 has its high bit clear, which
                                                    // marks an occupied slot. Its element sits at group
                                                    // * 8 + j, and shifting right brings the next slot's
                                                    // byte down.
                                                    if ((slot and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // A short count only occurs at the last group, so
                                                // the walk stops there even when that group held
                                                // occupied slots.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Called once per scope map, after every occupied element has
                                    // been passed to onChanged.
                                    invalidated.b()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.c())
                return Unit
            }
            3 -> {
                val owner = receiver as n9.d_2
                owner.l().a(n9.a_2(owner, 0))
                return Unit
            }
            4 -> {
                val supportedLocales = (receiver as LocaleSupport).config.supportedLocales
                // Membership is checked against a copy of the configured array.
                val locales = supportedLocales.copyOf()
                val locale = ((ma.e_2.N(AppContext.get(), PreferencesEntryPoint::class.java) as SingletonComponentImpl)
                    .appPreferencesProvider.get() as AppPreferences).locale()
                var version: ModifaceApiVersion? = null
                // The newer version is returned only when the saved locale appears in the
                // supported array; any other locale falls back to the old version's value.
                if ((if (locale in locales) locale else null) != null) {
                    version = ModifaceApiVersion.MODIFACE_API_VERSION_18_2_3
                }
                return (version ?: ModifaceApiVersion.MODIFACE_API_VERSION_OLD).value
            }
            5 -> {
                val mainActivity = receiver as MainActivity
                // Looks up the fragment with id nav_host_main through the object returned by u().
                // The cast fails if that id is missing or holds another fragment type.
                val navHostFragment = mainActivity.u().D(R.id.nav_host_main) as NavHostFragment
                return navHostFragment.Y0.value as i0_2
            }
            6 -> {
                val overlayHolder = receiver as OverlayHolder
                val parent = overlayHolder.hostView.parent
                // A detached host view, or one whose parent is not a ViewGroup, leaves the overlay
                // in place without error.
                val viewGroup = if (parent is ViewGroup) parent else null
                viewGroup?.removeView(overlayHolder.overlayView)
                return Unit
            }
            7 -> return (receiver as r1.e_2).O()
            8 -> {
                (receiver as n1.g_2).close()
                return Unit
            }
            9 -> {
                val actionIntent = (receiver as RemoteAction).actionIntent
                // On API 34 and above, the pending intent is handed to b4.c_2.u instead of being
                // sent directly.
                if (Build.VERSION.SDK_INT >= 34) {
                    b4.c_2.u(actionIntent)
                } else {
                    actionIntent.send()
                }
                return Unit
            }
            10 -> {
                val ossLicensesActivity = receiver as OssLicensesActivity
                ossLicensesActivity.finish()
                return Unit
            }
            11 -> {
                val node: n2.r_2 = receiver as q1.f_2
                // When node.q is false, the fixed value n1.c_2.b is returned without using the
                // node.
                if (node.q) {
                    return com.google.common.util.concurrent.a_2.y(node)
                }
                return n1.c_2.b
            }
            12 -> {
                val viewModel = receiver as LaunchingViewModel
                a0_2.x(z0_2.j(viewModel), null, LaunchTask(viewModel, null, 8), 3)
                return Unit
            }
            13 -> {
                val inStoreDetectionDevActivity = receiver as InStoreDetectionDevActivity
                inStoreDetectionDevActivity.b().c()
                return Unit
            }
            14 -> {
                val layoutInfo = (receiver as u_2).h()
                val totalItemsCount = layoutInfo.n
                val visibleItems = layoutInfo.k as List<*>
                var canScroll = true
                // Scrolling is reported as possible unless the list is non-empty and both ends
                // fit. With 5 items, the first visible item must be index 0 with offset l at or
                // past layoutInfo.l, and the last must be index 4 with offset plus size at or
                // before layoutInfo.m. With zero items or nothing visible, the result stays true.
                if (totalItemsCount != 0 && !visibleItems.isEmpty()) {
                    val firstItem = visibleItems.first() as o_2
                    val lastItem = visibleItems.last() as o_2
                    val firstFullyVisible = firstItem.a == 0 && firstItem.l >= layoutInfo.l
                    val lastFullyVisible = lastItem.a == totalItemsCount - 1 && lastItem.l + lastItem.m <= layoutInfo.m
                    if (firstFullyVisible && lastFullyVisible) {
                        canScroll = false
                    }
                }
                return canScroll
            }
            15 -> {
                val textInputService = receiver as t1.h_2
                // The service is fetched from the context of the view held in field e, so the cast
                // fails if e is not a View.
                return (textInputService.e as View).context.getSystemService("input_method") as InputMethodManager
            }
            16 -> {
                val inputSession = receiver as t1.m_2
                // Passing false makes this a minimal connection rather than a full editor, as
                // BaseInputConnection defines it.
                return BaseInputConnection(inputSession.a, false)
            }
            17 -> {
                val node = receiver as u1.h_2
                // The field is cleared before the three l3.f_2 calls, so each of them sees the
                // node with it already null; the branch always reports true.
                node.B0 = null
                l3.f_2.n(node)
                l3.f_2.m(node)
                l3.f_2.l(node)
                return true
            }
            18 -> {
                val node = receiver as u1.k
                // Same order as the previous branch: the field is cleared first, then the same
                // three calls run, and the result is true.
                node.x0 = null
                l3.f_2.n(node)
                l3.f_2.m(node)
                l3.f_2.l(node)
                return true
            }
            19 -> {
                val serializer = receiver as uy.b_2
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no
                // type-parameter descriptors. Its element setup is delegated to a k1.a_2 built
                // from this serializer with id 19, and the descriptor is then wrapped together
                // with serializer.a.
                val descriptor = tk.a_2.n(
                    "kotlinx.serialization.Polymorphic",
                    wy.c_2.b,
                    emptyArray<SerialDescriptor>(),
                    k1.a_2(serializer, 19)
                )
                return wy.b_2(descriptor, serializer.a)
            }
            20 -> {
                return ((receiver as ArrayList<*>).get(0) as m0_2).b()
            }
            21 -> {
                val belgiumForcedUpdateActivity = receiver as BelgiumForcedUpdateActivity
                val preferences = belgiumForcedUpdateActivity.appPreferences
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the flag already reads false before finish() runs.
                val editor = preferences.sharedPreferences.edit()
                editor.putBoolean(preferences.keys.belgiumForcedUpdateKey, false)
                editor.apply()
                belgiumForcedUpdateActivity.finish()
                return Unit
            }
            22 -> {
                val descriptor = receiver as wy.g_2
                return b1_2.g(descriptor, descriptor.k)
            }
            23 -> {
                return y0.d_2.m((receiver as jy.y_2).t())
            }
            24 -> {
                val state = receiver as x0_2
                val f = state.f
                // With no f, the stored value resets to 0. Otherwise f.l's current value is
                // converted to Long, so any Number subtype is accepted.
                state.g = if (f != null) (f.l.value as Number).toLong() else 0L
                return Unit
            }
            25 -> {
                // Returns null when the key was never saved; the cast fails if something other
                // than a String was stored under it.
                return (receiver as ProductListViewModel).savedStateHandle.a("args_product_list_items") as String?
            }
            else -> {
                // Every id above 25, and any negative id, lands here. Result code 0 is
                // RESULT_CANCELED, and the empty Intent carries no extras.
                val noPermissionActivity = receiver as NoPermissionActivity
                noPermissionActivity.setResult(0, Intent())
                noPermissionActivity.finish()
                return Unit
            }
        }
    }
}
