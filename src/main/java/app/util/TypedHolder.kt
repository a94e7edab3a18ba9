/*
 * Bundles many unrelated callbacks and helpers into one class, where an integer tag set by the
 * constructor decides what the two untyped slots, primary and secondary, hold and which methods
 * apply. Most constructors fill the slots with a fixed pairing, for example an event queue with a
 * single-thread executor, a context with a backend map built later, a ViewPager with a scratch
 * Rect, or a serializer factory with a concurrent cache. Methods cast the slots back to those
 * types, so a method used on a holder built for a different pairing will usually fail at a cast.
 * Some methods fill or replace a slot as they run: the backend map and the read-only map are built
 * on first call, applyEditCommands stores each new field value, and cancelScheduledTask clears
 * primary. Only tag 13 changes equals, hashCode and toString, making the holder compare as a pair
 * of strings, while the companion object holds helpers that take a holder explicitly or read the
 * shared c_2.r object.
 */
package app.util

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.os.BaseBundle
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.compose.runtime.m2_2
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import com.aldabex.mobile.fortersdk.a0_2
import com.aldabex.mobile.fortersdk.a1_2
import com.aldabex.mobile.fortersdk.c
import com.aldabex.mobile.fortersdk.c_2
import com.aldabex.mobile.fortersdk.d
import com.aldabex.mobile.fortersdk.d_2
import com.aldabex.mobile.fortersdk.j0_2
import com.aldabex.mobile.fortersdk.k0_2
import com.aldabex.mobile.fortersdk.maxEventSize
import com.aldabex.mobile.fortersdk.z0_2
import com.aldabex.mobile.fortersdk.z_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.location.LocationRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView
import com.renvivel.perfectlib.SkinType
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import org.xmlpull.v1.XmlPullParserException
import anchoring.AnchoredDragState
import app.zenvoto.CrashReporter
import app.zenvoto.ZenvotoWrapperProvider
import app.settings.AppPreferences
import app.skin2.SylaRexEntity
import app.skin2.SylaRexEntityMapper
import com.journeyapps.barcodescanner.BarcodeCallback as BarcodeListener
import com.journeyapps.barcodescanner.BarcodeResult as ScanResult
import binder.BinderProxy
import buffers.BufferPool
import buffers.BufferTracker
import androidx.camera.core.impl.CameraInternal as CameraController
import androidx.camera.core.impl.CameraFactory
import client.BaseClient
import common.CallbackLambda
import androidx.compose.foundation.MutatePriority as DragPriority
import composition.RangeSource
import constraint.HorizontalAnchor
import constraintxml.ConstraintEntry
import androidx.constraintlayout.widget.ConstraintAttribute as CustomAttributeParser
import constraintxml.LayoutConstraintSet
import crashreport.CrashReportController
import zenvoto.init.ZenvotoDeviceSetup
import com.google.android.gms.common.Feature as ApiFeature
import filestore.FileStore
import filestore.ReportPersistence
import gestures.DragState
import androidx.core.graphics.Insets as EdgeInsets
import handlers.ContinuationLambda
import androidx.constraintlayout.core.parser.CLArray as ArrayElement
import androidx.constraintlayout.core.parser.CLContainer as ContainerElement
import androidx.constraintlayout.core.parser.CLNumber as NumberElement
import androidx.constraintlayout.core.parser.CLObject as ObjectElement
import androidx.constraintlayout.core.parser.CLString as StringElement
import listeners.CompletionListener
import location.LocationClient
import location.LocationReceiver
import location.LocationRequestInternal
import location.LocationServiceProxy
import location.LocationUpdateRequest
import location.ParcelWriter
import location.ResultCallback
import location.StatusCallback
import messaging.TokenFetchTask
import navigation.OpenActivityUseCase
import pairs.ValuePair
import pipeline.PipelineOutput
import pipeline.PipelineStage
import com.google.firebase.FirebaseApp as AppInstance
import androidx.camera.core.Logger as DebugLog
import remote.ClientCall
import com.google.zxing.ResultPoint as ScanPoint
import scheduling.ScheduledTask
import serialcache.CacheEntry
import serialcache.ParametrizedCache
import serialcache.TypeWrapper
import app.skin2.SylaRexResult
import skin.analysis.SkinConcern
import skin.analysis.SkinConcernType
import skin.analysis.SkinTypeResult
import slots.SlotTraversal
import tasks.SuccessStep
import tasks.TaskCompletion
import tasks.TaskHandle
import androidx.compose.ui.text.AnnotatedString as StyledText
import text.TextSpan
import text.TextSpans
import textinput.EditBuffer
import textinput.FieldValue
import textinput.GapBuffer
import textinput.TextEdit
import androidx.core.view.WindowInsetsCompat.Builder as InsetsBuilder
import androidx.core.view.WindowInsetsCompat.Builder as InsetsBuilderApi30
import androidx.core.view.ViewCompat as InsetsDispatcher
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsSnapshot
import workstore.InsertAdapter

/**
 * Holds one of several related values, selected by [type].
 */
class TypedHolder : InsetsListener, RangeSource, SuccessStep, ClientCall, BarcodeListener, DragState,
    ParametrizedCache {
    /**
     * Set only by the constructors, since the setter is private and nothing else in this class
     * writes it; equals, hashCode and toString branch on it.
     */
    var type: Int
        private set

    /**
     * Untyped slot whose meaning depends on type, and methods cast it back on every use: tag 1
     * keeps a Rect here, tag 6 an IntArray of colors, tag 24 the serializer factory function.
     */
    internal var primary: Any? = null
    /**
     * For tags 9 and 21 this starts null and is filled on first use, because findCctBackendFactory
     * and getUnmodifiableMap test it for null. For those tags, null means the value has not been
     * computed yet.
     */
    internal var secondary: Any? = null

    /**
     * Pre-populates the slots for three shapes. Tag 5 gets a lock object plus a LinkedHashMap,
     * which copyValues and addCameras guard by synchronizing on primary. Tag 21 gets a HashMap
     * source and leaves secondary null so getUnmodifiableMap can build its copy later. Every other
     * tag gets an event queue and an executor, which bufferEvent and sendAllBufferedEvents use.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> {
                this.primary = Any()
                this.secondary = LinkedHashMap<Any, Any>()
                HashSet<Any>()
            }
            21 -> {
                this.primary = HashMap<Any, Any>()
                this.secondary = null
            }
            else -> {
                this.primary = ConcurrentLinkedQueue<Any>()
                // A single worker thread means submitted flushes run one after another, in the
                // order they were submitted.
                this.secondary = Executors.newSingleThreadExecutor(k0_2(0))
            }
        }
    }

    constructor(type: Int, flag: Boolean) {
        this.type = type
        this.primary = null
        this.secondary = null
    }

    /**
     * General form that puts first into primary and second into secondary. A tag 13 holder built
     * this way compares, hashes and prints as a pair of strings.
     */
    constructor(first: Any?, type: Int, second: Any?) {
        this.type = type
        this.primary = first
        this.secondary = second
    }

    /**
     * Same as the three-argument form but with the slots swapped: first goes to secondary and
     * second to primary. The argument order alone decides which slot each value ends up in.
     */
    constructor(first: Any?, type: Int, second: Any?, flag: Boolean) {
        this.type = type
        this.secondary = first
        this.primary = second
    }

    /**
     * Tag 7 keeps the crash reporter in primary, where subscribeToPushToken reads it back, and may
     * be null there.
     */
    constructor(crashReporter: CrashReporter?, updateFirebasePushTokenOnZenvotoUseCase: ZenvotoWrapperProvider) {
        this.type = 7
        this.primary = crashReporter
        this.secondary = updateFirebasePushTokenOnZenvotoUseCase
    }

    constructor(appPreferences: AppPreferences, openActivityUseCase: OpenActivityUseCase) {
        this.type = 18
        this.primary = appPreferences
        this.secondary = openActivityUseCase
    }

    constructor(sylaRexResultDao: SylaRexEntityMapper, loadFaceImageFromDiskUseCase: ZenvotoDeviceSetup) {
        this.type = 10
        this.primary = sylaRexResultDao
        this.secondary = loadFaceImageFromDiskUseCase
    }

    /**
     * Tag 0 keeps the database in primary and an InsertAdapter created over that same database in
     * secondary, so both slots refer to one store.
     */
    constructor(database: WorkDatabase_Impl) {
        this.type = 0
        this.primary = database
        this.secondary = InsertAdapter(database, 5, false)
    }

    constructor(stage: PipelineStage, output: PipelineOutput) {
        this.type = 12
        this.primary = stage
        this.secondary = output
        val pool = BufferPool()
        BufferTracker(pool)
    }

    /**
     * Tag 9 is a backend registry. Primary holds the context, and secondary stays null until
     * findCctBackendFactory first builds the name-to-class map from manifest metadata.
     */
    constructor(context: Context) {
        this.type = 9
        this.secondary = null
        this.primary = context
    }

    /**
     * Tag 14 resolves the anchor index once. Index 0 maps to "top" and 1 to "bottom"; any other
     * value is logged and falls back to "top". The resulting name is the key that
     * applyVerticalAnchor writes into the ObjectElement held in primary.
     */
    constructor(anchor: Int, strings: ObjectElement) {
        this.type = 14
        this.primary = strings
        this.secondary = when (anchor) {
            0 -> "top"
            1 -> "bottom"
            else -> {
                Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
                "top"
            }
        }
    }

    /**
     * Tag 24 is a serializer cache. Primary is the factory called on a miss, and secondary maps
     * each Java class to a CacheEntry filled by getOrCreateSerializer. ConcurrentHashMap lets
     * callers on different threads share the cache.
     */
    constructor(source: (KClass<Any>, List<KType>) -> KSerializer<Any>?) {
        this.type = 24
        this.primary = source
        this.secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Tag 6 copies two parallel lists into primitive arrays index by index, colors as Int and
     * positions as Float. The positions list needs at least as many elements as colors, and every
     * element must be a boxed Int or Float, otherwise the loop throws.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        this.type = 6
        val size = colors.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors[i] as Int
            (secondary as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two-stop shortcut: start sits at position 0 and end at 1.
     */
    constructor(start: Int, end: Int) {
        this.type = 6
        this.primary = intArrayOf(start, end)
        this.secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three evenly spaced stops at 0, 0.5 and 1, with center in the middle.
     */
    constructor(start: Int, center: Int, end: Int) {
        this.type = 6
        this.primary = intArrayOf(start, center, end)
        this.secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Tag 20 keeps the drag state in secondary for collectFlow, and primary holds the object p_2
     * builds from that same state.
     */
    constructor(state: AnchoredDragState) {
        this.type = 20
        this.secondary = state
        this.primary = androidx.compose.material3.internal.p_2(state, 2)
    }

    /**
     * Tag 1 acts as the pager's insets listener. The Rect in primary is reused on every
     * onApplyWindowInsets call to gather per-side minimum insets.
     */
    constructor(viewpager: ViewPager) {
        this.type = 1
        this.secondary = viewpager
        this.primary = Rect()
    }

    constructor(action: CameraController) {
        this.type = 19
        this.secondary = action
        this.primary = null
    }

    /**
     * Runs the drag through the state from the tag 20 constructor at the given priority. The drag
     * body is built by o_2 from this holder and the caller's block, and the call suspends for as
     * long as anchoredDrag does.
     */
    override suspend fun collectFlow(priority: DragPriority, block: suspend Any?.() -> Unit) {
        (secondary as AnchoredDragState).anchoredDrag(
            priority,
            androidx.compose.material3.internal.o_2(this, block, null)
        )
    }

    /**
     * Registers location updates delivered to the PendingIntent in primary, using the
     * LocationRequest in secondary, and reports the outcome through the TaskCompletion passed as
     * result. The path depends on what the connected service advertises. If its feature list has
     * "location_updates_with_callback" at version 1 or higher, a receiver-based call with code 88
     * is sent. Otherwise, including when the list is null, an update-request parcel with code 59
     * is sent.
     */
    override fun accept(target: Any, result: Any) {
        val completion = result as TaskCompletion
        val client: BaseClient = target as LocationClient
        val pendingIntent = primary as PendingIntent
        val request = secondary as LocationRequest
        val features = client.availableFeatures()
        if (features != null) {
            var index = 0
            var feature: ApiFeature?
            while (true) {
                if (index >= features.size) {
                    feature = null
                    break
                }
                feature = features[index]
                if ("location_updates_with_callback" == feature.name) {
                    break
                }
                index++
            }
            // An absent feature, or one at version 0, falls through to the code 59 path below.
            if (feature != null && feature.getVersion() >= 1L) {
                val proxy: BinderProxy = client.service() as LocationServiceProxy
                val receiver = LocationReceiver(3, null, null, pendingIntent, null)
                val callback = StatusCallback(completion)
                val parcel: Parcel = proxy.obtainData()
                // Parcel data is read back in the order it was written, so the receiver, the
                // request and then the callback binder must stay in this sequence.
                ParcelWriter.writeParcelable(parcel, receiver)
                ParcelWriter.writeParcelable(parcel, request)
                parcel.writeStrongBinder(callback)
                proxy.transactOneway(parcel, 88)
                return
            }
        }
        val proxy: BinderProxy = client.service() as LocationServiceProxy
        val internalRequest = LocationRequestInternal(request, null, false, false, false, false, Long.MAX_VALUE)
        // Both paths wrap the same completion, StatusCallback above and ResultCallback here, so
        // the caller waits on one task whichever path is taken.
        val resultCallback = ResultCallback(completion)
        val hashCode = pendingIntent.hashCode()
        // The capacity is the digit count of the hash plus 14, which is the length of
        // "PendingIntent@". For example, hash 12345 gives 5 + 14 = 19, exactly the length of
        // "PendingIntent@12345"; for a negative hash, toString already counts the minus sign.
        val capacity = hashCode.toString().length + 14
        // The tag is derived only from the intent's hash code, so the same PendingIntent always
        // yields the same tag.
        val tag = StringBuilder(capacity).append("PendingIntent@").append(hashCode).toString()
        val update = LocationUpdateRequest(1, internalRequest, null, null, pendingIntent, resultCallback, tag)
        val parcel: Parcel = proxy.obtainData()
        ParcelWriter.writeParcelable(parcel, update)
        proxy.transactOneway(parcel, 59)
    }

    /**
     * Takes a snapshot of the map values under the lock object in primary, the same lock
     * addCameras holds, so a batch of additions is seen either completely or not at all. Later map
     * changes do not alter the returned set. Requires a tag 5 holder, since primary must be
     * non-null for the !!.
     */
    fun copyValues(): LinkedHashSet<*> = synchronized(primary!!) {
        LinkedHashSet((secondary as LinkedHashMap<*, *>).values)
    }

    /**
     * Asks Firebase Messaging for the current token. TokenFetchTask receives both the instance and
     * a fresh completion, and CompletionListener is attached to that completion's task. The
     * callback and the possibly null crash reporter from primary are therefore driven by the
     * second task, not by the token task directly.
     */
    fun subscribeToPushToken() {
        val reporter = primary as CrashReporter?
        val callback = CallbackLambda(this, 21)
        FirebaseMessaging.INSTANCE_ID_SCOPE
        // The instance is looked up while holding the class lock.
        val instance = synchronized(FirebaseMessaging::class.java) {
            AppInstance.getInstance().get(FirebaseMessaging::class.java)
        }
        val completion = TaskCompletion()
        instance.token.addOnCompleteListener(TokenFetchTask(instance, completion, 0))
        completion.task.addOnCompleteListener(CompletionListener(callback, 17, reporter))
    }

    /**
     * Looks up a transport backend by name and creates its factory by reflection. On first call,
     * the name-to-class map is read from the metadata of the TransportBackendDiscovery service and
     * cached in secondary. If the package manager, service info or metadata is unavailable, an
     * empty map is cached instead and never reloaded. Returns null for an unknown name, and logs
     * and returns null when the class cannot be loaded or constructed.
     */
    fun findCctBackendFactory(name: String): CctBackendFactory? {
        if (secondary == null) {
            val context = primary as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    // Without GET_META_DATA metaData is not filled in.
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<*, *>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.EMPTY_MAP
            } else {
                val found = HashMap<String, String>()
                // Only String values under keys starting with "backend:" count. Each value is a
                // comma-separated list of names, and each name maps to the key text after that
                // 8-character prefix. For example, key "backend:x.Factory" with value "cct,
                // legacy" maps both cct and legacy to x.Factory. A name listed under two keys
                // keeps the last one visited.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            // Trimming every character up to ' ' strips spaces and control
                            // characters at both ends. Empty pieces, such as those from "a,,b" or
                            // a trailing comma, are skipped.
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            secondary = backends
        }
        // An unknown name returns null here without logging anything.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // Needs an accessible no-argument constructor; each reflection failure caught below is
            // logged and ends in the null return.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Builds the read-only copy of the tag 21 HashMap once and returns that same instance
     * afterwards. Because the method is synchronized, concurrent first calls create only one copy.
     * Entries added to the source map after the first call never appear, since the result wraps a
     * copy rather than the source.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<*, *>))
        }
        return secondary as Map<*, *>
    }

    /**
     * Passes each decoded result unchanged to the listener held in primary.
     */
    override fun barcodeResult(result: ScanResult) {
        (primary as BarcodeListener).barcodeResult(result)
    }

    /**
     * Applies a batch of edit commands in order to the buffer in secondary. It then builds a
     * FieldValue from the buffer's text, selection and composition, stores it in primary and
     * returns it. If a command throws, commands applied before it stay applied, and a
     * RuntimeException is raised whose message gives the buffer length, composition and selection
     * plus the joined batch.
     */
    fun applyEditCommands(list: List<*>): FieldValue {
        var range: TextSpan? = null
        // Holds the command currently being applied, so when the loop throws it still refers to
        // the command that failed; the joinTo transform receives it.
        var failed: TextEdit? = null
        try {
            val size = list.size
            failed = null
            for (index in 0 until size) {
                failed = list[index] as TextEdit
                failed.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = ((secondary as EditBuffer).gapBuffer as GapBuffer).length()
            val composition = (secondary as EditBuffer).composition().toString()
            val buffer = secondary as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + TextSpan.describe(TextSpans.pack(buffer.selectionStart, buffer.selectionEnd)) +
                    "):"
            )
            builder.append('\n')
            // Each command is rendered through a CallbackLambda built from the failed command and
            // this holder, and entries are separated by joinTo's default ", ".
            list.joinTo(builder, transform = CallbackLambda(failed, this))
            val message = builder.toString()
            throw RuntimeException(message, e)
        }
        val buffer = secondary as EditBuffer
        val text = StyledText((buffer.gapBuffer as GapBuffer).toString())
        val current = secondary as EditBuffer
        val selection = TextSpans.pack(current.selectionStart, current.selectionEnd)
        val boxed = TextSpan(selection)
        // The direction of the new selection follows the previous value in primary. If the old
        // selection was not reversed, the newly packed span is used as is. Otherwise it is
        // repacked from TextSpan.max and then TextSpan.min of the new selection.
        if (!TextSpan.isReversed((primary as FieldValue).selection)) {
            range = boxed
        }
        val finalSelection =
            if (range != null) range.packed else TextSpans.pack(TextSpan.max(selection), TextSpan.min(selection))
        val composition = (secondary as EditBuffer).composition()
        val value = FieldValue(text, finalSelection, composition)
        // Primary must hold the latest value, because the next batch reads its selection to decide
        // direction.
        primary = value
        return value
    }

    /**
     * Returns the list from the RangeSource in primary, preceded by what SlotTraversal collects
     * from the table in secondary ending at its v. When v is negative, only the primary list is
     * returned.
     */
    override fun collectRange(integer: Int?): List<Any?> {
        val list = (primary as RangeSource).collectRange(null)
        val table = secondary as m2_2
        val end = table.v
        if (end < 0) {
            return list
        }
        return SlotTraversal.collect(table, integer, end, table.D(table.b, end)) + list
    }

    /**
     * Sends the whole queue to the single-thread executor as one z_2 task, built from the queue's
     * iterator, its size and the current time. Returns true for an empty queue or for a batch
     * within the limit. Returns false when c_2.r.g() is false or submission throws. It also
     * returns false when the queue plus the stored count exceeds BUFFER_MAX_EVENTS; that batch is
     * still submitted, but with final argument 1 instead of 0.
     */
    fun sendAllBufferedEvents(): Boolean {
        val executor: Executor = secondary as ExecutorService
        val commands = primary as ConcurrentLinkedQueue<*>
        val sdk = c_2.r
        if (sdk.g()) {
            if (commands.size == 0) return true
            try {
                val size = commands.size
                val state = sdk.d
                // The stored count comes from the store reachable through c_2.r.d, or 0 when that
                // is null. For example, 40 queued plus 70 stored against a limit of 100 gives 110,
                // which is over the limit. With 30 stored it gives 70, which is within. A null h()
                // result throws here and ends in the generic catch, returning false.
                if (size + (if (state != null) (state.store as com.aldabex.mobile.fortersdk.p_2).d else 0) >
                    (sdk.h()!!.settings as j0_2).c(d_2.BUFFER_MAX_EVENTS)
                ) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val pending = commands.size
                    // The task receives an iterator over the live queue, not a copy. Because
                    // ConcurrentLinkedQueue iterators are weakly consistent, events added after
                    // this point may or may not be seen.
                    val iterator = commands.iterator()
                    executor.execute(z_2(this, iterator, pending, currentTimeMillis, 1))
                    System.currentTimeMillis()
                    return false
                }
                val currentTimeMillis = System.currentTimeMillis()
                val pending = commands.size
                val iterator = commands.iterator()
                executor.execute(z_2(this, iterator, pending, currentTimeMillis, 0))
                System.currentTimeMillis()
                return true
            } catch (e: RejectedExecutionException) {
                val message = "EventsBuffer::internalSendAllEvents() Failed to execute submission, got ex: " + e.message
                c_2.r.d(message, null)
                return false
            } catch (e: Exception) {
                e.message
                c_2.r.d("Failed to create a thread that will process all buffered events.", null)
                return false
            }
        }
        return false
    }

    /**
     * Continuation on the data-collection decision. With false, it deletes the cached crash files
     * and every file in the regular, priority and native report directories. It then completes
     * unsentReportsHandled and returns an already-finished task. With true, it completes the
     * arbiter's approval source and chains a success continuation onto the task in primary.
     */
    override fun then(value: Any?): TaskHandle {
        val enabled = value as Boolean
        val controller = secondary as CrashReportController
        if (!enabled) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            // File.listFiles returns null for an absent or unreadable directory, and that result
            // passes through FileStore.listOrEmpty before the loop iterates it.
            for (file in FileStore.listOrEmpty(
                (controller.fileStore.directory as File).listFiles(CrashReportController.crashFileFilter)
            ) as List<File>) {
                file.delete()
            }
            val store = (controller.reportingCoordinator.persistence as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(FileStore.listOrEmpty((store.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.listOrEmpty((store.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.listOrEmpty((store.nativeReportsDir as File).listFiles()))
            controller.unsentReportsHandled.setResult(null)
            return com.google.android.gms.tasks.Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val booleanValue = enabled
        val arbiter = controller.dataCollectionArbiter
        if (!booleanValue) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.approvalSource as TaskCompletion).setResult(null)
        // Under the standard Tasks API, the continuation runs only after primary's task succeeds,
        // on the background worker's executor rather than the caller's thread.
        return (primary as TaskHandle).onSuccessTask(controller.backgroundWorker.executor, ContinuationLambda(this, 20))
    }

    /**
     * Copies every camera ID the factory reports into the map in secondary, iterating a copy of
     * the ID set while holding the primary lock that copyValues also uses. A camera already stored
     * under the same ID is replaced. A CameraUnavailableException is rethrown as
     * InitializationException, and IDs added earlier in the loop stay in the map.
     */
    @Throws(InitializationException::class)
    fun addCameras(cameras: CameraFactory) {
        synchronized(primary!!) {
            try {
                for (cameraId in LinkedHashSet(cameras.availableCameraIds)) {
                    DebugLog.d("CameraRepository", "Added camera: $cameraId")
                    (secondary as LinkedHashMap<Any?, Any?>)[cameraId] = cameras.getCamera(cameraId)
                }
            } catch (e: CameraUnavailableException) {
                throw InitializationException(e)
            }
        }
    }

    /**
     * Forward lookup in the map held in primary. A value with no entry, or one mapped to null,
     * throws GeneralSecurityException rather than returning null.
     */
    @Throws(GeneralSecurityException::class)
    fun convertProtoEnum(value: Enum<*>): Any {
        return (primary as Map<*, *>)[value]
            ?: throw GeneralSecurityException("Unable to convert proto enum: $value")
    }

    /**
     * Reverse lookup through the map in secondary. A value with no entry throws
     * GeneralSecurityException, and an entry that is not an Enum fails the cast.
     */
    @Throws(GeneralSecurityException::class)
    fun convertObjectEnum(value: Any?): Enum<*> {
        return (secondary as Map<*, *>)[value] as Enum<*>?
            ?: throw GeneralSecurityException("Unable to convert object enum: $value")
    }

    /**
     * Reads a constraint set from the parser and stores it in the SparseArray in secondary under
     * the set's id. The parser must be positioned on the element carrying the id attribute. Only
     * the first id attribute is used, and without one nothing is parsed or stored. Parsing starts
     * at the current event and stops at the closing constraintset tag or at the end of the
     * document.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = LayoutConstraintSet()
        val attributeCount = parser.attributeCount
        for (index in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                // Resources.getIdentifier returns 0 for an unknown name; that 0 is kept, because
                // only -1 triggers the numeric fallback below.
                if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                // Without a slash, the id is read as the number after the first character, so
                // "x42" gives 42. A one-character value is only logged, and the set is then stored
                // under -1.
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = attributeValue.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var entry: ConstraintEntry? = null
                    // Event codes are the XmlPullParser constants: 0 START_DOCUMENT, 1
                    // END_DOCUMENT, 2 START_TAG and 3 END_TAG. The end of the document ends the
                    // loop.
                    parsing@ while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    // Closing tag names are lowercased with Locale.ROOT, while the
                                    // opening tags below must match case exactly.
                                    when (parser.name.lowercase(Locale.ROOT)) {
                                        "guideline", "constraint", "constraintoverride" -> {
                                            // The closing tag commits the open entry under its
                                            // view id, and a later entry with the same view id
                                            // replaces the earlier one.
                                            constraintSet.constraints[entry!!.viewId] = entry
                                            entry = null
                                        }
                                        "constraintset" -> break@parsing
                                    }
                                }
                            } else {
                                // Constraint, Guideline, Barrier and ConstraintOverride open a new
                                // entry. Layout, Motion, PropertySet, Transform and the custom
                                // tags only fill the open entry and throw if none is open.
                                when (parser.name) {
                                    "Layout" -> {
                                        if (entry == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        entry.layout.fill(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (entry == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        entry.motion.fill(context, Xml.asAttributeSet(parser))
                                    }
                                    "ConstraintOverride" -> {
                                        // Override entries pass true as the third argument, while
                                        // every other opening tag passes false.
                                        entry = LayoutConstraintSet.fromAttributes(context, Xml.asAttributeSet(parser), true)
                                    }
                                    "PropertySet" -> {
                                        if (entry == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        entry.propertySet.fill(context, Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> {
                                        if (entry == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        entry.transform.fill(context, Xml.asAttributeSet(parser))
                                    }
                                    "Guideline" -> {
                                        // Guidelines and barriers are ordinary entries with one
                                        // field changed: isGuideline for Guideline, and helperType
                                        // 1 for Barrier.
                                        entry = LayoutConstraintSet.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                        entry.layout.isGuideline = true
                                    }
                                    "Barrier" -> {
                                        entry = LayoutConstraintSet.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                        entry.layout.helperType = 1
                                    }
                                    "Constraint" -> {
                                        entry = LayoutConstraintSet.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    }
                                    "CustomMethod", "CustomAttribute" -> {
                                        if (entry == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        CustomAttributeParser.parse(context, parser, entry.customAttributes)
                                    }
                                }
                            }
                        } else {
                            parser.name
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                (secondary as SparseArray<Any>).put(identifier, constraintSet)
                return
            }
        }
    }

    /**
     * Sets the task's cancelled flag, cancels its future with interruption allowed, and then
     * clears primary. A second call finds primary null and only clears it again.
     */
    fun cancelScheduledTask() {
        val task = primary as ScheduledTask?
        if (task != null) {
            (task.cancelled as AtomicBoolean).set(true)
            (task.future as ScheduledFuture<*>).cancel(true)
        }
        primary = null
    }

    /**
     * Lets the pager handle the insets first. Unless they are consumed, it dispatches the same
     * insets to every child and keeps, per side, the smallest system-window inset returned,
     * starting from the pager's own values. For example, a top inset of 80 from the pager and 0
     * and 80 from two children gives a top of 0, which replaces the system-window insets in the
     * result.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val pager: ViewGroup = secondary as ViewPager
        val applied = InsetsDispatcher.onApplyWindowInsets(view, insets)
        // Insets already consumed are returned untouched, and children are not visited.
        if (applied.isConsumed) {
            return applied
        }
        val bounds = primary as Rect
        bounds.left = applied.systemWindowInsetLeft
        bounds.top = applied.systemWindowInsetTop
        bounds.right = applied.systemWindowInsetRight
        bounds.bottom = applied.systemWindowInsetBottom
        val childCount = pager.childCount
        // Every child receives the pager-level insets, not the previous child's result, because
        // each call passes applied.
        for (index in 0 until childCount) {
            val childInsets = InsetsDispatcher.dispatchApplyWindowInsets(pager.getChildAt(index), applied)
            bounds.left = Math.min(childInsets.systemWindowInsetLeft, bounds.left)
            bounds.top = Math.min(childInsets.systemWindowInsetTop, bounds.top)
            bounds.right = Math.min(childInsets.systemWindowInsetRight, bounds.right)
            bounds.bottom = Math.min(childInsets.systemWindowInsetBottom, bounds.bottom)
        }
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        val builder: InsetsBuilder = if (Build.VERSION.SDK_INT >= 30) {
            InsetsBuilderApi30(applied)
        } else {
            InsetsBuilder(applied)
        }
        // Only the system-window insets are replaced; other values already in applied are carried
        // over by the builder.
        builder.setSystemWindowInsets(EdgeInsets.of(left, top, right, bottom))
        return builder.build()
    }

    /**
     * Adds each candidate point to the viewfinder of the barcode view in secondary, then passes
     * the whole list to the listener in primary.
     */
    override fun possibleResultPoints(list: List<ScanPoint>) {
        for (point in list) {
            val resultPoint = point as ScanPoint
            val finder: ViewfinderView = (secondary as DecoratedBarcodeView).viewFinder
            // At most 20 points are kept for display; the finder skips extra points, but they are
            // still passed on below.
            finder.addPossibleResultPoint(resultPoint)
        }
        (primary as BarcodeListener).possibleResultPoints(list)
    }

    /**
     * Two-level cache keyed first by Java class and then by the type arguments wrapped in
     * TypeWrapper, so one class with different arguments gets separate entries. The factory in
     * primary runs only on a miss, and its outcome, success or failure, is kept as a Result, so a
     * failing lookup is not retried. Concurrent callers may each build a candidate, but all of
     * them get back whichever entry was stored first.
     */
    override fun getOrCreateSerializer(key: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<Any>?> {
        val hashMap = secondary as ConcurrentHashMap<Class<*>, Any>
        val javaClass = key.java
        var entry = hashMap[javaClass]
        if (entry == null) {
            entry = CacheEntry()
            // If another thread stored an entry between the get and this call, that entry is used
            // and the new one is dropped.
            val previous = hashMap.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        val cacheEntry = entry as CacheEntry
        val wrappers = types.map { TypeWrapper(it) }
        val serializers = cacheEntry.serializers as ConcurrentHashMap<List<TypeWrapper>, Result<KSerializer<Any>?>>
        var serializer = serializers[wrappers]
        if (serializer == null) {
            // runCatching turns any Throwable from the factory into a failed Result, which is
            // cached and returned just like a success.
            val created = runCatching {
                (primary as (KClass<Any>, List<KType>) -> KSerializer<Any>?).invoke(key, types)
            }
            // If another thread cached a result first, that result is returned and the one created
            // here is discarded.
            serializer = serializers.putIfAbsent(wrappers, created) ?: created
        }
        return serializer
    }

    /**
     * Queues one event for a later sendAllBufferedEvents, but only while c_2.r.g() is true. The
     * event is dropped without logging if it is null or expired, or at or above the maximum event
     * size. It is also dropped when the queue is at BUFFER_MAX_EVENTS, when CACHE_EVENTS is on and
     * a0_2.b returns true for a z0_2 event, or when any exception occurs.
     */
    fun bufferEvent(event: a1_2?) {
        val commands = primary as ConcurrentLinkedQueue<Any?>
        try {
            val sdk = c_2.r
            if (sdk.g()) {
                try {
                    if (isEventExpired(event)) {
                        return
                    }
                    val config = sdk.h()!!
                    val payload: String? = event!!.d().toString()
                    if (payload == null) {
                        return
                    }
                    // Size is counted in UTF-8 bytes, not characters: 10 characters including one
                    // "é" count as 11. An event exactly at the limit is rejected.
                    if (payload.toByteArray(Charset.forName("UTF-8")).size >= config.maxEventSize()) {
                        return
                    }
                } catch (e: Exception) {
                    e.message
                    return
                }
                val config = sdk.h()!!
                // With a limit of 100, a queue of 99 accepts one more event and a queue of 100
                // rejects it.
                if (commands.size < (config.settings as j0_2).c(d_2.BUFFER_MAX_EVENTS) &&
                    (!(config.settings as j0_2).d(d_2.CACHE_EVENTS) || event !is z0_2 || !a0_2.b(event))
                ) {
                    commands.add(event)
                    return
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only tag 13 compares by content: other must be a ValuePair whose first equals primary and
     * whose second equals secondary, with either side allowed to be null. Every other tag uses
     * identity through super.equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (type) {
            13 -> {
                var matches = false
                if (other is ValuePair) {
                    val first = other.first
                    val value = primary as String?
                    if (first === value || first.equals(value)) {
                        val second = other.second
                        val secondValue = secondary as String?
                        if (second === secondValue || second.equals(secondValue)) {
                            matches = true
                        }
                    }
                }
                matches
            }
            else -> super.equals(other)
        }
    }

    /**
     * Tag 13 XORs the two slot hashes, using 0 for null, so swapping the slots gives the same
     * hash; hashes 6 and 3 give 5 either way.
     */
    override fun hashCode(): Int {
        return when (type) {
            13 -> (primary?.hashCode() ?: 0) xor (secondary?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    /**
     * Tag 13 prints both slots separated by a space, for example Pair{a b}, and null slots print
     * as null.
     */
    override fun toString(): String {
        return when (type) {
            13 -> "Pair{$primary $secondary}"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Converts a stored analysis entity into a result. Each concern whose key matches a
         * SkinConcernType key is kept with its score in the entity's order, and unmatched keys are
         * skipped without notice. The skin type is mapped one to one, and the first field of the
         * result is null.
         */
        suspend fun mapSkinConcerns(holder: TypedHolder, entity: SylaRexEntity): SylaRexResult {
            val concerns = ArrayList<SkinConcern>()
            for (dto in entity.concerns) {
                // All SkinConcernType values are scanned for each concern, and the first constant
                // with a matching key wins.
                val concernType = SkinConcernType.values().firstOrNull { it.key == dto.key }
                val concern = if (concernType != null) SkinConcern(concernType, dto.score, null) else null
                if (concern != null) {
                    concerns.add(concern)
                }
            }
            // This when covers every SkinType constant, so a new constant there stops this from
            // compiling until it gets a mapping.
            val skinType = when (entity.skinType) {
                SkinType.UNKNOWN -> SkinTypeResult.UNKNOWN
                SkinType.NORMAL -> SkinTypeResult.NORMAL
                SkinType.DRY -> SkinTypeResult.DRY
                SkinType.OILY -> SkinTypeResult.OILY
                SkinType.COMBINATION -> SkinTypeResult.COMBINATION
                SkinType.NORMAL_AND_SENSITIVE -> SkinTypeResult.NORMAL_AND_SENSITIVE
                SkinType.DRY_AND_SENSITIVE -> SkinTypeResult.DRY_AND_SENSITIVE
                SkinType.OILY_AND_SENSITIVE -> SkinTypeResult.OILY_AND_SENSITIVE
                SkinType.COMBINATION_AND_SENSITIVE -> SkinTypeResult.COMBINATION_AND_SENSITIVE
            }
            return SylaRexResult(null, concerns, skinType)
        }

        /** Bit 2 of [mask] means [margin] was not given and falls back to zero. */
        fun applyVerticalAnchor(holder: TypedHolder, anchor: HorizontalAnchor, margin: Float, mask: Int) {
            // Builds the four-item array [anchor id, side name, margin, 0] and puts it into the
            // ObjectElement in holder.primary, under the key held in holder.secondary. Index 0
            // gives top, 1 gives bottom, and anything else is logged and treated as top. For
            // example, id 7, index 1, margin 16 and mask 0 gives ["7", "bottom", 16, 0], while
            // mask 2 turns the margin into 0.
            var resolvedMargin = margin
            if ((mask and 2) != 0) {
                resolvedMargin = 0f
            }
            val goneMargin = 0f
            val index = anchor.index
            var side = "top"
            if (index != 0) {
                if (index != 1) {
                    Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
                } else {
                    side = "bottom"
                }
            }
            val constraint: ContainerElement = ArrayElement(CharArray(0))
            constraint.add(StringElement.from(anchor.id.toString()))
            constraint.add(StringElement.from(side))
            constraint.add(NumberElement(resolvedMargin))
            constraint.add(NumberElement(goneMargin))
            (holder.primary as ObjectElement).put(holder.secondary as String, constraint)
        }

        /**
         * Treats a null event or a null config as expired, so bufferEvent drops it. Otherwise
         * event.c() is read as milliseconds and compared with the current time after adding
         * EVENT_MAX_AGE_SECONDS × 1000. With a maximum age of 60, an event from 61,000 ms ago is
         * expired and one from 59,000 ms ago is not.
         */
        fun isEventExpired(event: a1_2?): Boolean {
            val config = c_2.r.h()
            return event == null || config == null ||
                event.c() + (config.settings as j0_2).c(d_2.EVENT_MAX_AGE_SECONDS) * 1000 < System.currentTimeMillis()
        }
    }
}
