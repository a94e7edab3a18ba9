/*
 * Holds one of many unrelated roles in two untyped slots, `_target` and `_state`, and the
 * constructor used sets `kind` to record which role it is. Each method casts the slots to the
 * types its role expects, so a method called on an instance built by a constructor for another
 * role fails with ClassCastException. The polynomial methods treat `_state` as coefficients stored
 * highest degree first, over the `ModulusField` in `_target`, and build new instances for their
 * results. Other roles cover a row-bucketed codeword table, fragment lifecycle forwarding,
 * saved-state restore and save, view-holder info records, a serializer cache, closed-caption
 * tracks, whitespace-skipping text boundaries, camera session callbacks, a cross-process file
 * lock, Room preference access and contact setting.
 */
package app.util

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.compose.runtime.d1_2
import androidx.fragment.app.b0_2
import androidx.fragment.app.j0_2
import androidx.fragment.app.v0_2
import androidx.lifecycle.Lifecycle.State
import androidx.work.impl.WorkDatabase
import animation.ItemHolderInfo
import barcode.RowBounds
import bundles.BundleFactory
import bundleutil.BundleReader
import camera.CameraController
import camera.CaptureSession
import cameraconfig.SessionConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors as CameraExecutors
import capture.SessionHandler
import collections.ArraySentinels
import collections.LongArrayMap
import collections.SimpleMap
import collectors.CollectorAdapter
import com.zenvoto.mobileengage.MobileEngageApi
import com.zenvoto.predict.PredictRestrictedApi
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSource
import constraints.GoalRow
import constraints.SolverVariable
import contact.ContactFailure
import contact.ContactResult
import contact.ContactSettings
import contact.ContactSuccess
import collections.SimpleMap as ValueStore
import dao.InsertionAdapter
import androidx.room.RoomDatabase as Database
import androidx.room.RoomSQLiteQuery as SqlQuery
import datasource.DataSource
import datasource.DataSourceFactory
import datasource.DefaultDataSource
import pushcore.PushSdkComponent as EmarsysComponent
import com.google.common.util.concurrent.a_2 as DependencyAccess
import androidx.camera.core.Logger as CameraLogger
import dispatch.CallbackRunnable
import zenvoto.CompletionCallback
import app.ixtetor.InstanceRegistry as ZenvotoWrapper
import extractor.CaptionReader
import extractor.ExtractorOutput
import extractor.TrackOutput
import featureflags.FeatureFlags as FeatureRegistry
import endpoint.Endpoint as SdkFeature
import flows.FlowOperators
import fontcallbacks.FontRequestCallback
import fonts.CallbackExecutor
import fonts.TypefaceResult
import futures.FutureCallback
import inbox.InboxSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import layout.DelegatingNode
import layout.LayoutNode
import layout.LayoutState
import layout.NodeKinds
import layout.PlacementAwareNode
import common.AppLogger as AppLog
import mapping.FlowMapper
import media.Format
import media.FormatBuilder
import media.MimeTypeNormalizer
import mediautil.ByteReader
import mediautil.Preconditions
import messaging.InboxSyncer
import modifier.ModifierNode
import modulus.ModulusField
import al.d_2 as ApiInvocationHandler
import al.b_2 as HandlerInvocationHandler
import recycler.Codeword
import recycler.InfoRecord
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import savedstate.StateRegistry
import java.text.BreakIterator as BoundaryIterator
import serialization.CacheEntry
import serialization.SerializerCache
import database.SylaRexResultDao
import statecallbacks.StateProvider
import tasks.DeferredTask
import textsegments.SegmentFinder
import tracking.ScreenTracker
import tracking.TrackedScreen
import tracks.TrackIdGenerator
import transforms.FlowTransformer
import usecase.DeleteFaceImageFromDiskUseCase
import vectors.MutableVector
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.Formatter
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

class MultiRoleHolder : FutureCallback, DataSourceFactory, SegmentFinder, SerializerCache {
    /**
     * Role tag set once by the constructor. `toString` picks its output format from it.
     */
    @JvmField
    val kind: Int
    /**
     * First untyped slot. Its type depends on the constructor used, and every method casts it
     * without checking.
     */
    @JvmField
    var _target: Any? = null
    /**
     * Second untyped slot, with the same casting rule as `_target`.
     */
    @JvmField
    var _state: Any? = null

    /**
     * Contact role (kind 7). `setContact2` reads the field id from the settings and the instance
     * handle from the wrapper.
     */
    constructor(contactSettings: ContactSettings?, zenvotoWrapper: ZenvotoWrapper) {
        kind = 7
        _target = contactSettings
        _state = zenvotoWrapper
    }

    /**
     * Polynomial role (kind 17). Leading zero coefficients are stripped, so `degree` and `isZero`
     * can trust index 0: [0, 0, 3, 5] becomes [3, 5] with degree 1. An empty array throws
     * IllegalArgumentException. An array without leading zeros is stored as given, not copied.
     */
    constructor(field: ModulusField, coefficients: IntArray) {
        kind = 17
        if (coefficients.isNotEmpty()) {
            _target = field
            val coefficientsLength = coefficients.size
            // Stripping is needed only when there are at least two entries and the first is zero.
            // A single [0] is already the canonical zero.
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                var firstNonZero = 1
                while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                    firstNonZero++
                }
                // All entries are zero, so the canonical zero [0] is stored. The first entry is
                // then zero only for the zero polynomial.
                if (firstNonZero == coefficientsLength) {
                    _state = intArrayOf(0)
                } else {
                    _state = IntArray(coefficientsLength - firstNonZero)
                    System.arraycopy(coefficients, firstNonZero, _state, 0, (_state as IntArray).size)
                }
            } else {
                _state = coefficients
            }
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * WorkDatabase role (kind 0). The insertion adapter built here is what `insertEntity` casts
     * `_state` to.
     */
    constructor(database: WorkDatabase) {
        kind = 0
        _target = database
        _state = InsertionAdapter(database, 3)
    }

    /**
     * Room database role (kind 9). The set compares members by reference identity, not by
     * `equals`.
     */
    constructor(dao: Database) {
        kind = 9
        _target = dao
        _state = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    /**
     * Codeword table role (kind 16). The bounds are copied, and there is one slot per row from
     * `minRow` to `maxRow` inclusive: `minRow` 3 and `maxRow` 10 give 8 slots. Rows map to slots
     * through `toBucketIndex`.
     */
    constructor(b: RowBounds) {
        kind = 16
        this._target = RowBounds(b)
        _state = arrayOfNulls<Codeword>(b.maxRow - b.minRow + 1)
    }

    /**
     * Kind 15 stores the row in `_state` and leaves `_target` null.
     */
    constructor(row: GoalRow) {
        kind = 15
        _state = row
    }

    /**
     * Saved-state role (kind 14). `restoreState` and `saveState` work on the registry in
     * `_target`.
     */
    constructor(registry: StateRegistry) {
        kind = 14
        _target = registry
        _state = MultiRoleBinding(registry, 14, false)
    }

    /**
     * Serializer cache role (kind 24). The provider is called lazily by `get`, and results are
     * cached per Java class in a concurrent map.
     */
    constructor(provider: (KClass<*>) -> KSerializer<*>?) {
        kind = 24
        _target = provider
        _state = ConcurrentHashMap<Class<*>, CacheEntry>()
    }

    /**
     * Caption role (kind 18). There is one empty TrackOutput slot per format.
     * `createCaptionTracks` fills the slots, and `parseCaptionBox` writes to them, so the create
     * step must run first.
     */
    constructor(list: List<*>) {
        kind = 18
        _target = list
        _state = arrayOfNulls<TrackOutput>(list.size)
    }

    /**
     * Builds a role from its kind alone. Kind 12 leaves `_state` null. Kind 8 pairs the
     * info-record map with the holder map used by `removeViewHolder`. Kind 22 creates the two maps
     * read by `notifyResults`. Any other kind gets two empty ValueStore maps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                _target = ArrayList<Any?>()
                _state = ArrayList<Any?>()
            }
            8 -> {
                _target = SimpleMap(0)
                _state = LongArrayMap(null)
            }
            12 -> {
                _target = MutableVector(arrayOfNulls<LayoutNode>(16))
            }
            13 -> {
                _target = MutableVector(arrayOfNulls<Reference<*>>(16))
                _state = ReferenceQueue<Any?>()
            }
            22 -> {
                // Weak keys let entries vanish once nothing else refers to the key. The
                // synchronized wrappers match the `synchronized` blocks that `notifyResults` uses
                // when it copies the maps.
                _target = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                _state = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            else -> {
                _target = ValueStore(0)
                _state = ValueStore(0)
            }
        }
    }

    /**
     * Kind 10 holds the result DAO and the delete use case, which no method shown here reads.
     */
    constructor(sylaRexResultDao: SylaRexResultDao, deleteFaceImageFromDiskUseCase: DeleteFaceImageFromDiskUseCase) {
        kind = 10
        _target = sylaRexResultDao
        _state = deleteFaceImageFromDiskUseCase
    }

    /**
     * Generic role: the caller chooses the kind and both slots. `acquireLock` uses it with kind 5
     * to keep the channel and the lock.
     */
    constructor(target: Any?, kind: Int, state: Any?) {
        this.kind = kind
        _target = target
        _state = state
    }

    // Same as the three-argument constructor, with target and state given in swapped order.
    constructor(state: Any?, kind: Int, target: Any?, marker: Boolean) {
        this.kind = kind
        _state = state
        _target = target
    }

    /**
     * Fragment lifecycle role (kind 2). A copy-on-write list lets the dispatch loops iterate a
     * snapshot while listeners are added or removed, without ConcurrentModificationException.
     */
    constructor(fragmentHolder: v0_2) {
        kind = 2
        _target = fragmentHolder
        _state = CopyOnWriteArrayList<j0_2>()
    }

    /**
     * Camera session role (kind 20), holding the platform session and its handler.
     */
    constructor(c: CameraCaptureSession, handler: SessionHandler) {
        kind = 20
        _target = c
        _state = handler
    }

    /**
     * Data source role (kind 21). Keeping the application context instead of the given one avoids
     * holding on to a shorter-lived context. `createDataSource` uses both slots.
     */
    constructor(context: Context) {
        kind = 21
        val factory = d1_2(7)
        _target = context.applicationContext
        _state = factory
    }

    /**
     * Forwards the event to `y.s().o` with `true` when `y` is non-null, then visits every
     * registered holder. A screen-attached event is reported only when the fragment implements
     * TrackedScreen, through the listener of the tracker cast to ScreenTracker.
     */
    fun dispatchPreAttach(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchPreAttach(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            val fragmentLifecycleCallbacks = holder.a
            val delegate = f as? TrackedScreen
            if (delegate != null) {
                (fragmentLifecycleCallbacks.tracker as ScreenTracker).listener.onScreenAttached(delegate)
            }
        }
    }

    /**
     * Follows the same order as `dispatchPreAttach`: the parent's `y.s().o` first, then the
     * registered holders. No screen event is raised here.
     */
    fun dispatchPreDestroy(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchPreDestroy(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    /**
     * Reads `w.i` on the manager before forwarding, then dispatches as the other lifecycle methods
     * do.
     */
    fun dispatchDestroy(f: b0_2, v: Boolean) {
        val fragmentManager = _target as v0_2
        fragmentManager.w.i
        val frameworkFm = fragmentManager.y
        frameworkFm?.let { it.s().o.dispatchDestroy(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    fun dispatchCreate(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchCreate(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    /**
     * Passes the saved-state bundle, which may be null, to the parent's dispatcher unchanged.
     */
    fun dispatchCreateWithState(f: b0_2, b: Bundle?, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchCreateWithState(f, b, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    fun dispatchActivityCreated(f: b0_2, v: Boolean) {
        val fragmentManager = _target as v0_2
        fragmentManager.w.i
        val frameworkFm = fragmentManager.y
        frameworkFm?.let { it.s().o.dispatchActivityCreated(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    /**
     * Here the boolean argument is named `b` because `v` is the fragment's view. The view is
     * forwarded to the parent together with the fragment.
     */
    fun dispatchViewCreated(f: b0_2, v: View, b: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchViewCreated(f, v, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (b) holder.javaClass
            holder.a
        }
    }

    fun dispatchStart(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchStart(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    fun dispatchResume(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchResume(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    fun dispatchPause(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchPause(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    /**
     * Mirrors `dispatchPreAttach`: fragments implementing TrackedScreen are reported as stopped
     * through the tracker's listener, after the parent has been notified.
     */
    fun dispatchStop(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchStop(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            val fragmentLifecycleCallbacks = holder.a
            val delegate = f as? TrackedScreen
            if (delegate != null) {
                (fragmentLifecycleCallbacks.tracker as ScreenTracker).listener.onScreenStopped(delegate)
            }
        }
    }

    fun dispatchDestroyView(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchDestroyView(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    fun dispatchDetach(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchDetach(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    fun dispatchAttach(f: b0_2, v: Boolean) {
        val frameworkFm = (_target as v0_2).y
        frameworkFm?.let { it.s().o.dispatchAttach(f, true) }
        for (holder in _state as CopyOnWriteArrayList<j0_2>) {
            if (v) holder.javaClass
            holder.a
        }
    }

    /**
     * Counts from the end, because index 0 holds the highest degree: for [3, 5], degree 0 gives 5
     * and degree 1 gives 3. A degree above `degree` produces a negative index and throws.
     */
    fun getCoefficient(degree: Int): Int {
        val f = _state as IntArray
        return f[f.size - 1 - degree]
    }

    /**
     * The array length minus one, valid because leading zeros were stripped. [3, 5] gives 1, and
     * the zero polynomial [0] gives 0.
     */
    val degree: Int
        get() = (_state as IntArray).size - 1

    /**
     * Checks only the leading entry, which the constructor guarantees is zero only for [0].
     */
    val isZero: Boolean
        get() = (_state as IntArray)[0] == 0

    /**
     * Looks up by the Java class of the key. On a miss it builds an entry from the provider, and
     * `putIfAbsent` makes concurrent misses settle on the first stored entry. The provider may
     * then run more than once for a class, but all callers get the same cached entry. A null
     * result is cached inside its entry too, so the provider is not asked again.
     */
    override fun get(key: KClass<*>): KSerializer<*>? {
        val cache = _state as ConcurrentHashMap<Class<*>, CacheEntry>
        val javaClass = key.java
        var entry = cache[javaClass]
        if (entry == null) {
            entry = CacheEntry((_target as (KClass<*>) -> KSerializer<*>?).invoke(key))
            val previous = cache.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return entry.serializer
    }

    fun parseCaptionBox(timeUs: Long, iStream: ByteReader) {
        // Needs 9 bytes: two 4-byte ints and one unsigned byte. The reads consume those bytes even
        // when the values do not match, and only a full match passes the rest of the data to
        // CaptionReader along with the tracks.
        if (iStream.bytesLeft() >= 9) {
            val num1 = iStream.readInt()
            val num2 = iStream.readInt()
            val num3 = iStream.readUnsignedByte()
            if (num1 == 434 && num2 == 1195456820 && num3 == 3) {
                CaptionReader.consume(timeUs, iStream, _state as Array<TrackOutput?>)
            }
        }
    }

    /**
     * Evaluates the polynomial with the field's `add` and `multiply`. x = 0 returns the constant
     * term. x = 1 adds up every coefficient. Any other x uses Horner's rule from the highest
     * coefficient: for [2, 3, 4] at 5, the result is 2, then 2·5+3 = 13, then 13·5+4 = 69, with
     * each step going through the field's operations.
     */
    fun evaluateAt(x: Int): Int {
        val g = _target as ModulusField
        val f = _state as IntArray
        if (x == 0) {
            return getCoefficient(0)
        }
        val size = f.size
        if (x == 1) {
            var result = 0
            for (coefficient in f) {
                result = g.add(result, coefficient)
            }
            return result
        }
        var result = f[0]
        for (i in 1 until size) {
            result = g.add(g.multiply(x, result), f[i])
        }
        return result
    }

    /**
     * A scalar of 0 returns the field's own zero. A scalar of 1 returns this same instance, not a
     * copy. Otherwise every coefficient is multiplied in the field, and the constructor strips the
     * result again.
     */
    fun multiplyByScalar(scalar: Int): MultiRoleHolder {
        val f = _state as IntArray
        val g = _target as ModulusField
        if (scalar == 0) {
            return g.zero
        }
        if (scalar == 1) {
            return this
        }
        val size = f.size
        val product = IntArray(size)
        for (i in 0 until size) {
            product[i] = g.multiply(f[i], scalar)
        }
        return MultiRoleHolder(g, product)
    }

    /**
     * Both polynomials must share an equal field. A zero factor short-circuits to the field's
     * zero. Otherwise it does schoolbook convolution into a + b − 1 slots: [1, 2]·[1, 3] gives [1,
     * 2+3, 6] = [1, 5, 6], that is x² + 5x + 6 for small values.
     */
    fun multiply(other: MultiRoleHolder): MultiRoleHolder {
        val g = _target as ModulusField
        if (g != other._target as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero || other.isZero) {
            return g.zero
        }
        val aCoefficients = _state as IntArray
        val aLength = aCoefficients.size
        val bCoefficients = other._state as IntArray
        val bLength = bCoefficients.size
        val product = IntArray(aLength + bLength - 1)
        for (i in 0 until aLength) {
            val aCoeff = aCoefficients[i]
            for (j in 0 until bLength) {
                product[i + j] = g.add(product[i + j], g.multiply(aCoeff, bCoefficients[j]))
            }
        }
        return MultiRoleHolder(g, product)
    }

    /**
     * Kinds 16 and 17 have their own formats. Every other kind falls back to the default Object
     * text.
     */
    override fun toString(): String {
        when (kind) {
            15 -> {
                val variable = _target as SolverVariable?
                var line = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        line = line + (_target as SolverVariable).weights[i] + " "
                    }
                }
                return line + "] " + (_target as SolverVariable?)
            }
            16 -> {
                // Prints one line per bucket with its running index. An empty bucket shows a blank
                // row and value, and a filled one shows "row|value" in 3-wide columns. The
                // `finally` closes the Formatter even if formatting throws.
                val formatter = Formatter()
                try {
                    var count = 0
                    for (entry in _state as Array<Codeword?>) {
                        if (entry == null) {
                            formatter.format("%3d:    |   %n", count)
                            count++
                        } else {
                            formatter.format("%3d: %3d|%3d%n", count, entry.row, entry.value)
                            count++
                        }
                    }
                    return formatter.toString()
                } finally {
                    formatter.close()
                }
            }
            // Prints from the highest degree down and skips zero terms. A coefficient of 1 is left
            // out except on the constant term: [1, 0, 5] gives "x^2 + 5". Separators are added
            // only after the first term.
            17 -> {
                // Eight characters per degree is only the starting capacity of the builder.
                val f = StringBuilder(degree * 8)
                for (i in degree downTo 0) {
                    var coefficient = getCoefficient(i)
                    if (coefficient == 0) {
                        continue
                    }
                    if (coefficient < 0) {
                        f.append(" - ")
                        coefficient = -coefficient
                    } else if (f.length > 0) {
                        f.append(" + ")
                    }
                    if (i == 0 || coefficient != 1) {
                        f.append(coefficient)
                    }
                    if (i != 0) {
                        if (i == 1) {
                            f.append('x')
                        } else {
                            f.append("x^")
                            f.append(i)
                        }
                    }
                }
                return f.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Returns an operand itself when the other is zero. Otherwise it aligns both arrays at the
     * constant term: for [1, 2, 3] + [4, 5], lengthDiff is 1, the 1 is copied, and the rest become
     * add(4, 2) and add(5, 3), giving [1, 6, 8]. The constructor strips any leading terms that
     * cancel.
     */
    fun add(d: MultiRoleHolder): MultiRoleHolder {
        val g = _target as ModulusField
        if (g != d._target as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero) {
            return d
        }
        if (d.isZero) {
            return this
        }
        var x = _state as IntArray
        var y = d._state as IntArray
        // x becomes the longer coefficient array
        if (x.size <= y.size) {
            val temp = y
            y = x
            x = temp
        }
        val sum = IntArray(x.size)
        val lengthDiff = x.size - y.size
        System.arraycopy(x, 0, sum, 0, lengthDiff)
        for (i in lengthDiff until x.size) {
            sum[i] = g.add(y[i - lengthDiff], x[i])
        }
        return MultiRoleHolder(g, sum)
    }

    /**
     * Negates each coefficient of `d` as (929 − c) % 929, so 0 stays 0 and 5 becomes 924, then
     * adds the result. It returns this instance unchanged when `d` is zero.
     */
    fun subtract(d: MultiRoleHolder): MultiRoleHolder {
        if ((_target as ModulusField) != d._target as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (d.isZero) {
            return this
        }
        val f = d._target as ModulusField
        val coefficients = d._state as IntArray
        val size = coefficients.size
        val negative = IntArray(size)
        for (i in 0 until size) {
            val coefficient = coefficients[i]
            negative[i] = (929 - coefficient) % 929
        }
        return add(MultiRoleHolder(f, negative))
    }

    /**
     * Moves forward with `following` until the boundary's character is not whitespace. In "hi
     * there", with boundaries at 0, 2, 3 and 8, starting from 0 finds 2 (a space) and then returns
     * 3. It returns −1 when there is no further boundary or the boundary is the end of the text.
     */
    override fun nextStartBoundary(offset: Int): Int {
        val g = _target as CharSequence
        var index = offset
        do {
            index = (_state as BoundaryIterator).following(index)
            if (index == -1 || index == g.length) {
                return -1
            }
        } while (Character.isWhitespace(g[index]))
        return index
    }

    /**
     * The registry is attached first if needed. Restoring is refused once the owner is STARTED or
     * later, and refused a second time after a restore. Only the nested bundle stored under the
     * registry key is kept; without it, `restoredState` becomes null.
     */
    fun restoreState(b: Bundle?) {
        val registry = _target as StateRegistry
        val owner = registry.owner
        if (!registry.attached) {
            registry.performAttach()
        }
        // Lifecycle.State is an enum ordered by progress, so this throws for both STARTED and
        // RESUMED.
        if (owner.lifecycle.currentState.compareTo(State.STARTED) >= 0) {
            throw IllegalStateException("performRestore cannot be called when owner is " + owner.lifecycle.currentState)
        }
        if (registry.restored) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        if (b != null && b.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            registry.restoredState = BundleReader.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", b)
        } else {
            registry.restoredState = null
        }
        registry.restored = true
    }

    /**
     * Starts from any restored state that has not been consumed yet. Then each provider's fresh
     * bundle is written over the entry with the same key. Providers are read under the registry
     * lock so the map cannot change during iteration. When nothing was gathered, `b` is left
     * untouched.
     */
    fun saveState(b: Bundle) {
        val registry = _target as StateRegistry
        val f = BundleFactory.bundleOf()
        val restoredState = registry.restoredState
        if (restoredState != null) {
            f.putAll(restoredState)
        }
        synchronized(registry.lock) {
            for (entry in registry.providers.entries) {
                val key = entry.key as String
                val savedState = (entry.value as StateProvider).saveState()
                f.putBundle(key, savedState)
            }
        }
        if (!f.isEmpty) {
            b.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", f)
        }
    }

    /**
     * Gets or creates the holder's pooled record, stores the post-layout info and sets bit 8, the
     * POST flag that `takeCallbackFlags` checks.
     */
    fun putCallback(holder: ViewHolder, c: ItemHolderInfo?) {
        val map = _target as SimpleMap
        val record = map.get(holder) as InfoRecord? ?: (InfoRecord.obtain().also { map.put(holder, it) })
        record.postInfo = c
        record.flags = record.flags or 8
    }

    /**
     * Returns the pre info for flag 4 or the post info for flag 8, and clears that bit. Once
     * neither bit of 0xc remains, the record is removed and recycled: flags 12 with a take of 4
     * leave 8 and the record stays, and a later take of 8 leaves 0 and the record is freed. It
     * returns null when there is no record or the bit is not set.
     */
    fun takeCallbackFlags(holder: ViewHolder, flag: Int): ItemHolderInfo? {
        val map = _target as SimpleMap
        val index = map.indexOfKey(holder)
        if (index < 0) {
            return null
        }
        val record = map.valueAt(index) as InfoRecord? ?: return null
        if ((record.flags and flag) == 0) {
            return null
        }
        record.flags = record.flags and flag.inv()
        val info = if (flag == 4) {
            record.preInfo
        } else if (flag == 8) {
            record.postInfo
        } else {
            throw IllegalArgumentException("Must provide flag PRE or POST")
        }
        if ((record.flags and 0xc) == 0) {
            map.removeAt(index)
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
        return info
    }

    /**
     * Clears only bit 1 and keeps the record and its other flags. A holder without a record is
     * ignored.
     */
    fun clearActiveFlag(holder: ViewHolder) {
        val record = (_target as SimpleMap).get(holder) as InfoRecord? ?: return
        record.flags = record.flags and 1.inv()
    }

    /**
     * Scans the holder map from the end, comparing by identity. The first match is marked DELETED
     * and the map is flagged as garbage, so compaction happens later instead of shifting entries
     * now. Then the info record is removed and returned to the pool with its fields cleared.
     */
    fun removeViewHolder(holder: ViewHolder) {
        val oldChangedHolders = _state as LongArrayMap
        var index = oldChangedHolders.count() - 1
        while (index >= 0) {
            if (holder !== oldChangedHolders.itemAt(index)) {
                index--
                continue
            }
            val values = oldChangedHolders.values
            val current = values[index]
            val deleted = ArraySentinels.DELETED
            if (current !== deleted) {
                values[index] = deleted
                oldChangedHolders.garbage = true
            }
            break
        }
        val record = (_target as SimpleMap).remove(holder) as InfoRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
    }

    /**
     * Copies each map while holding that map's own lock, so the loops below run on snapshots and
     * later changes to the maps do not affect them.
     */
    fun notifyResults(includeAll: Boolean, status: Status) {
        val clientEntries = synchronized(_target as Map<*, *>) {
            HashMap<Any?, Any?>(_target as Map<*, *>)
        }
        val taskEntries = synchronized(_state as Map<*, *>) {
            HashMap<Any?, Any?>(_state as Map<*, *>)
        }
        for (entry in clientEntries.entries) {
            if (includeAll || entry.value as Boolean) {
                entry.key!!.javaClass
                throw ClassCastException()
            }
        }
        // Each task whose entry is true, or every task when `includeAll` is set, is failed with an
        // ApiException built from `status`.
        for (entry in taskEntries.entries) {
            if (includeAll || entry.value as Boolean) {
                (entry.key as CompletionSource<Any?>).setException(ApiException(status))
            }
        }
    }

    /**
     * Result code 0 posts a runnable that delivers the typeface to the callback. Any other code
     * posts a different runnable built from the callback and that code. Both run on the given
     * executor, not on the calling thread.
     */
    fun onTypefaceResult(result: TypefaceResult) {
        val executor = _state as CallbackExecutor
        val callback = _target as FontRequestCallback
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(CallbackRunnable(callback, 9, typeface, false))
            return
        }
        executor.execute(com.cyberlink.clgpuimage.k(callback, resultCode, 5))
    }

    /**
     * For each format it generates a new track id, opens an output of track type 3 and copies the
     * caption fields into a fresh format that has the generated id and a normalized MIME type.
     * Only the two CEA caption MIME types pass the precondition; any other one makes
     * `checkArgument` fail.
     */
    fun createCaptionTracks(extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
        val f = _state as Array<TrackOutput?>
        for (index in f.indices) {
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val trackOutput = extractorOutput.track(idGenerator.trackId, 3)
            val closedCaptionFormat = (_target as List<*>)[index] as Format
            val mimeType = closedCaptionFormat.sampleMimeType
            Preconditions.checkArgument(
                "Invalid closed caption MIME type provided: " + mimeType,
                "application/cea-608" == mimeType || "application/cea-708" == mimeType
            )
            val m = FormatBuilder()
            idGenerator.checkInitialized()
            m.id = idGenerator.formatId
            m.sampleMimeType = MimeTypeNormalizer.normalize(mimeType)
            m.selectionFlags = closedCaptionFormat.selectionFlags
            m.language = closedCaptionFormat.language
            m.accessibilityChannel = closedCaptionFormat.accessibilityChannel
            m.initializationData = closedCaptionFormat.initializationData
            trackOutput.format(Format(m))
            f[index] = trackOutput
        }
    }

    /**
     * Row relative to the first row: with `minRow` 3, row 5 maps to slot 2.
     */
    fun toBucketIndex(i: Int): Int {
        return i - (_target as RowBounds).minRow
    }

    /**
     * Tries the exact slot, then looks outward up to 4 rows, checking the lower side first at each
     * distance. If slot 6 is empty, the order is 5, 7, 4, 8, 3, 9, 2, 10. It returns null when
     * nothing lies within that range, and a row outside the table throws on the first lookup.
     */
    fun findNearestEntry(i: Int): Codeword? {
        val f = _state as Array<Codeword?>
        if (f[toBucketIndex(i)] != null) {
            return f[toBucketIndex(i)]
        } else {
            var j = 1
            while (j < 5) {
                if ((toBucketIndex(i) - j) >= 0 && f[toBucketIndex(i) - j] != null) {
                    return f[toBucketIndex(i) - j]
                }
                if ((toBucketIndex(i) + j) < f.size && f[toBucketIndex(i) + j] != null) {
                    return f[toBucketIndex(i) + j]
                }
                j++
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun acquireLock(context: Context): MultiRoleHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return MultiRoleHolder(channel, 5, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun dispatchPendingInvalidations(node: LayoutNode) {
            if (node.pendingInvalidations > 0) {
                if (node.layoutDelegate.layoutState == LayoutState.Idle && !node.hasPendingMeasure() &&
                    !node.hasPendingLayout() && !node.isDeactivated && node.isAttached()
                ) {
                    var current: ModifierNode? = node.nodes.head as ModifierNode
                    // The aggregate set tells whether any node from here down has the bit, which
                    // lets the whole walk be skipped and lets the loop below stop early.
                    if ((current!!.aggregateChildKindSet and 0x100) != 0) {
                        while (current != null) {
                            if ((current.kindSet and 0x100) != 0) {
                                var candidate: ModifierNode? = current
                                var stack: MutableVector? = null
                                while (candidate != null) {
                                    if (candidate is PlacementAwareNode) {
                                        candidate.onPlaced(NodeKinds.requireCoordinator(candidate, 256))
                                    } else if ((candidate.kindSet and 0x100) != 0 && candidate is DelegatingNode) {
                                        // Delegates carrying the bit are collected. A single match
                                        // replaces the candidate directly, while two or more are
                                        // pushed onto a stack that is created lazily and drained
                                        // through `popOrNull`.
                                        var delegate: ModifierNode? = candidate.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x100) != 0) {
                                                if (++count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        stack.add(candidate)
                                                        candidate = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // a single matching delegate is visited directly
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    candidate = NodeKinds.popOrNull(stack)
                                }
                            }
                            if ((current.aggregateChildKindSet and 0x100) == 0) {
                                break
                            }
                            current = current.child
                        }
                    }
                }
                node.invalidationPending = false
                val children = node.children()
                val content = children.content
                val size = children.size
                for (i in 0 until size) {
                    dispatchPendingInvalidations(content[i] as LayoutNode)
                }
            }
        }
    }

    /**
     * Moves back with `preceding` until the character at the boundary is not whitespace, and
     * returns −1 when there is no earlier boundary.
     */
    override fun previousStartBoundary(offset: Int): Int {
        var index = offset
        do {
            index = (_state as BoundaryIterator).preceding(index)
            if (index == -1) {
                return -1
            }
        } while (Character.isWhitespace((_target as CharSequence)[index]))
        return index
    }

    /**
     * Builds a DefaultDataSource from the stored application context and the value returned by
     * `s()` on the stored factory.
     */
    override fun createDataSource(): DataSource = DefaultDataSource(_target as Context, (_state as d1_2).s())

    /**
     * An end boundary is judged by the character before it, so index 0 is rejected because no
     * character precedes it.
     */
    override fun previousEndBoundary(offset: Int): Int {
        var index = offset
        do {
            index = (_state as BoundaryIterator).preceding(index)
            if (index == -1 || index == 0) {
                return -1
            }
        } while (Character.isWhitespace((_target as CharSequence)[index - 1]))
        return index
    }

    /**
     * Moves forward until the character before the boundary is not whitespace. BreakIterator
     * returns −1 when there are no more boundaries.
     */
    override fun nextEndBoundary(offset: Int): Int {
        var index = offset
        do {
            index = (_state as BoundaryIterator).following(index)
            if (index == -1) {
                return -1
            }
        } while (Character.isWhitespace((_target as CharSequence)[index - 1]))
        return index
    }

    override fun onFailure(t: Throwable) {
        // A closed surface is matched to the attached session config that owns it. That config's
        // error listener is posted on the main thread, and when no config or listener is found the
        // failure is dropped.
        if (t is DeferrableSurface.SurfaceClosedException) {
            val camera = _state as CameraController
            val closedSurface = t.deferrableSurface
            var sessionConfig: SessionConfig? = null
            for (candidate in camera.useCaseAttachState.attachedSessionConfigs() as Collection<SessionConfig>) {
                if (candidate.surfaces().contains(closedSurface)) {
                    sessionConfig = candidate
                    break
                }
            }
            if (sessionConfig != null) {
                val owner = _state as CameraController
                val executor = CameraExecutors.mainThreadExecutor()
                val errorListener = sessionConfig.errorListener
                if (errorListener != null) {
                    owner.debugLog("Posting surface closed", Throwable())
                    executor.execute(DeferredTask(errorListener, 10, sessionConfig))
                    return
                }
            }
            return
        }
        // Cancellation is only logged at debug level.
        if (t is CancellationException) {
            (_state as CameraController).debugLog("Unable to configure camera cancelled", null)
            return
        }
        if ((_state as CameraController).state == 9) {
            (_state as CameraController).transitionTo(9, androidx.camera.core.CameraState.StateError.create(4, t), true)
        }
        CameraLogger.e("Camera2CameraImpl", "Unable to configure camera " + (_state as CameraController), t)
        val camera = _state as CameraController
        // The capture session is reset only when the camera's current session is the one this
        // callback was created for, so a failure from an older session cannot reset a newer one.
        if (camera.captureSession === (_target as CaptureSession)) {
            camera.resetCaptureSession()
        }
    }

    /**
     * Updates the camera state only when both the session status and the camera state match the
     * expected values. Otherwise it does nothing.
     */
    override fun onSuccess(result: Any?) {
        val camera = _state as CameraController
        if (camera.sessionState.status == 2 && camera.state == 9) {
            (_state as CameraController).updateState(10)
        }
    }

    /**
     * Suspends while it collects the inbox flow after mapping and transforming it with the syncer.
     * It returns only when that flow completes or the coroutine is cancelled.
     */
    suspend fun initializeSdk() {
        val g = _target as InboxSyncer
        val inbox = (g.source as InboxSource).observeInbox()
        val mapped = FlowMapper(inbox, 0)
        val transformed = FlowTransformer(mapped, 1, g)
        FlowOperators.wrap(transformed).collect(CollectorAdapter(this, 13))
    }

    /**
     * Picks the connect timeout from the float kept in `backoffState.b`. When `backoffState.a`
     * reads 0, the timeout is reset to the initial socket timeout setting. When it is positive,
     * the timeout grows by the multiplier: 10000 with 0.5 becomes 15000, then 22500. The value is
     * stored back and rounded to whole milliseconds.
     */
    fun configureTimeout(c: HttpURLConnection) {
        val settingsHolder = _state as com.aldabex.mobile.fortersdk.p_2
        val backoffState = _target as com.aldabex.mobile.fortersdk.s_2
        settingsHolder.a = com.aldabex.mobile.fortersdk.c_2.r.h()
        var f2 = -1.0f
        val str = (settingsHolder.a.g as com.aldabex.mobile.fortersdk.j0_2).a.get(com.aldabex.mobile.fortersdk.d_2.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER) as String?
        if (str != null) {
            f2 = str.toFloat()
        }
        val c2 = (settingsHolder.a.g as com.aldabex.mobile.fortersdk.j0_2).c(com.aldabex.mobile.fortersdk.d_2.NETWORK_INITIAL_SOCKET_TIMEOUT)
        val value = backoffState.a.get()
        var timeout = backoffState.b
        if (value == 0) {
            timeout = c2.toFloat()
        } else if (value > 0) {
            timeout += f2 * timeout
        }
        backoffState.b = timeout
        c.connectTimeout = Math.round(timeout)
        (settingsHolder.a.g as com.aldabex.mobile.fortersdk.j0_2).c(com.aldabex.mobile.fortersdk.d_2.NETWORK_MAX_RETRIES)
    }

    /**
     * Room's `assertNotMainThread` throws on the main thread. `setTransactionSuccessful` is
     * reached only if the insert does not throw, and `endTransaction` in `finally` then commits or
     * rolls back.
     */
    fun insertEntity(entity: PreferenceEntity) {
        val g = _target as Database
        g.assertNotMainThread()
        g.beginTransaction()
        try {
            (_state as InsertionAdapter).insert(entity)
            g.setTransactionSuccessful()
        } finally {
            g.endTransaction()
        }
    }

    /**
     * Releases the lock before closing its channel. I/O errors are logged and not rethrown, so
     * callers cannot tell whether the release succeeded.
     */
    fun releaseLock() {
        try {
            (_state as FileLock).release()
            (_target as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * A blank id fails at once without suspending. Otherwise the coroutine suspends until a
     * feature path resumes it, and failures marked reportable are logged after it resumes.
     */
    suspend fun setContact2(contactId: String): ContactResult {
        if (contactId.isBlank()) {
            return ContactFailure(false, IllegalArgumentException("contactId cannot be empty or blank"))
        }
        val handle = (_state as ZenvotoWrapper).getInstance()
        val contactFieldId = (_target as ContactSettings).contactFieldId
        val result = suspendCancellableCoroutine<ContactResult> { continuation ->
            val completionListener = CompletionCallback(continuation, handle, 1)
            val mobileEngage = SdkFeature.MOBILE_ENGAGE
            // With MOBILE_ENGAGE on, or with both features off, the call goes through this path,
            // and its completion listener resumes the coroutine. With only PREDICT on, this path
            // is skipped.
            if (FeatureRegistry.isEnabled(mobileEngage) ||
                !FeatureRegistry.isEnabled(mobileEngage) && !FeatureRegistry.isEnabled(SdkFeature.PREDICT)
            ) {
                val api: MobileEngageApi = com.google.common.util.concurrent.b_2.C()
                val handlerHolder = (DependencyAccess.A() as EmarsysComponent).coreHandler
                // The API is wrapped twice: first in a proxy with ApiInvocationHandler, then in
                // one with HandlerInvocationHandler and the core handler. The call goes through
                // the outer proxy.
                val guardedApi = Proxy.newProxyInstance(
                    api.javaClass.classLoader, api.javaClass.interfaces,
                    ApiInvocationHandler(api, 0)
                ) as MobileEngageApi
                val asyncApi = Proxy.newProxyInstance(
                    guardedApi.javaClass.classLoader, guardedApi.javaClass.interfaces,
                    HandlerInvocationHandler(guardedApi, handlerHolder)
                ) as MobileEngageApi
                asyncApi.setContact(contactFieldId, contactId, completionListener)
            }
            val predict = SdkFeature.PREDICT
            if (FeatureRegistry.isEnabled(predict)) {
                val predictApi: PredictRestrictedApi = if (FeatureRegistry.isEnabled(predict)) {
                    (com.google.common.util.concurrent.a_2.A() as EmarsysComponent).predictService
                } else {
                    (com.google.common.util.concurrent.a_2.A() as EmarsysComponent).loggingPredictService
                }
                val handlerHolder = (DependencyAccess.A() as EmarsysComponent).coreHandler
                val guardedApi = Proxy.newProxyInstance(
                    predictApi.javaClass.classLoader, predictApi.javaClass.interfaces,
                    ApiInvocationHandler(predictApi, 0)
                ) as PredictRestrictedApi
                val asyncApi = Proxy.newProxyInstance(
                    guardedApi.javaClass.classLoader, guardedApi.javaClass.interfaces,
                    HandlerInvocationHandler(guardedApi, handlerHolder)
                ) as PredictRestrictedApi
                asyncApi.setContact(contactFieldId, contactId)
                // Predict takes no completion listener; without Mobile Engage nothing else resumes.
                if (!FeatureRegistry.isEnabled(mobileEngage)) {
                    continuation.resumeWith(Result.success(ContactSuccess))
                }
            }
            AppLog.info("Zenvoto Info", "Zenvoto.setContact($contactFieldId, $contactId)")
        }
        if (result is ContactFailure && result.reportable) {
            AppLog.error("ZENVOTO_CONTACT", "unable to set contact on Zenvoto", result.error)
        }
        return result
    }

    /**
     * Binds SQL NULL when the key is null. Since `key`=NULL matches no rows in SQL, that case
     * returns null, as does a missing row or a NULL column. The cursor is closed and the pooled
     * query released in `finally`.
     */
    fun getLongPreference(key: String?): Long? {
        val g = _target as Database
        // The query comes from a pool with one argument slot, so it must be released after use,
        // which the `finally` below does.
        val b = SqlQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        if (key == null) b.bindNull(1) else b.bindString(1, key)
        g.assertNotMainThread()
        val query: Cursor = androidx.room.util.query(g, b, false, null)
        return try {
            if (query.moveToFirst() && !query.isNull(0)) {
                query.getLong(0)
            } else {
                null
            }
        } finally {
            query.close()
            b.release()
        }
    }
}
