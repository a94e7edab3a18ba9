/*
 * Adapts one wrapped object, chosen by the constructor used, to many callback interfaces. Each
 * method casts delegate to the type it needs and forwards to it, so a method only works on an
 * instance built around that type and otherwise throws ClassCastException. Constructors either
 * wrap the given object or build one: a Region, AtomicInteger or CountDownLatch by kind code, an
 * AudioAttributes set up per SDK level, or a config-backed object that is also stored in several
 * static fields before a task is posted. The methods cover JSON writing, 2-D transform updates,
 * camera zoom, menu hover timing, future completion, latch release, provider lookup by
 * transformation name and turning messages into list items with a relative time label.
 */
package app.glue

import android.graphics.Region
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioAttributes
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonIOException
import com.pictime.nocibe.R
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.NoSuchPaddingException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import o.z1_2
import org.apache.cordova.f0_2
import v.w0_2

class CallbackAdapter(@JvmField val delegate: Any?) : x_2, z1_2, n.x_2, db.a_2, ru.n_2, sq.e_2, sq.d_2, sq.b_2,
    us.g_2, f0_2, w0_2, xz.f_2, xz.j, y0.q_2 {

    /**
     * Kind picks the wrapped object: 14 gives an empty Region, 16 a new u2.a_2, 20 an
     * AtomicInteger at zero, and any other value a CountDownLatch of count 1, which onSuccess,
     * onFailure or n release.
     */
    constructor(kind: Int) : this(
        when (kind) {
            14 -> Region()
            16 -> u2.a_2()
            20 -> AtomicInteger(0)
            else -> CountDownLatch(1)
        }
    ) {
        if (kind == 20 && TextUtils.isEmpty("ZENVOTO-SDK")) {
            throw IllegalArgumentException("resourceName cannot be empty or null!")
        }
    }

    /**
     * Publishes the wrapped tm.f_2 to four static b fields, then posts a task carrying this
     * adapter and config to the handler reached through A().
     */
    constructor(config: wk.c_2) : this(tm.f_2(config)) {
        tm.g_2.b = delegate as tm.f_2
        gn.a_2.b = delegate as tm.f_2
        ko.a_2.b = delegate as tm.f_2
        pl.a_2.b = delegate as tm.f_2
        val holder = (com.google.common.util.concurrent.a_2.A() as tm.f_2).b.a
        val task = ry.a_2(this, 2, config)
        (holder.e as el.a_2).post(task)
    }

    constructor(receivedSinceFormatter: og.d_2) : this(receivedSinceFormatter as Any?)

    constructor(requestContext: no.a_2?) : this(requestContext as Any?) {
        com.google.common.util.concurrent.a_2.P(requestContext, "RequestContext must not be null!")
    }

    /**
     * Only viewPager is kept; the layout, tab layout and toolbar arguments are not stored.
     */
    constructor(layout: LinearLayout, tabLayout: TabLayout, toolbar: MaterialToolbar, viewPager: ViewPager) :
        this(viewPager as Any?)

    constructor(attributes: s6.d_2) : this(
        run {
            // Content type 0, no flags and usage 1. The capture policy setter is only called from
            // SDK 29 and s6.c_2.a only from SDK 32, because those builder calls depend on the
            // platform level.
            val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
            val sdkInt = v6.u_2.a
            if (sdkInt >= 29) {
                builder.setAllowedCapturePolicy(1)
            }
            if (sdkInt >= 32) {
                s6.c_2.a(builder)
            }
            builder.build()
        }
    )

    /**
     * Serialises obj through a writer configured from the four settings of the wt.d_2 delegate. An
     * IOException is swallowed, so the result is whatever was written before it, possibly an empty
     * string.
     */
    fun toJson(obj: Any?): String {
        val sw = StringWriter()
        try {
            val config = delegate as wt.d_2
            val writer = wt.e_2(
                sw,
                config.a,
                config.b,
                config.c,
                config.d
            )
            writer.h(obj)
            writer.j()
            writer.b.flush()
        } catch (e: IOException) {
            // Failures are ignored
        }
        return sw.toString()
    }

    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = delegate as ov.k
        val matrix = scope.k()
        // The scope's n() packs the current width and height as float bits in one Long. Each side
        // shrinks by both insets, so width 100 with left 10 and right 20 becomes 70.
        val width = java.lang.Float.intBitsToFloat((scope.n() shr 32).toInt()) - (right + left)
        val height = java.lang.Float.intBitsToFloat((scope.n() and 0xffffffffL).toInt()) - (bottom + top)
        // Width in the high 32 bits, height in the low 32 bits
        val size = (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL) or
            (java.lang.Float.floatToRawIntBits(width).toLong() shl 32)
        if (!(java.lang.Float.intBitsToFloat((size shr 32).toInt()) >= 0.0f &&
                java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            // A negative width or height is reported through u2.y_2.a before the size is stored,
            // and the matrix is then moved by left and top.
            u2.y_2.a("Width and height must be greater than or equal to zero")
        }
        scope.t(size)
        matrix.n(left, top)
    }

    override fun f(): Float {
        val manager = delegate as w.a_2
        val value = manager.a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
        // A missing max-zoom value gives 1.0, and a value below 1.0 is raised to 1.0, so a
        // reported 0.5 still yields 1.0.
        val maxZoom = value as Float? ?: return 1.0f
        return if (maxZoom < 1.0f) 1.0f else maxZoom
    }

    fun scrollBy(dx: Float, dy: Float) {
        val matrix = (delegate as ov.k).k()
        matrix.n(dx, dy)
    }

    /**
     * Applies a(dx, dy) about the pivot by translating to it, applying, then translating back. The
     * pivot packs x in the high 32 bits and y in the low 32 bits as float bits.
     */
    fun transformBy(dx: Float, dy: Float, pivot: Long) {
        val matrix = (delegate as ov.k).k()
        val pivotX = java.lang.Float.intBitsToFloat((pivot shr 32).toInt())
        val pivotY = java.lang.Float.intBitsToFloat((pivot and 0xffffffffL).toInt())
        matrix.n(pivotX, pivotY)
        matrix.a(dx, dy)
        matrix.n(-pivotX, -pivotY)
    }

    /**
     * For an e0_2 item, calls c(false) on the object from its z field's k() before forwarding the
     * item and flag to the optional h callback.
     */
    override fun a(item: n.m_2?, selected: Boolean) {
        if (item is n.e0_2) {
            val d = item.z
            d.k().c(false)
        }
        val callback = (delegate as o.j).h
        callback?.a(item, selected)
    }

    /**
     * Returns false without forwarding when item is the current f. Otherwise it records the item's
     * A.a in Z and lets the optional h callback decide, defaulting to false. A non-e0_2 item that
     * is not f throws on the cast.
     */
    override fun g(item: n.m_2?): Boolean {
        val state = delegate as o.j
        if (item === state.f) return false
        state.Z = (item as n.e0_2).A.a
        val callback = state.h
        return if (callback != null) callback.g(item) else false
    }

    /**
     * Drops pending posts tokened with this item, such as the delayed task that p schedules.
     */
    override fun d(item: n.m_2?, menuItem: MenuItem?) {
        val dispatcher = delegate as n.g_2
        dispatcher.i.removeCallbacksAndMessages(item)
    }

    /**
     * Clears every pending post, then looks for item among the presenters by identity. If it is
     * found, an n.e_2 task runs 200 ms later with the next presenter, or null when item is last.
     * The item is the token, so d can cancel the task. An item not in the list schedules nothing.
     */
    override fun p(item: n.m_2?, target: n.o_2?) {
        val dispatcher = delegate as n.g_2
        val handler = dispatcher.i
        val presenters = dispatcher.k
        handler.removeCallbacksAndMessages(null)
        var currentIndex = -1
        for (i in presenters.indices) {
            if (item === (presenters[i] as n.f_2).b) {
                currentIndex = i
                break
            }
        }
        if (currentIndex == -1) return

        val nextPresenter = if (currentIndex + 1 < presenters.size) {
            presenters[currentIndex + 1] as n.f_2
        } else null

        val closePresenterNow = n.e_2(this, nextPresenter, target, item)
        handler.postAtTime(closePresenterNow, item, SystemClock.uptimeMillis() + 200)
    }

    /**
     * Ignores index and returns the wrapped object.
     */
    override fun get(index: Int): y0.a0_2 {
        return delegate as y0.a0_2
    }

    /**
     * Fails the wrapped future with t; e completes it with the subscription instead.
     */
    override fun i(call: xz.c_2?, t: Throwable?) {
        (delegate as xz.g_2).completeExceptionally(t)
    }

    override fun j(event: j9.e_2?) {
        // Do nothing
    }

    /**
     * Looks the key up through the wrapped xz.j and turns a null answer into an empty Optional.
     */
    override fun h(t: Any?): Any {
        val key = t as dz.k0_2?
        val optional = (delegate as xz.j).h(key)
        return java.util.Optional.ofNullable(optional)
    }

    override fun e(result: xz.c_2?, subscription: xz.l0_2?) {
        (delegate as xz.g_2).complete(subscription)
    }

    /**
     * Releases the wrapped latch. onFailure and n do the same, so with the count-1 latch from the
     * kind constructor, whichever fires first lets a waiter proceed.
     */
    override fun onSuccess(instance: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * A null drawable stores an f_2 wrapping null instead of calling j.
     */
    override fun l(drawable: Drawable?) {
        val store = delegate as ra.k
        val boxed = if (drawable != null) store.j(drawable) else null
        val result = ra.f_2(boxed)
        store.k(result)
    }

    override fun k(): Float {
        return 1.0f
    }

    override fun m() {
        val controller = delegate as f_2
        // H0(0, 1) is called only while N1 is set.
        if (controller.N1 != null) {
            controller.H0(0, 1)
        }
    }

    /**
     * Returns early while N1 is null. Otherwise it posts a task with the listener, N1 and the
     * current elapsed-realtime stamp when the listener has a handler, and sets Q1 either way.
     */
    override fun c() {
        val callback = delegate as f_2
        val surface = callback.N1 ?: return
        val listener = callback.C1
        val handler = listener.a
        if (handler != null) {
            val detectTime = SystemClock.elapsedRealtime()
            val task = com.adjust.sdk.m_2(listener, surface, detectTime, 4)
            handler.post(task)
        }
        callback.Q1 = true
    }

    fun notifyPreviewFailed() {
        // The check of b and the message send both run under the lock on h, so other code locking
        // h cannot run between them.
        synchronized((delegate as b7.f_2).h) {
            val conf = delegate as b7.f_2
            if (conf.b) {
                val m = conf.a
                m.obtainMessage(R.id.zxing_preview_failed).sendToTarget()
            }
        }
    }

    override fun b(result: TotalCaptureResult?) {
        // Do nothing
    }

    override fun q() {
        // No-op
    }

    fun notifyVisibility(view: View?, virtualId: Int, visible: Boolean) {
        val autofillManager = delegate as AutofillManager
        autofillManager.notifyViewVisibilityChanged(view, virtualId, visible)
    }

    @Suppress("UNCHECKED_CAST")
    override fun r(): Any {
        val thisType = delegate as Type
        // Only a parameterised type whose first type argument is a Class yields a map:
        // EnumMap<Color, V> gives an empty EnumMap keyed by Color. Anything else throws
        // JsonIOException.
        if (thisType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $thisType")
        }
        val elementType = thisType.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $thisType")
        }
        return java.util.EnumMap<Nothing, Any>(elementType as Class<Nothing>)
    }

    override fun n() {
        (delegate as CountDownLatch).countDown()
    }

    fun hideView(view: View) {
        if (view.parent != null) {
            // GONE is set only while the view has a parent. The animator is reset either way.
            view.visibility = View.GONE
        }
        val animator = delegate as vr.g_2
        animator.a(0)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun o(transformation: String?): Any? {
        val provider = delegate as us.i_2
        val preferredJceProviders = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        var firstFailure: Exception? = null

        val secProviders = ArrayList<Provider>()
        for (providerName in preferredJceProviders) {
            val jceProvider = Security.getProvider(providerName)
            if (jceProvider != null) {
                secProviders.add(jceProvider)
            }
        }


        for (secProvider in secProviders) {
            try {
                return provider.b(transformation, secProvider)
            } catch (e: Exception) {
                if (firstFailure == null) {
                    firstFailure = e
                }
            }
        }
        return provider.b(transformation, null)
    }

    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Takes an engine from the store and asks it for an object keyed by the session string, with a
     * json representer and a transformer built around this adapter. It then passes a cp.a_2 of the
     * object with DEFAULT, plus ef.c_2(2).
     */
    fun onSessionStarted(`object`: lu.c0_2?) {
        val store = delegate as bu.b_2
        val engineContract = (store.get() as cp.f_2)
        val representer = cp.c_2("json")
        val transformer = `is`.h_2(this)
        val engine = engineContract as fp.q_2
        val intermediate = engine.a("FIREBASE_APPQUALITY_SESSION", representer, transformer)
        val parameters = cp.a_2(`object`, cp.d_2.DEFAULT, null)
        intermediate.G(parameters, ef.c_2(2))
    }

    /**
     * Builds one item per message, in order, with a label for how long ago it arrived and an
     * unread flag that is true unless its tags contain OPENED.
     */
    fun mapMessages(messages: List<hg.f_2>): ArrayList<ng.b_2> {
        val items = ArrayList<ng.b_2>(messages.size)
        for (message in messages) {
            val timestamp = message.g
            val resources = (delegate as og.d_2).a
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is in seconds
            val receivedAt = 1000 * timestamp
            val elapsed = (currentTimeMillis - receivedAt).toDuration(DurationUnit.MILLISECONDS)
            val minutes = elapsed.inWholeMinutes
            val hours = elapsed.inWholeHours
            // Under one whole minute reads moments ago, 24 hours or more shows the date, 1 to 23
            // hours uses the hour strings, and the rest uses the minute strings. For example, 90
            // minutes elapsed gives hours 1 and the one-hour string, while 59 minutes gives the
            // minutes string with 59.
            val receivedSince = if (minutes == 0L) {
                val text = resources.b(R.string.received_moments_ago)
                og.c_2(og.e_2.ELAPSED_TIME, text)
            } else if (hours >= 24L) {
                // The dd.MM.yyyy pattern is formatted in the device's default time zone.
                val text = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(Date(receivedAt))
                og.c_2(og.e_2.DATE, text)
            } else if (hours > 0L) {
                val text = if (hours == 1L) {
                    resources.c(R.string.received_one_hour_ago, hours)
                } else {
                    resources.c(R.string.received_hours_ago, hours)
                }
                og.c_2(og.e_2.ELAPSED_TIME, text)
            } else {
                val elapsedMinutes = elapsed.inWholeMinutes
                val text = if (elapsedMinutes == 1L) {
                    resources.c(R.string.received_one_minute_ago, elapsedMinutes)
                } else {
                    resources.c(R.string.received_minutes_ago, elapsedMinutes)
                }
                og.c_2(og.e_2.ELAPSED_TIME, text)
            }
            val tags = message.i
            val unread = !tags.contains(eg.f_2.OPENED)
            items.add(
                ng.b_2(message.a, message.d, message.e, message.f, timestamp, receivedSince, tags, unread, message.c)
            )
        }
        return items
    }

}
