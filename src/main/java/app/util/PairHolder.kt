/*
 * Holds two untyped slots, primary and secondary, that each constructor fills and each method
 * casts to the types its role needs, so an instance only works for the roles that match how it was
 * built. A wrong pairing fails with ClassCastException. The roles cover camera records, layout
 * anchors, observer and slot bookkeeping, span building, a block counter, SIV parameters, marker
 * files, password encryption, work tags, primitive registries, insets, settings callbacks and
 * surface release. Some calls must run in order: setKeySizeBytes and a variant before build, and
 * each successful block before exactly one unblock.
 */
package app.util

import android.app.PendingIntent
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.camera.core.CameraUnavailableException
import androidx.compose.foundation.lazy.layout.t_2
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.WorkDatabase_Impl

import camera.CameraManagerApi30
import camera.CameraManagerBase
import camera.CameraManagerWrapper
import camera.CameraRecord

import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.api.ResponseErrorException
import com.zenvoto.core.api.result.ResultListener
import com.zenvoto.core.database.repository.Repository
import com.zenvoto.core.request.factory.CompletionHandlerProxyProvider
import com.zenvoto.core.worker.Worker
import com.google.common.collect.g0_2
import com.google.common.collect.w0_2

import concurrency.ConcurrentHandlerHolder

import containers.LinkedObjectSet
import containers.ObjectIntTable

import ui.drawable.SqlQuery

import executor.ExecutorProvider

import futures.FutureListener

import insets.InsetsListener
import insets.WindowInsetsData

import layout.Anchor
import layout.LayoutArray
import layout.LayoutNumber
import layout.LayoutObject
import layout.LayoutString

import location.Feature
import location.GeofenceCallback
import location.GeofenceRequest
import location.LocationClient
import location.LocationService
import location.ParcelUtils
import location.RemoteInvocation
import location.StatusCallback
import location.TaskSource

import logging.ArrayUtils

import observable.Observer
import observable.ObserverRegistry
import observable.ObserverWrapper

import observer.StateObserver

import app.support.AgentSettingsParser

import preview.PreviewOwner
import preview.TextureViewImpl

import primitives.ConstructorKey
import primitives.ConstructorSpec
import primitives.PrimitiveTables
import primitives.WrapperSpec

import proxy.AppContext

import response.ServerResponse

import result.ResultItem

import secure.KeyDeriver
import secure.SecureValue

import settings.SettingsCache
import settings.SettingsResponse
import settings.SettingsResponseParser

import siv.SivParameters
import siv.SivVariant

import slots.SlotIds
import slots.SlotReusePolicy

import source.SourceFactory

import spans.MarkupSpan
import spans.SpanBuffer
import spans.SpanCallback
import spans.SpanSource

import storage.PushPreferenceKeys

import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec

class PairHolder(
    var primary: Any?,
    var secondary: Any?
) : SlotReusePolicy, CompletionHandlerProxyProvider, InsetsListener, ObserverRegistry,
    SpanCallback, RemoteInvocation, FutureListener, CoreCompletionHandler {

    /**
     * Returns null until handleSpan has lazily created the buffer; a primary of any other type
     * throws ClassCastException.
     */
    override fun getResult(): kotlin.Any? = primary as SpanBuffer?

    constructor(x: PrimitiveTables) : this(HashMap(x.constructors), HashMap(x.wrappers)) {
    }

    /**
     * Only ordinal 13 puts a HashMap in primary; every other value gets a MutableLiveData, and
     * secondary is an empty HashMap in both cases.
     */
    constructor(ordinal: kotlin.Int) : this(if (ordinal == 13) HashMap<kotlin.Any, kotlin.Any>() else MutableLiveData(), HashMap<kotlin.Any, kotlin.Any>()) {
    }

    /**
     * Fills primary with one CameraRecord per package name, and all records share one camera
     * wrapper and the AgentSettingsParser held in secondary.
     */
    @Throws(CameraUnavailableException::class)
    constructor(editText: Context, shouldNotify: Any?, terminationPackages: LinkedHashSet<*>) : this(HashMap<kotlin.Any, kotlin.Any>(), AgentSettingsParser(9)) {
        val eolParser = secondary as AgentSettingsParser
        val encryption: CameraManagerWrapper
        // A wrapper passed in is reused as is; otherwise one is built with the API 30 manager on
        // SDK 30 and later, and the base manager below that.
        encryption = if (shouldNotify is CameraManagerWrapper) {
            shouldNotify as CameraManagerWrapper
        } else {
            // Called only on the branch that builds a new wrapper, before the manager is
            // constructed.
            SourceFactory.prepare()
            CameraManagerWrapper(if (Build.VERSION.SDK_INT >= 30) CameraManagerApi30(editText, null) else CameraManagerBase(editText, null))
        }

        // The cast is unchecked, so an element that is not a String throws ClassCastException only
        // when the loop reaches it.
        val eBase = terminationPackages as LinkedHashSet<String>

        for (str: String in eBase) {
            (primary as HashMap<kotlin.Any, kotlin.Any>)[str] = CameraRecord(editText, str, encryption, eolParser)
        }
    }

    /**
     * Primary is the layout object and secondary ends up as the anchor name; for example index 1
     * gives "right", while index 5 logs an error and leaves "start".
     */
    constructor(verticalIndex: Int, constraintLayout: LayoutObject) : this(constraintLayout, "start") {
        val str: String
        str = when (verticalIndex) {
            -2 -> "start"
            -1 -> "end"
            0 -> "left"
            1 -> "right"
            else -> {
                Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                "start"
            }
        }

        secondary = str
    }

    constructor(items: w0_2, values: IntArray) : this(g0_2.k(items), values) {
    }

    /**
     * Both slots start null, which suits roles that fill primary later, such as handleSpan or
     * setKeySizeBytes.
     */
    constructor() : this(null, null) {
    }

    /**
     * An observer that was never added finds no wrapper, so nothing is dispatched.
     */
    override fun removeObserver(observer: Observer) {
        var it: ObserverWrapper?
        synchronized(secondary as HashMap<kotlin.Any, kotlin.Any>) {
            var tmp = (secondary as HashMap<kotlin.Any, kotlin.Any>).remove(observer)
            it = tmp as ObserverWrapper?

            if (it != null) {
                // The wrapper is marked inactive under the map lock before the task is queued, so
                // it is already off by the time the executor runs.
                it!!.active.set(false)
                val dispatchExecutor = ExecutorProvider.executor()
                dispatchExecutor.execute(androidx.camera.core.c_2(this, 18, it!!))
            }
        }
    }

    /**
     * Sends the geofence request in primary and the PendingIntent in secondary to the location
     * service; the callback type and transaction code depend on whether the client reports the
     * callback feature.
     */
    override fun accept(obj: Any, obj2: Any) {
        val client: LocationClient = obj as LocationClient
        val handle = obj2 as TaskSource

        val handlers: Array<Feature?>? = client.availableFeatures()

        if (handlers != null) {
            var match: Feature? = null
            for (feature in handlers) {
                if ("geofences_with_callback" == feature!!.name) {
                    match = feature
                    break
                }
            }
            // A null feature list, a missing feature or version 0 all fall through to the code 57
            // path with a StatusCallback.
            if (match != null && match.version() >= 1) {
                val q = client.service() as LocationService?
                var e = GeofenceCallback(handle)
                var obtainAndWriteInterfaceToken = q!!.obtainData()
                // Parcel values are read back in write order, so request, intent and binder must
                // keep this sequence.
                ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, primary as GeofenceRequest?)
                ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, (secondary as PendingIntent?))
                obtainAndWriteInterfaceToken.writeStrongBinder(e)
                q.transact(obtainAndWriteInterfaceToken, 97)
                return
            }
        }
        val q = client.service() as LocationService?
        val d = StatusCallback(handle, 0)
        val parcel = q!!.obtainData()
        ParcelUtils.writeParcelable(parcel, primary as GeofenceRequest?)
        ParcelUtils.writeParcelable(parcel, secondary as PendingIntent?)
        parcel.writeStrongBinder(d)
        q.transact(parcel, 57)
    }

    /**
     * Counts are cleared on each call, so the limit applies per pass and not across calls.
     */
    override fun retainSlots(fq: SlotIds) {
        val counts: ObjectIntTable = secondary as ObjectIntTable
        counts.clear()
        val idSet: LinkedObjectSet = fq.ids as LinkedObjectSet

        val factory: t_2 = primary as t_2

        val a: Array<*> = idSet.elements

        val c: LongArray = idSet.links

        var i = idSet.head

        var i2: Int
        var slotId: Any?
        var obj: Any?
        var d: Int
        var i3: Int
        // Walks the linked entries; at most 7 slots are kept per key
        while (i != Integer.MAX_VALUE) {
            // The next index sits in bits 31 to 61 of the link word; for example a link of 5
            // shifted left by 31 yields 5, and Integer.MAX_VALUE marks the end of the chain.
            i2 = (c[i] shr 31 and 0x7fffffff.toLong()).toInt()
            // The next index is read before any removal, so removing the current slot does not
            // break the walk.
            slotId = a[i]
            obj = factory.b(slotId)
            i3 = 0
            d = counts.indexOf(obj)
            if (d >= 0) {
                i3 = counts.values[d]
            }
            // With nine slots sharing one key, the first seven are counted 1 to 7 and kept, and
            // the eighth and ninth are removed.
            if (i3 == 7) {
                fq.remove(slotId)
            } else {
               counts.put(i3 + 1, obj)
            }
            i = i2
        }
    }

    /**
     * Two slots are compatible when factory.b gives equal keys (== calls equals), the same
     * grouping retainSlots counts by.
     */
    override fun areCompatible(a: Any?, b: Any?): Boolean {
        val factory = primary as t_2
        return factory.b(a) == factory.b(b)
    }

    /**
     * Adding the same observer again replaces its entry, so the map holds at most one wrapper per
     * observer.
     */
    override fun addObserver(executor: Executor, observer: Observer) {
        var value2: ObserverWrapper
        synchronized(secondary as HashMap<kotlin.Any, kotlin.Any>) {
            val value = (secondary as HashMap<kotlin.Any, kotlin.Any>).get(observer) as ObserverWrapper?
            if (value != null) {
                // The old wrapper is switched off before the new one is stored; the dispatched
                // task gets both, and the old one may be null.
                value.active.set(false)
            }
            // The observer must be a StateObserver, or this cast throws.
            value2 = ObserverWrapper(executor, observer as StateObserver)
            (secondary as HashMap<kotlin.Any, kotlin.Any>).put(observer, value2)

            val dispatchExecutor = ExecutorProvider.executor()
            dispatchExecutor.execute(androidx.fragment.app.e_2(this, 6, value, value2))
        }
    }

    override fun handleSpan(text: kotlin.CharSequence?, start: Int, end: Int, typefaceSpan: SpanSource?): Boolean {

        // A null SpanSource throws here before any flag check.
        val flags = typefaceSpan!!.flags

        // When the 4 bit of flags is set, the span is skipped but true is still returned.
        if ((flags and 4) > 0) {
            return true
        }

        // The buffer is built from the text of the first accepted span, and later calls ignore
        // their text argument. Spannable text is used directly, and anything else is copied into a
        // SpannableString.
        if (primary == null) {
            primary = SpanBuffer(
                if (text is Spannable) {
                    text as Spannable
                } else {
                   SpannableString(text)
                }
            )
        }

        // 33 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        val editableBuilder = MarkupSpan(typefaceSpan)

        (primary as SpanBuffer).setSpan(editableBuilder, start, end, 33)

        return true
    }

    /**
     * Holding the lock on this covers both the flag check and the increment, and unblock uses the
     * same lock.
     */
    fun block(): kotlin.Boolean {
        synchronized(this) {
           if ((secondary as AtomicBoolean).get()) {
                return false
            } else {
                (primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
    }

    /**
     * Both slots must be set first: primary through setKeySizeBytes, and secondary as a
     * SivVariant.
     */
    @kotlin.Throws(GeneralSecurityException::class)
    fun build(): SivParameters {
        if (primary == null) {
            throw GeneralSecurityException("Key size is not set")
        } else if (secondary == null) {
            throw GeneralSecurityException("Variant is not set")
        } else {
            return SivParameters(primary as kotlin.Int, secondary as SivVariant)
        }
    }

    /**
     * createNewFile returns false when the file already exists, and that result is ignored, so an
     * existing marker is not an error. IOException is logged and not rethrown.
     */
    fun createMarker() {
        val str: String = primary as String

        try {
            val by: PushPreferenceKeys = secondary as PushPreferenceKeys
            val file: File = by.directory as File
            val file2: File = java.io.File(file, str)
            file2.createNewFile()

        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".plus(str), e)
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    /**
     * With no password in primary, the input is returned unchanged.
     */
    fun encrypt(pair: SecureValue): SecureValue {
        val str = pair.value

        val str2 = primary as String?
        if (str2 != null) {
            var cipher = Cipher.getInstance("AES_256/GCM/NoPadding")
            // A fresh 12-byte IV and 16-byte salt on each call make the same plaintext encrypt
            // differently every time. Both are returned, because decryption needs them.
            val random = SecureRandom()
            val iv = ByteArray(12)
            random.nextBytes(iv)
            val salt = ByteArray(16)
            random.nextBytes(salt)
            // Mode 1 is Cipher.ENCRYPT_MODE, and the key is derived from the password and salt
            // with the work value 131072 passed to KeyDeriver.
            cipher.init(
                1,
                KeyDeriver.deriveKey(
                    str2,
                    salt,
                    131072
                ),
                IvParameterSpec(iv)
            )

            // Base64 flag 0 is DEFAULT, which may insert line breaks into longer outputs.
            val encrypted = mapOf(
                "encryptedValue" to Base64.encodeToString(
                    cipher.doFinal(str.toByteArray(Charsets.UTF_8)),
                    0
                ),
                "salt" to Base64.encodeToString(salt, 0),
                "iv" to Base64.encodeToString(iv, 0),
            )

            // The returned value still carries the plaintext as its first field, next to the
            // encoded ciphertext, salt and IV.
            return SecureValue(
                str,
                encrypted["encryptedValue"],
                encrypted["salt"],
                encrypted["iv"],
            )
        }

        return pair
    }

    fun getTagsForWorkSpecId(str: String?): ArrayList<String?> {
        val workDatabase_Impl = primary as WorkDatabase_Impl

        // Parameter 1 is bound as SQL NULL for a null id; since = never matches NULL, the result
        // is then empty.
        val a: SqlQuery = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")

        if (str == null) {
            a.bindNull(1)
        } else {
            a.bindString(1, str)
        }
        workDatabase_Impl.b()

        val c = com.google.common.util.concurrent.b_2.I(workDatabase_Impl, a)

        // An id with no rows gives an empty list, and a null tag column gives a null entry.
        return try {
            ArrayList<String?>(c.getCount()).apply {
                while (c.moveToNext()) {
                    add(if (c.isNull(0)) null else c.getString(0))
                }
            }
        } finally {
            // The cursor and query are released in finally, even when reading throws.
            c.close()
            a.release()
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(constructorSpec: ConstructorSpec?) {
        // Keyed by the pair of key class and primitive class, so one spec per pair.
        val concurrentMap = primary as MutableMap<ConstructorKey, ConstructorSpec>

        if (constructorSpec == null) {
            throw NullPointerException("primitive constructor must be non-null")
        }

        val key = ConstructorKey(constructorSpec.keyClass, constructorSpec.primitiveClass)

        if (concurrentMap.containsKey(key)) {
            val existing = concurrentMap[key] as ConstructorSpec

            // Equality is checked in both directions, so an asymmetric equals is still rejected.
            // Registering an equal spec again is a no-op.
            if (existing != constructorSpec || constructorSpec != existing) {
                throw GeneralSecurityException(
                    java.lang.StringBuilder("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ").append(
                        key
                    ).toString()
                )
            } else {
                return
            }
        } else {
            concurrentMap[key] = constructorSpec
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: WrapperSpec) {
        // Keyed by input class; a repeat with an equal wrapper returns quietly, and a differing
        // one throws.
        val concurrentMap = secondary as MutableMap<Class<*>, WrapperSpec>
        val inputClass = wrapper.inputClass()

        if (concurrentMap.containsKey(inputClass)) {
            val existing = concurrentMap[inputClass] as WrapperSpec
            if (existing != wrapper || wrapper != existing) {
                throw GeneralSecurityException(
                    java.lang.StringBuilder("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type").append(
                        inputClass
                    ).toString()
                )
            } else {
                return
            }
        } else {
            concurrentMap.put(inputClass, wrapper)
        }
    }

    override fun onApplyInsets(view: View, windowInsetsCompat: WindowInsetsData): WindowInsetsData {
        val onApplyWindowInsetListener = primary as com.google.android.material.internal.p_2
        val state = secondary as com.google.android.material.internal.q_2
        // Copies the four saved fields into a new object on each call, so the stored state object
        // itself is never handed to the listener.
        val state2 = com.google.android.material.internal.q_2()
        state2.a = state.a
        state2.b = state.b
        state2.c = state.c
        state2.d = state.d

        return onApplyWindowInsetListener.c(view, windowInsetsCompat, state2)
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeBytes(i: Int) {
        // For example 16 throws, while 32, 48 or 64 is stored in primary for build.
        if (i != 32 && i != 48 && i != 64) {
            throw InvalidAlgorithmParameterException(
                java.lang.String.format(
                "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
                i
            ))
        }

        primary = i
    }

    /**
     * The cached settings are cleared before the listener hears of the failure, and the exception
     * carries the status code, message and body.
     */
    override fun onError(msg: kotlin.String, errorResponse: ServerResponse) {
        (primary as SettingsCache).current = null
        val result = ResultItem(null, ResponseErrorException(errorResponse.statusCode, errorResponse.message, errorResponse.body))

        (secondary as ResultListener<ResultItem<SettingsResponse, Exception>>).onResult(result)
    }

    override fun onFailure(th: Throwable) {
        // A failed release future is rethrown as IllegalStateException, with the original failure
        // as its cause.
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th)
    }

    /**
     * If parsing throws, neither the cache nor the listener is touched. Otherwise the payload is
     * cached before the listener is called.
     */
    override fun onSuccess(msg: kotlin.String, response: ServerResponse) {
        val primaryT: SettingsCache = primary as SettingsCache

        val result = SettingsResponseParser.parse(response)

        primaryT.current = result.payload

        val resultListener = secondary as ResultListener<ResultItem<SettingsResponse, Exception>>
        resultListener.onResult(ResultItem(result, null))
    }

    /**
     * The decrement happens before the check, so one block followed by two unblocks leaves the
     * counter at -1 and throws.
     */
    fun unblock() {
        synchronized(this) {
            (primary as AtomicInteger).decrementAndGet()
            if ((primary as AtomicInteger).get() < 0) {
                throw java.lang.IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Each call builds a new context around the shared repository and handler holder; a null
     * completion handler is stored as given.
     */
    override fun provideProxy(worker: Worker, completionHandler: CoreCompletionHandler?): CoreCompletionHandler {
        val repository = primary as Repository
        val tmpl = secondary as ConcurrentHandlerHolder

        val bVar = AppContext()
        bVar.worker = worker
        bVar.requestRepository = repository
        bVar.concurrentHandlerHolder = tmpl
        bVar.completionHandler = completionHandler

        return bVar
    }

    override fun onSuccess(result: kotlin.Any?) {
        val surfaceRequst = result as androidx.camera.core.k
        androidx.camera.core.e_2.M("Unexpected result from SurfaceRequest. Surface was pro" +
                "vided twice.", surfaceRequst.a != 3)

        ArrayUtils.log("TextureViewImpl", "SurfaceTexture about to manually be destroyed")

        // The texture in primary is released here, so it must not be used again afterward.
        val surfaceTexture: SurfaceTexture = primary as SurfaceTexture
        surfaceTexture.release()

        val textureView = (secondary as PreviewOwner).implementation as TextureViewImpl
        if (textureView.detachedTexture != null) {
            textureView.detachedTexture = null
        }
    }

    /**
     * Same as the server error path, but the given exception is passed on unwrapped.
     */
    override fun onError(msg: kotlin.String, exception: kotlin.Exception) {
        (primary as SettingsCache).current = null
        val result = ResultItem(null, exception)

        (secondary as ResultListener<ResultItem<SettingsResponse, Exception>>).onResult(result)
    }

    companion object {
        /**
         * Needs p built with a LayoutObject in primary and a String key in secondary, for example
         * through the constructor that takes an index and a LayoutObject.
         */
        @JvmStatic
        fun applyVerticalAnchor(p: PairHolder, d: Anchor, f: Float, i: Int) {
            // Bit 2 of the mask means no margin was given
            var margin = f
            if ((i and 2) != 0) {
                margin = 0f
            }
            val str: String
            val f2 = 0f
            str = when (d.index) {
                -2 -> "start"
                -1 -> "end"
                0 -> "left"
                1 -> "right"
                else -> {
                    android.util.Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                    "start"
                }
            }

            // For id 7, index -1, margin 8 and mask 2, this stores ["7", "end", 0, 0] under that
            // key; the last number is always 0.
            val array = LayoutArray(CharArray(0))
            array.add(LayoutString.from(d.id.toString()))
            array.add(LayoutString.from(str))
            array.add(LayoutNumber(margin))
            array.add(LayoutNumber(f2))

            (p.primary as LayoutObject).put(p.secondary as String, array)
        }

    }

}
