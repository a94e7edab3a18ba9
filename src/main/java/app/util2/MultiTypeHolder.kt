/*
 * Packs many unrelated small behaviours into one class, where the integer `kind` picks the
 * behaviour and decides what the untyped `primary` and `secondary` slots hold. Each secondary
 * constructor fixes one `kind` and fills the two slots, and the methods for that behaviour cast
 * the slots back to the types that constructor stored. A mismatched call fails with a
 * ClassCastException at the first cast. Kind 8 is a polynomial over a GaloisField: `primary` is
 * the field and `secondary` the coefficient array, highest degree first, and its arithmetic
 * returns new holders. Kind 2 reads an HttpsURLConnection response, and the companion's static
 * helpers configure the connection and write the request body before that.
 */
package app.util2

import adjust.AdjustEventFactory
import adjust.AdjustWrapper
import anchors.AnchoredState
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.SparseIntArray
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.t_2
import androidx.compose.material3.internal.o_2
import androidx.compose.material3.internal.p_2
import androidx.concurrent.futures.h_2
import androidx.fragment.app.e_2
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.utils.futures.j
import audio.AudioCodecRenderer
import audio.AudioOutputSink
import audio.AudioSinkBuilder
import audiocaps.OutputCapabilities
import bodyutil.BodyCharsets
import checks.StateChecks
import cmac.MacParameters
import cmac.MacVariant
import codec.CodecSelector
import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.api.result.ResultListener
import com.zenvoto.mobileengage.service.mapper.RemoteMessageMapper
import com.google.common.collect.g0_2
import com.google.common.collect.w0_2
import com.google.common.util.concurrent.b_2
import com.pictime.nocibe.R
import converter.SerializationConverter
import draggable.DragState
import effects.AudioEffect
import extensions.ExtensionLoader
import extractors.MediaExtractor
import formats.TextFormat
import futures.ResultCallback
import galois.GaloisField
import gestures.MutationPriority
import http.CallCallback
import http.ExecutorCall
import http.HttpCall
import http.HttpResponse
import http.ResponseConverter
import httpbody.ResponseContent
import ids.UuidSource
import images.ImageDecoders
import images.ImageTrackRenderer
import inboxapi.InboxService
import inboxparse.InboxMessageParser
import jsonify.JsonBuilder
import kotlinx.serialization.KSerializer
import listeners.ListenerNotification
import messaging.RpcClient
import messaging.RpcContinuations
import messaging.RpcExecutors
import meta.AppMetaReader
import metadata.MetadataTrackRenderer
import motion.MotionRenderer
import network.ConnectionSource
import org.json.JSONException
import org.json.JSONObject
import payload.PayloadMaps
import playback.MediaRenderer
import playback.PlaybackListener
import app.settings.AppPreferences
import processing.EffectChain
import push.NotificationMethod
import push.NotificationOperation
import push.PushNotificationData
import requests.HttpRequestModel
import responses.HttpResponseModel
import saveable.SaveScope
import saveable.StateSaver
import settings.SettingsSource
import shared.OperationFailure
import shared.OperationSuccess
import shared.StringHelpers
import shared.WorkOperation
import subtitles.SubtitleRenderer
import tasks.PendingTask
import tasks.TaskContinuation
import time.TimeSource
import video.VideoCodecRenderer
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.net.HttpCookie
import java.net.ProtocolException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.HttpsURLConnection

// Holder shared by several small implementations; `kind` selects which one an instance serves
// and what `primary` and `secondary` hold.
class MultiTypeHolder(var primary: Any?, val kind: Int, var secondary: Any?) :
    DragState, RemoteMessageMapper, WorkOperation, CoreCompletionHandler, StateSaver, ResponseConverter,
    ResultCallback, TaskContinuation, CallCallback {

    /**
     * Kind 14 keeps the name in `secondary` and a SharedPreferences editor in `primary`, and the
     * null check runs only after the primary constructor has stored the name.
     */
    constructor(context: Context, keysetName: String?, prefFileName: String?) : this(null, 14, keysetName) {
        if (keysetName == null) {
            throw IllegalArgumentException("keysetName cannot be null")
        }

        // Using the application context means the holder does not keep a shorter-lived context
        // such as an Activity alive through the editor.
        val appContext: Context = context.applicationContext
        // A null file name selects the app's default preferences file, and any other name opens
        // that private file, which is created if missing.
        val prefEditor = if (prefFileName == null)
            PreferenceManager.getDefaultSharedPreferences(appContext).edit()
        else
            appContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
        primary = prefEditor
    }

    /**
     * Kind 23 starts with an empty list that `add` fills with "name=value" entries, and `toString`
     * prints them using the simple class name of `secondary`.
     */
    constructor(secondary: Any) : this(ArrayList<String>(), 23, secondary)

    /**
     * Kind 5 stores the preferences in `primary` and the settings source in `secondary`.
     */
    constructor(settings: SettingsSource, appPreferences: AppPreferences) : this(appPreferences, 5, settings)

    /**
     * Kind 16 holds the event factory in `primary` and the wrapper in `secondary`.
     */
    constructor(adjustEventFactory: AdjustEventFactory, adjustWrapper: AdjustWrapper) :
        this(adjustEventFactory, 16, adjustWrapper)

    /**
     * Kind 3 keeps the context and the id source, and `map` later calls that id source when a
     * message has no collapse key.
     */
    constructor(metaReader: AppMetaReader, context: Context, uuidProvider: UuidSource) :
        this(context, 3, uuidProvider)

    /**
     * Kind 2 keeps the request model, which `readResponse` attaches to the response model it
     * builds.
     */
    constructor(requestModel: HttpRequestModel, connectionSource: ConnectionSource, timestampProvider: TimeSource) :
        this(requestModel, 2, timestampProvider)

    /**
     * Only kinds 6, 7 and 9 get special setup, and any other kind passed here gets two empty
     * insertion-ordered sets.
     */
    constructor(kind: Int) : this(null, kind, null) {
        when (kind) {
            // Kind 6 pairs observable state with a future, and starts in the in-progress state so
            // observers see a value before any outcome.
            6 -> {
                primary = MutableLiveData()
                secondary = j()
                setState(WorkOperation.IN_PROGRESS)
            }
            7 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            9 -> {}
            else -> {
                primary = LinkedHashSet<Any?>()
                secondary = LinkedHashSet<Any?>()
            }
        }
    }

    /**
     * Coefficients run from highest to lowest degree, so leading zeros are trimmed to keep
     * `degree()` and `isZero()` correct, and an empty array is rejected.
     */
    constructor(field: GaloisField, coefficients: IntArray) : this(null, 8, null) {
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        primary = field
        val length = coefficients.size
        // Worked example: [0, 0, 3, 4] becomes [3, 4], which has degree 1, and [0, 0] becomes [0],
        // the zero polynomial. An array that already starts non-zero is kept as given, without a
        // copy.
        if (length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            var firstNonZero = 1
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                secondary = intArrayOf(0)
            } else {
                val trimmed = IntArray(length - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
                secondary = trimmed
            }
        } else {
            secondary = coefficients
        }
    }

    /**
     * Kind 0 defers the system service lookup until `getInputMethodManager` first asks for it, and
     * the lambda reads the view from `primary` at that moment.
     */
    constructor(view: View) : this(view, 0, null) {
        // NONE mode does no locking, so the first access is expected on a single thread such as
        // the UI thread.
        secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Kind 22 keeps the user callback in `primary` and the call in `secondary`, whose executor
     * `onResponse` and `onFailure` use.
     */
    constructor(call: ExecutorCall, callback: CallCallback) : this(callback, 22, call)

    /**
     * Kind 24 builds one codec selector up front, and every renderer made by `createRenderers`
     * shares it.
     */
    constructor(context: Context) : this(context, 24, CodecSelector(context))

    constructor(state: AnchoredState) : this(p_2(state, 0), 1, state)

    constructor(list: w0_2, indices: IntArray) : this(g0_2.k(list), 20, indices)

    /**
     * Kind 13 starts with the "not found" flag cleared, so the first `newExtractor` call tries the
     * loader.
     */
    constructor(loader: ExtensionLoader) : this(loader, 13, AtomicBoolean(false))

    /**
     * Both the size and the variant must be set first, and a missing one raises
     * GeneralSecurityException instead of building partial parameters.
     */
    @Throws(GeneralSecurityException::class)
    fun buildParams(): MacParameters {
        val blockSize = this.primary as Int?
            ?: throw GeneralSecurityException("Key size is not set")
        if (this.secondary as MacVariant? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return MacParameters(blockSize, this.secondary as MacVariant)
    }

    /**
     * Only 16 and 32 are stored, and any other size throws and leaves the earlier value unchanged.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        when (size) {
            16,32 -> primary = size
            else -> throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                    size
                )
            )
        }
    }

    /**
     * The flag in `secondary` records a missing extension, so once a lookup throws
     * ClassNotFoundException every later call returns null at once without another lookup.
     */
    fun newExtractor(vararg constructorParams: Any?): MediaExtractor? {
        var extractorConstructor: Constructor<*>? = null
        // The lookup and the flag update run under the flag's own lock, so two threads cannot both
        // set it in the middle of a lookup. A found constructor is not cached, so the lookup
        // repeats on each call while the flag stays false.
        synchronized(secondary as AtomicBoolean) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    extractorConstructor = (primary as ExtensionLoader).getConstructor()
                } catch (e: ClassNotFoundException) {
                    // Extension not found.
                    (secondary as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    // Failures other than a missing class are fatal and are not remembered, so a
                    // later call would try the lookup again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        // Null means the extension is absent, either found on this call or recorded earlier.
        val found = extractorConstructor ?: return null
        return try {
            // The arguments are passed straight to the reflective constructor, so their number and
            // types must match it, and a mismatch becomes an IllegalStateException.
            found.newInstance(*constructorParams) as MediaExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    // Clears the primary SparseIntArray.
    fun clear2() {
        (primary as SparseIntArray).clear()
    }

    /**
     * Entries keep insertion order and are not de-duplicated, so `toString` for kind 23 prints
     * repeated names as many times as they were added.
     */
    fun add(value: Any?, name: String) {
        (primary as ArrayList<String>).add(StringHelpers.concat(name, "=", value.toString()))
    }

    /**
     * Adding over a field of characteristic 2 is XOR of matching coefficients, with the arrays
     * aligned at their low-degree ends.
     */
    operator fun plus(freqTable: MultiTypeHolder) : MultiTypeHolder {
        if ( (primary as GaloisField) != (freqTable.primary as GaloisField)) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other holder itself, not a copy, so the result may share its
        // array with an input.
        if (isZero()) {
            return freqTable
        }
        if (freqTable.isZero()) {
            return this
        }
        var smallerCoefficients:IntArray = secondary as IntArray
        var largerCoefficients:IntArray = freqTable.secondary as IntArray
        // After the swap, `largerCoefficients` holds the higher-degree operand, so its extra
        // leading terms can be copied unchanged.
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp:IntArray = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = largerCoefficients.copyOf(largerCoefficients.size);
        val lengthDie:Int = largerCoefficients.size - smallerCoefficients.size
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients,0, sumDiff,0, lengthDie);
        // Worked example: [1, 2, 3] + [5, 6] gives lengthDie 1, so the result is [1, 2 xor 5, 3
        // xor 6] = [1, 7, 5].
        for (i in lengthDie until largerCoefficients.size) {
            val lookup = smallerCoefficients[i - lengthDie]
            sumDiff[i] = (lookup).xor(largerCoefficients[i])
        }
        // Going through the array constructor trims any leading zeros left when the top terms
        // cancel, as with [1, 2] + [1, 3] = [0, 1], which becomes [1].
        return MultiTypeHolder( primary as GaloisField,sumDiff)
    }

    /**
     * Each coefficient is multiplied by the scalar with field multiplication, so the degree stays
     * the same for any non-zero scalar.
     */
    operator fun times(scalar:Int): MultiTypeHolder {
        val freqTable2 = secondary as IntArray
        val freqTable3 = primary as GaloisField

        if (scalar == 0) {
            // Zero short-circuits to the field's shared zero polynomial, and one returns this
            // holder unchanged and shared.
            return freqTable3.zero
        }
        if (scalar == 1) {
            return this;
        }
        val size: Int = freqTable2.size
        val product = IntArray(size)
        for (i in 0..<size) {
            product[i] = freqTable3.multiply(freqTable2[i], scalar)
        }
        return MultiTypeHolder( freqTable3, product)
    }

    /**
     * Only the leading coefficient is checked, which is enough because the constructor strips
     * leading zeros and leaves [0] as the single zero form.
     */
    fun isZero(): Boolean {
        return (secondary as IntArray).get(0) == 0
    }
    fun degree(): Int {
        return (secondary as IntArray).size - 1;
    }
    /**
     * Index 0 holds the highest degree, so degree d maps to position size-1-d, and for [3, 4]
     * coefficientAt(0) is 4 and coefficientAt(1) is 3.
     */
    fun coefficientAt(degree: Int): Int {
        return (secondary as IntArray).get((secondary as IntArray).size - 1 - degree);
    }
    /**
     * @return evaluation of this polynomial at a given point
     */
    fun evaluateAt(a: Int): Int {
        if (a == 0) {
            // Just return the x^0 coefficient
            return this.coefficientAt(0);
        }
        val size = (secondary as IntArray).size;
        // At 1 every power of x equals 1 and addition is XOR, so the value is the XOR of all
        // coefficients, and [3, 4] gives 7.
        if (a == 1) {
            // Just the sum of the coefficients
            var result = 0;
            for (coefficient in secondary as IntArray) {
                result = result xor coefficient;
            }
            return result;
        }
        // Horner's rule starts from the highest-degree coefficient, and each step multiplies by
        // `a` in the field and then XORs in the next lower coefficient.
        var result:Int = (secondary as IntArray).get(0);
        val coef = secondary as IntArray
        for (i in 1..<size) {
            result = (primary as GaloisField).multiply(a, result) xor coef[i];
        }
        return result;
    }

    /**
     * Six renderers are built in a fixed order: video, audio, text, metadata, motion and image,
     * and the array keeps that order.
     */
    fun createRenderers(
        handler: Handler,
        videoListener: PlaybackListener,
        audioListener: PlaybackListener,
        textOutput: PlaybackListener,
        metadataOutput: PlaybackListener
    ): Array<MediaRenderer> {
        val renderers = ArrayList<MediaRenderer>()
        val context = primary as Context
        val codecSelector = secondary as CodecSelector
        renderers.add(VideoCodecRenderer(context, codecSelector, handler, videoListener))
        val sinkBuilder = AudioSinkBuilder(context)
        // A fresh builder is created on each call, so this build-once check passes here, and
        // setting the flag marks the builder as used.
        StateChecks.checkState(!sinkBuilder.buildCalled)
        sinkBuilder.buildCalled = true
        // Missing pieces get defaults before the sink is built: an empty effect chain and output
        // capabilities made from the context with argument 2.
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = EffectChain(arrayOf<AudioEffect>())
        }
        if (sinkBuilder.outputCapabilities == null) {
            sinkBuilder.outputCapabilities = OutputCapabilities(context, 2)
        }
        val audioSink = AudioOutputSink(sinkBuilder)
        renderers.add(AudioCodecRenderer(context, codecSelector, handler, audioListener, audioSink))
        // The text and metadata renderers take the handler's looper, while the codec renderers
        // take the handler itself.
        renderers.add(SubtitleRenderer(textOutput, handler.looper))
        renderers.add(MetadataTrackRenderer(metadataOutput, handler.looper))
        renderers.add(MotionRenderer())
        renderers.add(ImageTrackRenderer(ImageDecoders.DEFAULT))
        return renderers.toTypedArray()
    }

    /**
     * The drag runs through the anchored state held in `secondary` at the given priority, with the
     * block wrapped together with this holder.
     */
    override suspend fun drag(priority: MutationPriority, block: suspend (Any?) -> Unit) {
        (secondary as AnchoredState).anchoredDrag(priority, o_2(this, block, null))
    }

    /**
     * Restoring and saving call the two functions stored in the slots, so the restore function
     * lives in `secondary` and the save function in `primary`.
     */
    override fun restore(value: Any?): Any? {
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    override fun save(scope: SaveScope, value: Any?): Any? {
        return (primary as (SaveScope, Any?) -> Any?).invoke(scope, value)
    }

    /**
     * The result is not handed to the callback on the calling thread but posted to the call's
     * callback executor, and the two paths differ only by the code given to the posted task.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val callbackExecutor = (secondary as ExecutorCall).callbackExecutor
        val callback = primary as CallCallback
        callbackExecutor.execute(e_2(this, 22, callback, response))
    }

    override fun onFailure(call: HttpCall, t: Throwable) {
        val callbackExecutor = (secondary as ExecutorCall).callbackExecutor
        val callback = primary as CallCallback
        callbackExecutor.execute(e_2(this, 23, callback, t))
    }

    /**
     * The first call creates and caches the service, and later calls reuse it.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    /**
     * The state is always published to the live data first, and only success or failure completes
     * the future, so other states such as in-progress leave it pending.
     */
    fun setState(state: b_2) {
        val future = secondary as j
        (primary as MutableLiveData).i(state)
        if (state is OperationSuccess) {
            future.h(state)
            return
        }
        if (state is OperationFailure) {
            future.i(state.throwable)
        }
    }

    /**
     * The body is parsed on the calling thread, and only the listener notification is posted to
     * the service's handler.
     */
    override fun onSuccess(id: String, responseModel: HttpResponseModel) {
        val service = primary as InboxService
        val response = InboxMessageParser.parseMessages(responseModel)
        service.handlerHolder.handler.post(ListenerNotification(secondary as ResultListener, 5, response))
    }

    /**
     * HTTP error responses and thrown exceptions reach the listener through separate notification
     * codes, and the raw response model or the cause is passed as it is.
     */
    override fun onError(id: String, responseModel: HttpResponseModel) {
        (primary as InboxService).handlerHolder.handler.post(ListenerNotification(secondary as ResultListener, 3, responseModel))
    }

    override fun onError(id: String, cause: Exception) {
        (primary as InboxService).handlerHolder.handler.post(ListenerNotification(secondary as ResultListener, 4, cause))
    }

    companion object {
        // Counts the groups of groupSize filled while stepping through count items.
        fun countFullGroups(count: Int, groupSize: Int): Int {
            var filled = 0
            var groups = 0
            for (i in 0 until count) {
                filled++
                if (filled == groupSize) {
                    groups++
                    filled = 0
                } else if (filled > groupSize) {
                    groups++
                    filled = 1
                }
            }
            return if (filled + 1 > groupSize) groups + 1 else groups
        }

        @Throws(ProtocolException::class)
        fun applyRequest(urlConnection: HttpsURLConnection, request: HttpRequestModel) {
            // The connection is configured in this order before connecting, and `doOutput` must be
            // set before `writeBody` asks for the output stream.
            urlConnection.requestMethod = StringHelpers.requestMethodName(request.method)

            // Each header replaces any earlier value for the same key, because setRequestProperty
            // overwrites.
            for ((key, value) in request.headers) {
                urlConnection.setRequestProperty(key, value)
            }

            // Only a 30-second connect timeout is set, and the read timeout keeps the connection's
            // default.
            urlConnection.connectTimeout = 30000

            // Method 1 never sends a body
            if (request.method != 1 && request.payload != null) {
                urlConnection.doOutput = true
            }
        }

        /**
         * The payload is converted to a map, serialized as JSON and written as UTF-8 bytes. `use`
         * closes the buffered stream and flushes it, and no body is written when the payload is
         * null.
         */
        @Throws(IOException::class)
        fun writeBody(urlConnection: HttpsURLConnection, request: HttpRequestModel) {
            val payload = request.payload
            if (payload != null) {
                val body: String =
                    JsonBuilder.fromMap(PayloadMaps.prepare(payload)).toString()
                val bodyBytes = body.toByteArray(StandardCharsets.UTF_8)

                val out: OutputStream = BufferedOutputStream(urlConnection.outputStream)
                out.use { it.write(bodyBytes) }
            }
        }
    }

    @Throws(IOException::class)
    fun readResponse(urlConnection: HttpsURLConnection): HttpResponseModel {
        // Status, message and headers are read before the body, and a status in 200..299 reads the
        // normal stream while any other status reads the error stream.
        val responseCode = urlConnection.responseCode
        val responseMessage = urlConnection.responseMessage
        val headers = urlConnection.headerFields

        val inputStream: InputStream? = if (urlConnection.responseCode in 200..299) {
            urlConnection.inputStream
        } else {
            urlConnection.errorStream
        }

        // The error stream can be null when the server sends no body, and then the body stays an
        // empty string.
        val reader: BufferedReader? = inputStream?.let { BufferedReader(InputStreamReader(it)) }
        val body: StringBuilder = StringBuilder()
        var bodyLine: String?
        reader?.use { r ->
            while ((r.readLine().also { bodyLine = it }) != null) {
                // readLine drops line terminators, so a multi-line body is joined with no newlines
                // between lines.
                body.append(bodyLine)
            }
        }

        // A header with several values is flattened to one string, so ["a", "b"] becomes "a, b".
        val headerMap = HashMap<String, String>()
        for ((key, values) in headers) {
            headerMap[key] = values.joinToString(", ")
        }
        // Only Set-Cookie headers are parsed, and the header name is matched without regard to
        // case. A cookie name seen again replaces the earlier cookie, so the last one wins.
        val cookies = HashMap<String, HttpCookie>()
        for ((key, values) in headers) {
            if (key.equals("set-cookie", ignoreCase = true)) {
                for (value in values) {
                    for (cookie in HttpCookie.parse(value)) {
                        cookies[cookie.name] = cookie
                    }
                }
            }
        }

        // The timestamp is taken after the body has been read, and `primary` must hold the request
        // model, as the kind 2 constructor arranges.
        return HttpResponseModel(
            responseCode,
            responseMessage,
            headerMap,
            cookies,
            body.toString(),
            System.currentTimeMillis(),
            primary as HttpRequestModel
        )
    }

    /**
     * Kind 15 forwards the failure to the object in `primary`, and every other kind treats a
     * failure as impossible and throws.
     */
    override fun onFailure(throwable: Throwable) {
        when(kind) {
            15->(primary as h_2).b(throwable)
            else-> throw IllegalStateException("Future should never fail. Did it get completed by GC?", throwable)
        }
    }

    /**
     * For kinds other than 15, a completed result releases the Surface in `primary` and then the
     * SurfaceTexture in `secondary`, whatever the result value is.
     */
    override fun onSuccess(result: Any?) {
        when(kind) {
            15->(primary as h_2).a(secondary as t_2)
            else-> {
                (primary as Surface).release()
                (secondary as SurfaceTexture).release()
            }
        }
     }

    /**
     * A failed task, or a result without the "google.messenger" key, is returned unchanged, and
     * only a result with that key sends the stored request again and unwraps the new task's
     * result.
     */
    override fun then(task: PendingTask): Any? {
        val rpc = primary as RpcClient
        val request = secondary as Bundle
        if (!task.isSuccessful()) {
            return task
        }
        val result = task.getResult() as Bundle?
        if (result != null && result.containsKey("google.messenger")) {
            return rpc.send(request).onSuccessTask(RpcExecutors.DIRECT, RpcContinuations.UNWRAP)
        }
        return task
    }

    /**
     * The charset comes from the content type, with UTF-8 when it is absent, and it is then passed
     * with the source to BodyCharsets.charsetFor. The source is closed before decoding, and the
     * whole text is decoded with the serializer in `primary`.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseContent
        val converter = secondary as SerializationConverter
        val serializer = primary as KSerializer<*>
        val text = body.source().use { source ->
            val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            source.readString(BodyCharsets.charsetFor(source, charset))
        }
        return (converter.format as TextFormat).decode(text, serializer)
    }

    @Throws(JSONException::class)
    override fun map(remoteMessageData: Map<String, String?>): PushNotificationData {
        val context: Context = primary as Context
        val DEFAULT_SMALL_NOTIFICATION_ICON = R.drawable.default_small_notification_icon
        val DEFAULT_NOTIFICATION_COLOR = "com.zenvoto.mobileengage.notification_color"

        // The metadata value is treated as 0 when absent, and the bundled default icon is used
        // then.
        val smallIconId: Int = AppMetaReader.getInt(context, "com.zenvoto.mobileengage.small_notification_icon")
        val smallIconResourceId = if (smallIconId == 0) DEFAULT_SMALL_NOTIFICATION_ICON else smallIconId
        val color = AppMetaReader.getInt(context, DEFAULT_NOTIFICATION_COLOR)

        // A missing message id or sid is replaced by a placeholder text, so these two fields of
        // the result are never null.
        val messageId: String =
            remoteMessageData["ems.message_id"] ?: "Missing messageId"
        val imageUrl: String? = remoteMessageData["notification.image"]
        val iconUrl: String? = remoteMessageData["notification.icon"]
        val title: String? = remoteMessageData["notification.title"]
        val style: String? = remoteMessageData["ems.style"]
        val multichannelId: String? = remoteMessageData["ems.multichannel_id"]
        val body: String? = remoteMessageData["notification.body"]
        val channelId: String? = remoteMessageData["notification.channel_id"]
        val collapseId: String? = remoteMessageData["ems.notification_method.collapse_key"]
        val operation: String? = remoteMessageData["ems.notification_method.operation"]
        // The operation name is upper-cased with the root locale before lookup, and a name with no
        // matching constant makes valueOf throw IllegalArgumentException.
        val method = if (operation != null) {
            NotificationOperation.valueOf(operation.uppercase(Locale.ROOT))
        } else {
            NotificationOperation.INIT
        }
        // Without a collapse key, a fresh id from the id source is used and the operation is
        // forced to INIT, so any operation in the message is ignored.
        val details = if (collapseId != null) {
            NotificationMethod(collapseId, method)
        } else {
            NotificationMethod((secondary as UuidSource).provideId(), NotificationOperation.INIT)
        }
        val sid: String = remoteMessageData["ems.sid"] ?: "Missing sid"
        val stringActions: String? = remoteMessageData["ems.actions"]

        val actionTitle: String? = remoteMessageData.getOrDefault("ems.tap_actions.default_action.name", null)
        val actionType: String? = remoteMessageData.getOrDefault("ems.tap_actions.default_action.type", null)
        val actionUrl: String? = remoteMessageData.getOrDefault("ems.tap_actions.default_action.url", null)
        val actionPayloadString: String? = remoteMessageData.getOrDefault("ems.tap_actions.default_action.payload", null)
        // A payload that is not valid JSON throws JSONException out of `map`, unlike the root
        // params below, which fall back to empty.
        val actionPayload =
            if (actionPayloadString != null) JSONObject(actionPayloadString) else null
        // The tap action JSON is built only when a type is present, and keys given null values are
        // left out by put.
        val tapOnActionJSON = if (actionType != null) JSONObject()
            .put("name", actionTitle)
            .put("type", actionType)
            .put("url", actionUrl)
            .put("payload", actionPayload)
        else null
        val tapOnJsonString = tapOnActionJSON?.toString()
        val inapp: String? = remoteMessageData["ems.inapp"]
        val stringRootParams: String? = remoteMessageData["ems.root_params"]
        val rootParams: MutableMap<String, String> = LinkedHashMap()

        // Invalid root params JSON becomes an empty object, and each value is stored as its string
        // form, so nested objects are kept as JSON text.
        if (stringRootParams != null) {
            val jsonRootParams = try {
                JSONObject(stringRootParams)
            } catch (e: java.lang.Exception) {
                JSONObject("{}")
            }
            jsonRootParams.keys().forEach {
                rootParams[it] = jsonRootParams[it].toString()
            }
        }

        // Custom data is the "u" entry of the root params, and it is "{}" when that entry is
        // missing.
        val customData: String = rootParams["u"] ?: "{}"
        return PushNotificationData(
            imageUrl,
            iconUrl,
            style,
            title,
            body,
            channelId,
            multichannelId,
            sid,
            smallIconResourceId,
            color,
            details.collapseId,
            details.operation.name,
            stringActions,
            tapOnJsonString,
            inapp,
            rootParams,
            customData,
            messageId
        )
    }

    override fun toString(): String {
        when (kind) {
            // Terms are printed from the highest degree down, and zero coefficients are skipped. A
            // coefficient of 1 is omitted except in the constant term, and any other coefficient
            // is printed as the power of `a` found in the field's log table.
            8 -> {
                if (isZero()) {
                    return "0"
                }
                val result = StringBuilder(degree() * 8)
                for (termDegree in degree() downTo 0) {
                    var coefficient = coefficientAt(termDegree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            if (termDegree == degree()) {
                                result.append("-")
                            } else {
                                result.append(" - ")
                            }
                            coefficient = -coefficient
                        } else if (result.length > 0) {
                            result.append(" + ")
                        }
                        if (termDegree == 0 || coefficient != 1) {
                            val field = primary as GaloisField
                            if (coefficient == 0) {
                                throw IllegalArgumentException()
                            }
                            val alphaPower = field.logTable[coefficient]
                            if (alphaPower == 0) {
                                result.append('1')
                            } else if (alphaPower == 1) {
                                result.append('a')
                            } else {
                                result.append("a^")
                                result.append(alphaPower)
                            }
                        }
                        // Degree 1 prints as "x" and higher degrees as "x^n", so a polynomial with
                        // coefficients [1, 0, 1] prints as "x^2 + 1".
                        if (termDegree != 0) {
                            if (termDegree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(termDegree)
                            }
                        }
                    }
                }
                return result.toString()
            }
            // Entries are joined with ", " inside braces after the simple class name of
            // `secondary`, so two entries give something like "Holder{a=1, b=2}".
            23 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val entries = primary as ArrayList<*>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i] as String)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }
}
