/*
 * Packs many unrelated one-argument callbacks into one function type and picks the body by
 * caseIndex. Each case casts target to the object it works on and p to the argument it expects, so
 * a mismatched pair throws ClassCastException. Side-effect cases mostly return Unit. Others return
 * a value: a clamped scroll delta, a string, a Boolean, the incoming resource or a built
 * preferences object. The bodies range from scroll clamping and printing collections that contain
 * themselves to bottom-menu navigation, snackbars, serial descriptor building and pruning of daily
 * usage preferences.
 */
package app.flow

import app.ui.compose.h3_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import cache.DataCache
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import com.talsarex.seldaro.ui.bm_looks.SelectLookFragment
import com.talsarex.seldaro.ui.bm_products.ProductsFragment
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.pictime.nocibe.R
import hint.HintState
import holder.MapHolder
import java.util.Collections
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import l3.c2_2
import lambdas.ListLambda
import listing.ListingItemContent
import listing.ListingState
import looks.SelectLookState
import m3.e2_2
import mirror.MirrorLambda
import navigation.BottomMenuListener
import app.settings.AppPreferences
import resource.Outcome
import app.resource.Resource
import resource.Status
import results.ResultReceiver
import route.AccountRoute
import route.CartRoute
import route.HomeRoute
import route.Route
import route.ShopRoute
import route.SnackbarMessage
import route.WishlistRoute
import state.DataState
import storage.PreferencesStore
import tab.TabType
import tracking.TabTracker
import usage.DailyUsageStore

/**
 * Holds no state besides target and caseIndex. Any index outside 0 to 28 falls through to the
 * daily usage branch.
 */
class SwitchLambda(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * The third argument is dropped, so instances built with either constructor behave the same.
     */
    constructor(target: Any?, caseIndex: Int, extra: Any?) : this(target, caseIndex)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> {
            val state = target as v1.l_2
            val receiver = p as t3.k
            val key = v1.a0_2.c
            val handle = k0_2.Cursor
            val position = state.a()
            val anchor = v1.y_2.Middle
            receiver.e(key, v1.z_2(handle, position, anchor, true))
            Unit
        }
        1 -> {
            val scroller = target as s1_2
            var delta = p as Float
            val offset = scroller.a
            // Clamps the delta so the offset stays between 0 and the maximum. With offset 80,
            // maximum 100 and delta 30, the sum 110 is too large, so the delta becomes 20, k
            // receives 100 and 20 is returned.
            val newOffset = offset.j() + delta
            val maximum = scroller.b
            if (newOffset > maximum.j()) {
                delta = maximum.j() - offset.j()
            } else if (newOffset < 0f) {
                delta = -offset.j()
            }
            offset.k(offset.j() + delta)
            delta
        }
        2 -> {
            // A null f accepts every argument; otherwise the result of f.a decides.
            val check = (target as l2.e_2).f
            if (check != null) check.a(p) else true
        }
        // The identity check stops a collection that contains itself from recursing into its own
        // toString.
        3 -> if (p === target as lx.a_2) "(this Collection)" else p.toString()
        4 -> {
            val map = target as lx.e_2
            val entry = p as Map.Entry<*, *>
            val builder = StringBuilder()
            val key = entry.key
            // Builds key=value and prints (this Map) for either side that is the map itself; a
            // null key or value prints as null.
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
        }
        5 -> {
            val observer = target as m2.s_2
            // All work runs under the lock on observer.g. The changes container is created on
            // first use and registered through applyMap.f.m before applyMap.c receives it, so
            // later calls reuse it. A null i or b makes !! throw.
            synchronized(observer.g) {
                val applyMap = observer.i!!
                val scope = applyMap.b!!
                val token = applyMap.d
                var changes = applyMap.c
                if (changes == null) {
                    changes = v0.y_2()
                    applyMap.c = changes
                    applyMap.f.m(scope, changes)
                }
                applyMap.c(p, token, scope, changes)
            }
            Unit
        }
        6 -> {
            val cache = target as DataCache
            val resource = p as Resource
            // Only a successful resource with non-null data is cached, but every resource is
            // returned unchanged, failures included.
            if (resource.status == Status.SUCCESS) {
                val data = resource.data
                if (data != null) {
                    cache.put(data)
                }
            }
            resource
        }
        7 -> {
            (target as MapHolder).map = p as Map<String, String>
            Unit
        }
        8 -> {
            val listener = target as BottomMenuListener
            val item = p as MenuItem
            val itemId = item.itemId
            val hints = listener.hintController
            if (itemId == R.id.action_shop) {
                val check = hints.hintCheck
                val preferences = check.e as AppPreferences
                // The flag defaults to true and is set to false right after the hint is shown, so
                // the hint appears at most once while the stored value lasts.
                if (preferences.sharedPreferences.getBoolean(preferences.keys.shopHintKey, true)) {
                    val manager = (check.f as a4.a_2).a.getSystemService("accessibility") as AccessibilityManager
                    // The hint is skipped while a spoken-feedback accessibility service is running.
                    val spokenFeedbackActive = manager.isEnabled &&
                        manager.getEnabledAccessibilityServiceList(1)!!.isNotEmpty()
                    if (!spokenFeedbackActive) {
                        hints.hintState.value = HintState(true)
                        val storage = hints.hintStorage.e as AppPreferences
                        val editor = storage.sharedPreferences.edit()
                        editor.putBoolean(storage.keys.shopHintKey, false)
                        editor.apply()
                    }
                }
            } else {
                hints.onOtherItemSelected()
            }
            // An id outside the five actions maps to null, which skips tracking and routing and
            // makes the case return null.
            val route: Route? = when (itemId) {
                R.id.action_home -> HomeRoute
                R.id.action_shop -> ShopRoute
                R.id.action_wishlist -> WishlistRoute
                R.id.action_mydouglas -> AccountRoute
                R.id.action_cart -> CartRoute
                else -> null
            }
            var result: Any? = null
            if (route != null) {
                val tracking = listener.tabTracking
                val tab = when (route) {
                    CartRoute -> TabType.Cart
                    HomeRoute -> TabType.Home
                    AccountRoute -> TabType.MyDouglas
                    ShopRoute -> TabType.Shop
                    WishlistRoute -> TabType.Wishlist
                    else -> throw NoWhenBranchMatchedException()
                }
                (tracking.a as TabTracker).onTabSelected(tab)
                // Unit is returned only when a RoutesPlugin is found; without one the tab is still
                // tracked, but the result stays null.
                val plugin = listener.plugins.findPlugin(RoutesPlugin::class) as RoutesPlugin?
                if (plugin != null) {
                    plugin.setRoute(route)
                    result = Unit
                }
            }
            result
        }
        9 -> {
            val drawable = target as Drawable
            val scope = p as w2.d_2
            // The size holds width bits in the high 32 and height bits in the low 32.
            // Float.fromBits followed by toInt truncates, so a 120.7 by 48.2 size gives bounds 0,
            // 0, 120, 48.
            val canvas = scope.g0().k()
            drawable.setBounds(
                0,
                0,
                Float.fromBits((scope.j() shr 32).toInt()).toInt(),
                Float.fromBits((scope.j() and 0xffffffffL).toInt()).toInt()
            )
            drawable.draw(u2.b_2.a(canvas))
            Unit
        }
        10 -> {
            val node = target as q1.b_2
            node.t.invoke(p as m1.a_2, l3.f_2.i(node, AndroidCompositionLocals_androidKt.b))
            Unit
        }
        11 -> {
            val data = target as m1.a_2
            (p as (Any?) -> Any?).invoke(data)
            Unit
        }
        12 -> {
            val callback = target as SwitchLambda
            val node = p as c2_2
            // Any node that is not q1.a_2 throws; a matching node passes its r to the callback and
            // the case returns true.
            if (node !is q1.a_2) {
                throw IllegalStateException(
                    "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."
                )
            }
            callback.invoke(node.r)
            true
        }
        13 -> {
            val screen = target as ListingState
            val scope = p as g1.h_2
            // The items are copied once, so the count and both lambdas work from the same list
            // even if screen.items changes later.
            val items = (screen.items.value as Iterable<*>).toList()
            val count = items.size
            val contentType = ListLambda(items, 1)
            val itemContent = ListingItemContent(items, screen)
            scope.b(count, null, contentType, androidx.compose.runtime.internal.composableLambdaInstance(802480018, true, itemContent))
            Unit
        }
        14 -> h3_2(target as r1.c_2, 12)
        15 -> {
            val store = target as PreferencesStore
            val context = p as Context
            val name = store.name
            val keysToMigrate = b6.k.a
            val shouldRunMigration = ah.i_2(keysToMigrate, null, 2)
            val migrate = b6.j(3, null)
            val keys = a6.d_2.a
            ws.b_2.F(a6.c_2(context, name, keys, shouldRunMigration, migrate))
        }
        16 -> {
            (target as sy.c_2).a(null)
            Unit
        }
        17 -> {
            (target as t1.n_2).a(p as b4.i_2)
            Unit
        }
        18 -> {
            // A null target does nothing; a non-null target must also be m3.j1_2 or the cast
            // throws.
            val controller = target as e2_2?
            if (controller != null) {
                (controller as m3.j1_2).a()
            }
            Unit
        }
        19 -> {
            val serializer = target as uy.b_2
            val builder = p as wy.a_2
            // The value element's name puts the class name from c() inside
            // kotlinx.serialization.Polymorphic< and >. The annotation list is then reset to
            // empty.
            wy.a_2.a(builder, "type", yy.q1_2.b)
            wy.a_2.a(
                builder,
                "value",
                tk.a_2.o(
                    "kotlinx.serialization.Polymorphic<" + (serializer.a as kotlin.jvm.internal.j).c() + ">",
                    wy.h_2.b,
                    arrayOf<SerialDescriptor>()
                )
            )
            builder.b = emptyList()
            Unit
        }
        20 -> {
            val requester = target as s2.q_2
            val properties = p as s2.k
            properties.b(MirrorLambda(12))
            s2.q_2.b(requester)
            Unit
        }
        21 -> {
            val receiver = target as ResultReceiver
            // The throwable is wrapped by Outcome.fromThrowable, so the receiver gets it as a
            // result rather than as a thrown exception.
            receiver.onResult(Outcome.fromThrowable(p as Throwable))
            Unit
        }
        22 -> {
            val descriptor = target as wy.g_2
            val index = p as Int
            // Joins the element name and a() of its descriptor with a colon; an index outside
            // either array throws.
            descriptor.f[index] + ": " + descriptor.g[index].a()
        }
        23 -> {
            val fragment = target as SelectLookFragment
            val index = p as Int
            val viewModel = fragment.viewModel
            viewModel.position = index
            val states = viewModel.states
            while (true) {
                val value = states.value
                // Rereads states.value and repeats until states.i returns true for that value and
                // its copy carrying currentIndex().
                if (states.i(value, (value as SelectLookState).copy(viewModel.currentIndex()))) break
            }
            // The listener is called only when the result, its response and its looks list are all
            // non-null; getOrNull turns an out-of-range index into no call.
            val looksState = viewModel.looksResult.d() as DataState?
            if (looksState != null) {
                val response = looksState.data as LookResponse?
                if (response != null) {
                    val looks = response.looks
                    if (looks != null) {
                        val look = looks.getOrNull(viewModel.currentIndex())
                        if (look != null) {
                            viewModel.lookListener.onLookSelected(look)
                        }
                    }
                }
            }
            Unit
        }
        24 -> {
            val callback = target as (Any?, Any?) -> Any?
            val converter = y0.d_2.j
            val animation = p as y0.i_2
            callback.invoke(animation.e.value, converter.b.invoke(animation.f))
            Unit
        }
        25 -> {
            val fragment = target as ProductsFragment
            val message = p as SnackbarMessage?
            val consumer = fragment.webMessageConsumer
            // A null message, or one whose id equals lastMessageId, shows nothing. The id is
            // recorded before H0 is checked, so a message that arrives while H0 is null is
            // dropped, not retried.
            if (message != null && message.id != consumer.lastMessageId) {
                consumer.lastMessageId = message.id
                val text = message.text
                val view = fragment.H0
                if (view != null) {
                    val snackbar = vr.j.f(view, text, 0)
                    val snackbarView = snackbar.i
                    // When the text view is found, the container and text get new ids and the text
                    // is capped at three lines.
                    snackbarView.id = R.id.snackbar_container
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView?
                    if (textView != null) {
                        textView.maxLines = 3
                        textView.id = R.id.snackbar_message
                    }
                    snackbar.h()
                }
            }
            Unit
        }
        26 -> {
            val serializer = target as yy.a0_2
            val builder = p as wy.a_2
            builder.b = serializer.c as List<Annotation>
            Unit
        }
        27 -> {
            val descriptor = target as yy.d1_2
            val index = p as Int
            descriptor.e[index] + ": " + descriptor.i(index).a()
        }
        28 -> {
            val serializer = target as yy.r1_2
            val builder = p as wy.a_2
            // Declares three elements in order, one for each component serializer's descriptor.
            wy.a_2.a(builder, "first", serializer.a.descriptor)
            wy.a_2.a(builder, "second", serializer.b.descriptor)
            wy.a_2.a(builder, "third", serializer.c.descriptor)
            Unit
        }
        else -> {
            val store = target as DailyUsageStore
            val preferences = p as c6.c_2
            val countKey = DailyUsageStore.countKey
            var count = 0L
            // Each set keeps only today's entry; sets without it are removed.
            for (entry in (preferences.a() as Map<*, *>).entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as c6.e_2
                    val value = entry.value as Set<*>
                    val today = store.dateString(System.currentTimeMillis())
                    // With three sets where two hold today's string, those two become unmodifiable
                    // sets holding only that string, the third is removed and count ends at 2.
                    if (value.contains(today)) {
                        val elements = arrayOf<Any>(today)
                        val set = HashSet<Any>(1)
                        val element = elements[0]
                        Objects.requireNonNull(element)
                        if (!set.add(element)) {
                            val message = a1.q_2.h(element, "duplicate element: ")
                            throw IllegalArgumentException(message)
                        }
                        preferences.e(key, Collections.unmodifiableSet(set))
                        count += 1L
                        continue
                    }
                    preferences.d(key)
                }
            }
            // A zero count removes the count key rather than storing 0; the case returns null
            // either way.
            if (count == 0L) {
                preferences.d(countKey)
            } else {
                preferences.e(countKey, count)
            }
            null
        }
    }
}
