/*
 * Bridges several callback interfaces in one class: most overrides are stubs that return fixed
 * values or throw, and `apply_2` branches on `variant` (7 queries stored HTTP transactions, 13
 * tests a transaction for a form-encoded body, any other value returns its argument). `accept`
 * asks a location client for a location by trying two feature-gated remote calls before falling
 * back to a synchronous one. `j` and `createCodec` build, configure and start a `MediaCodec`. The
 * companion also builds `ViewModelProvider`s, maps indexes to data types and forwards log entries
 * at a fixed level.
 */
package app.media

import app.core.CoreModule
import app.settings.AppPreferences

import android.location.Location
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Parcel
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.view.Surface

import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.y0_2

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import com.zenvoto.core.util.log.entry.LogEntry

import e7.p_2

import g9.b0_2
import g9.s_2
import g9.y_2

import java.io.IOException

import kq.v_2

import v.m0_2

import v6.u_2

/** Implements several callback interfaces at once; [variant] selects what [apply_2] does. */
class ServiceBridge(val variant: Int)
    : r.a_2, d9.c_2, e7.m_2, ox.g_2, jb.b_2, xp.i_2, n7.o_2, n.x_2, op.a_2 {

    /**
     * The module is not used; the variant is fixed at 28, which `apply_2` treats as pass-through,
     * so it returns its argument unchanged.
     */
    constructor(module: CoreModule?) : this(28)

    /**
     * The preferences are not used; the variant is 18, another pass-through value for `apply_2`.
     */
    constructor(appPreferences: AppPreferences) : this(18)

    companion object {

        // Shared instance with variant 23, which also falls into the pass-through branch of
        // `apply_2`.
        @JvmField
        val DEFAULT_INSTANCE = ServiceBridge(23)

        /** Bit 2 of [defaultsMask] selects the owner's default factory instead of [factory]. */
        @JvmStatic
        fun createViewModelProvider(owner: ViewModelStoreOwner, factory: y0_2?, defaultsMask: Int): ViewModelProvider {
            // With value 2 set in the mask, the factory argument is ignored. Owners of type HasDefaultViewModelProviderFactory
            // supply their own factory, and every other owner gets p6.b_2.a.
            val providerFactory: Factory? = if ((defaultsMask and 2) != 0) {
                if (owner is HasDefaultViewModelProviderFactory) owner.d() else p6.b_2.a
            } else {
                factory
            }
            // Extras follow the same owner test as the factory: owners of type
            // HasDefaultViewModelProviderFactory give their own through `e()`, and every other
            // owner gets `n6.a_2.b`.
            val extras: n6.b_2 = if (owner is HasDefaultViewModelProviderFactory) owner.e() else n6.a_2.b
            // The `!!` throws NullPointerException when value 2 is clear and `factory` is null.
            // For example, a mask of 3 ignores `factory`, while a mask of 1 requires it to be
            // non-null.
            return ViewModelProvider(owner.g(), providerFactory!!, extras)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: m0_2): MediaCodec {
            // `config.a` must be a `p_2`, or the cast throws ClassCastException before any codec
            // exists.
            val codecName = (config.a as p_2).a
            // The trace section carries the codec name, so each creation shows up separately in a
            // system trace.
            Trace.beginSection("createCodec:${codecName}")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        fun logDebug(entry: LogEntry) {
            // Entries are dropped without a sign unless `pl.a_2.b` is set. The error and info
            // variants below follow the same pattern and differ only in the level they pass.
            if (pl.a_2.b != null) {
                mm.d_2.a((ws.b_2.q() as tm.f_2).logger, mm.a_2.DEBUG, entry)
            }
        }

        @JvmStatic
        fun logError(entry: LogEntry) {
            if (pl.a_2.b != null) {
                mm.d_2.a((ws.b_2.q() as tm.f_2).logger, mm.a_2.ERROR, entry)
            }
        }

        @JvmStatic
        fun dataTypeFromIndex(index: Int): jm.g_2? = when (index) {
            0 -> jm.g_2.STRING
            1 -> jm.g_2.STRING_SET
            2 -> jm.g_2.INT
            3 -> jm.g_2.LONG
            4 -> jm.g_2.FLOAT
            5 -> jm.g_2.BOOLEAN
            else -> null
        }

        @JvmStatic
        fun logInfo(entry: LogEntry) {
            if (pl.a_2.b != null) {
                mm.d_2.a((ws.b_2.q() as tm.f_2).logger, mm.a_2.INFO, entry)
            }
        }
    }

    override fun a(menu: n.m_2?, closing: Boolean) {}

    /**
     * The client's advertised features decide the path. The update-with-callback call is
     * preferred, then last location with a request, then a plain blocking last-location call.
     */
    override fun accept(client: Any?, completion: Any?) {
        val taskSource = completion as sq.g_2
        val locationClient = client as kq.g_2
        // One request object is shared by the first two paths; the blocking path does not send it.
        val request = nq.c_2(Long.MAX_VALUE, 0, false, null)
        var updatesFeature: vp.c_2? = null
        // A null feature list counts as empty, so a client reporting no features ends up on the
        // blocking path.
        for (feature in locationClient.j().orEmpty()) {
            if ("location_updates_with_callback" == feature.a) {
                updatesFeature = feature
                break
            }
        }
        // A feature only counts at version 1 or above; a listed feature whose `a()` returns 0 is
        // treated as absent.
        if (updatesFeature != null && updatesFeature.a() >= 1L) {
            val service = locationClient.q() as v_2

            // The callback wraps `taskSource`, so on the two remote paths the result reaches the
            // caller through it rather than as a return value here.
            val remoteCallback = kq.d_2(taskSource, 1)
            val updateRequest = kq.i_2(4, null, remoteCallback, null, null)
            val parcel = service.b()
            // The request must be written before the update request, the order in which they are
            // read on the other side of the call.
            kq.b_2.b(parcel, request)
            kq.b_2.b(parcel, updateRequest)
            service.c(parcel, 90)
        } else {
            var lastLocationFeature: vp.c_2? = null
            for (feature in locationClient.j().orEmpty()) {
                if ("get_last_location_with_request" == feature.a) {
                    lastLocationFeature = feature
                    break
                }
            }
            if (lastLocationFeature != null && lastLocationFeature.a() >= 1L) {
                val service = locationClient.q() as v_2

                val remoteCallback = kq.d_2(taskSource, 1)
                val parcel = service.b()

                kq.b_2.b(parcel, request)
                // Here the callback goes straight into the parcel as a binder, after the request.
                parcel.writeStrongBinder(remoteCallback)
                service.c(parcel, 82)
            } else {
                val service = locationClient.q() as v_2
                val parcel = service.b()
                val reply = Parcel.obtain()
                try {
                    // Unlike the other paths this blocks until the service answers, and the reply
                    // is read in place.
                    service.d.transact(7, parcel, reply, 0)
                    // `readException` throws if the reply carries an exception written by the
                    // service.
                    reply.readException()
                } catch (e: RuntimeException) {
                    // The reply is recycled here because the later recycle is never reached when
                    // the call fails; `finally` recycles the outgoing parcel on every path.
                    reply.recycle()
                    throw e
                } finally {
                    parcel.recycle()
                }
                // The location may be null and is handed to `taskSource` as is.
                val location = kq.b_2.a(reply, Location.CREATOR) as Location?
                reply.recycle()
                taskSource.a(location)
            }
        }
    }

    /**
     * Any variant other than 7 or 13 returns `o` unchanged.
     */
    override fun apply_2(o: Any?): Any? {
        when (variant) {
            7 -> {
                val filter = o as String?
                val repository = lx.x_2.d
                    ?: throw IllegalStateException("You can't access the transaction repository if you don't initialize it!")
                val transactions: s_2
                // A null, empty or blank filter lists all transactions. A filter of only digits
                // goes in the first argument (for example "404" gives `a("404", "")`), and any
                // other text goes in the second (for example "api" gives `a("", "api")`).
                if (!filter.isNullOrBlank()) {
                    transactions = if (TextUtils.isDigitsOnly(filter)) repository.a(filter, "") else repository.a("", filter)
                } else {
                    val dao = (repository.a as ChuckerDatabase).v()
                    // The query selects summary columns only, newest request first, and the
                    // `transactions` table name passed below ties the result to changes in that
                    // table.
                    val roomQuery = b0_2.a(0,
                        "SELECT id, requestDate, tookMs, protocol, method, host, path, scheme, responseCode, requestPayloadSize, responsePayloadSize, error FROM transactions ORDER BY requestDate DESC")
                    transactions = (dao.a as y_2).i().a(arrayOf("transactions"), ac.b_2(dao, roomQuery, 2))
                }
                return transactions
            }
            13 -> {
                // True only for a non-null transaction whose request content type contains
                // "x-www-form-urlencoded" in any letter case. For example
                // "Application/X-WWW-Form-Urlencoded; charset=UTF-8" gives true, and a null
                // transaction or content type gives false.
                val transaction = o as HttpTransaction?
                var formEncoded = false
                if (transaction != null) {
                    val requestContentType = transaction.requestContentType
                    if (requestContentType != null) {
                        formEncoded = requestContentType.contains(other = "x-www-form-urlencoded", ignoreCase = true)
                    }
                }
                return formEncoded
            }
            else -> return o
        }
    }

    override fun b(progress: Float): Boolean {
        // Calling this stub throws.
        throw IllegalStateException("not implemented")
    }

    override fun c(): sb.a_2 {
        throw IllegalStateException("not implemented")
    }

    /**
     * Monotonic milliseconds since boot, including deep sleep, so wall-clock changes do not affect
     * it.
     */
    override fun d(): Long = SystemClock.elapsedRealtime()

    override fun e(progress: Float): Boolean {
        return false
    }

    override fun f(map: n7.y_2?) {
        throw UnsupportedOperationException()
    }

    override fun g(menu: n.m_2?): Boolean {
        return false
    }

    override fun h() {
    }

    override fun i(index: Int, value: Any?) {
    }

    /**
     * Reports empty for every instance, whatever its variant.
     */
    override fun isEmpty(): Boolean = true

    @Throws(IOException::class)
    override fun j(config: m0_2): e7.n_2 {
        var codec: MediaCodec? = null

        try {
            codec = createCodec(config)

            Trace.beginSection("configureCodec")
            val surface = config.d as Surface?
            val flags = if (surface == null && (config.a as p_2).h && u_2.a >= 35) {
                MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE
            } else 0

            codec.configure(
                config.b as MediaFormat,
                surface,
                config.e as MediaCrypto?,
                flags
            )
            Trace.endSection()

            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()

            // The started codec is wrapped together with the optional `config.f`.
            return e7.x_2(
                codec, config.f as e7.l_2?
            )
        } catch (e: IOException) {
            // Release the codec on failure and re-throw the exception.
            codec?.release()
            // A codec that failed during configure or start is never handed out.
            throw e
        } catch (e: RuntimeException) {
            // Release the codec on failure and re-throw the exception.
            codec?.release()
            throw e
        }
    }

    /**
     * Fixed values: `k` gives 1 and `m` gives 0.
     */
    override fun k(): Float = 1f

    override fun l() {
        // Calling this stub throws.
        throw UnsupportedOperationException()
    }

    override fun m(): Float = 0f

    /**
     * Calling this stub throws.
     */
    override fun r(id: Int, type: Int): n7.e0_2 {
        throw UnsupportedOperationException()
    }
}
