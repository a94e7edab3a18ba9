/*
 * Adapts one untyped target object to many callback and factory interfaces. Each method casts
 * target to the single type it needs, so an instance only answers the calls that match what it was
 * built with; any other call fails with a cast exception. The constructors choose the target: a
 * corruption handler function, null, an integer code selecting one of several objects, or the
 * companion factories that wrap accessibility collection info or a wrapped status. Methods share
 * no state other than target and need no particular call order.
 */
package app.interop

import actions.BottomSheetAction
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.JsResult
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.compose.foundation.lazy.layout.x0_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.CorruptionException
import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.api.ResponseErrorException
import com.zenvoto.core.response.ResponseModel
import com.google.android.material.appbar.AppBarLayout
import core.CaptureSessionBase
import core.OutcomeListener
import crypto.CipherProvider
import crypto.CryptoEngine
import factory.ValueSource
import futures.ResultCallback
import handlers.FailureHandler
import http.ApiCall
import http.ApiResponse
import http.ResponseCallback
import items.IndexedItem
import items.Item
import items.ItemSource
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import media.Checks
import media.OutputSink
import media.ParsableBytes
import quirk.DeviceQuirkRegistry
import reflect.ReflectionStrings
import result.Outcome
import retrofit2.HttpException
import shared.StatusCodes
import status.StatusWrapper
import storage.CorruptionFallback
import store.disk.DiskStore
import store.disk.Snapshot
import store.disk.SnapshotCloser
import subtitle.ParseOptions
import subtitle.SampleParser
import subtitle.TimedCaptions
import surface.SharedSurface
import text.Caption
import text.CaptionBuilder
import webvtt.CueInfoBuilder
import webvtt.CueParser

/**
 * target is public and mutable, so reassigning it changes which of the methods below can run
 * without a cast failure.
 */
public class ValueHolder constructor(
    public var target: Any?,
) : CorruptionFallback,
    ValueSource,
    SampleParser,
    CipherProvider,
    ResultCallback<Void?>,
    OnApplyWindowInsetsListener,
    CoreCompletionHandler,
    ResponseCallback,
    ItemSource,
    FailureHandler {
    /**
     * Delegates to target as a function and returns whatever it produces as the replacement data;
     * the secondary constructor taking such a function stores it here.
     */
    public override fun invokeCorruptionHandler(p0: CorruptionException): Any? {
        return (target as (CorruptionException) -> Any?).invoke(p0)
    }

    /**
     * Returns a closer wrapping the snapshot for the editor's key, or null when the cache has no
     * entry.
     */
    public fun getCachedEntry(): SnapshotCloser? {
        val container: x0_2 =
            target as x0_2
        val editor: store.disk.Editor =
            container.b as store.disk.Editor
        val cache: DiskStore = container.d as DiskStore
        // The cache's monitor covers both the call on the container and the lookup, so other code
        // synchronizing on the same cache sees them as one step.
        synchronized(cache) {
            container.d(true)
            val snapshot: Snapshot? = cache.get(editor.key)
            if (snapshot != null) {
                return SnapshotCloser(snapshot)
            }
        }
        return null
    }

    /**
     * Yields null when the key is absent, so callers can tell "not configured" from false;
     * getBoolean alone would return false for a missing key.
     */
    public fun getSessionsEnabled(): Boolean? {
        val bundle: Bundle = target as Bundle
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return bundle.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * Successful responses complete the future with the body, which may be null; any other
     * response completes it exceptionally with an HttpException built from the response.
     */
    public override fun onResponse(
        call: ApiCall,
        response: ApiResponse,
    ) {
        val future: CompletableFuture<Any?> = target as CompletableFuture<Any?>
        if (response.rawResponse.isSuccessful()) {
            future.complete(response.body)
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    public override fun parseWebvttSamples(
        bytes: ByteArray,
        offset: Int,
        size: Int,
        provider: ParseOptions,
        output: OutputSink,
    ) {
        val buffer: ParsableBytes = target as ParsableBytes
        // The buffer's limit becomes the end of the sample, and reading starts at offset: with
        // offset 10 and size 40, the limit is 50 and 40 bytes are left.
        val atomBoxSize: Int = size + offset
        buffer.reset(atomBoxSize, bytes)
        buffer.setPosition(offset)

        val subtitleList: MutableList<Caption> = ArrayList()
        // Each top-level box starts with a 4-byte size, which counts the 8-byte header, then a
        // 4-byte type.
        while (buffer.bytesLeft() > 0) {
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", buffer.bytesLeft() >= 8)
            val atomSize: Int = buffer.readInt()
            // Only the 4-byte type of the header is still unread, so atomSize - 4 must fit in what
            // is left: atomSize 24 with 20 bytes left passes.
            Checks.checkArgument(
                "Invalid Mp4Webvtt Top Level box size found.",
                atomSize >= 8 && atomSize - 4 <= buffer.bytesLeft(),
            )
            // This readInt consumes the type field; only cue boxes are parsed, and every other box
            // is skipped below.
            if (buffer.readInt() == BOX_TYPE_VTTC) {
                var remainingBoxDataSize: Int = atomSize - 8
                var cueText: CharSequence? = null
                var cueBuilder: CaptionBuilder? = null
                while (remainingBoxDataSize > 0) {
                    // Each iteration reads one inner box.
                    // All inner boxes have a header, so require at least that much.
                    Checks.checkArgument("Incomplete vtt cue box header found.", remainingBoxDataSize >= 8)
                    val boxSize: Int = buffer.readInt()
                    val boxType: Int = buffer.readInt()
                    remainingBoxDataSize -= 8
                    // With boxSize 20, 12 data bytes follow the header, and they must fit in both
                    // the cue box and the buffer.
                    val boxDataSize: Int = boxSize - 8
                    Checks.checkArgument(
                        "Invalid vtt cue box size found.",
                        boxSize >= 8 && boxDataSize <= remainingBoxDataSize && boxDataSize <= buffer.bytesLeft(),
                    )
                    // The text is decoded straight from the backing array at the current position,
                    // which does not advance the buffer, hence the explicit skip after it.
                    val boxDataText: String =
                        String(
                            buffer.data,
                            buffer.position,
                            boxDataSize,
                            StandardCharsets.UTF_8,
                        )
                    buffer.skipBytes(boxDataSize)
                    remainingBoxDataSize -= boxDataSize
                    // When a cue holds several settings or payload boxes, the last one wins,
                    // because each assignment overwrites the one before.
                    if (boxType == BOX_TYPE_STTG) {
                        val settings = CueInfoBuilder()
                        CueParser.parseSettings(boxDataText, settings)
                        cueBuilder = settings.toCaptionBuilder()
                    } else if (boxType == BOX_TYPE_PAYL) {
                        // The trim strips every leading and trailing char up to and including
                        // space, control characters too.
                        cueText = CueParser.parseText(null, boxDataText.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A cue without a payload box still yields a caption, with empty text, instead of
                // being dropped.
                if (cueText == null) {
                    cueText = ""
                }
                val subtitleBox: Caption
                if (cueBuilder != null) {
                    cueBuilder.text = cueText
                    subtitleBox = cueBuilder.build()
                } else {
                    // No settings box: build the caption with default settings.
                    val settings = CueInfoBuilder()
                    settings.text = cueText
                    subtitleBox =
                        settings
                            .toCaptionBuilder()
                            .build()
                }
                // One caption is added per cue box, in the order the boxes appear.
                subtitleList.add(subtitleBox)
            } else {
                // The header was already read, so only the data part is skipped.
                val atomDataSize: Int = atomSize - 8
                buffer.skipBytes(atomDataSize)
            }
        }
        // The list is emitted once per call, even when empty, with the same constant in both time
        // fields.
        output.accept(
            TimedCaptions(
                subtitleList,
                -9223372036854775807,
                -9223372036854775807,
            ),
        )
    }

    /**
     * url is not used; playSound alone decides between confirming and cancelling the dialog
     * result.
     */
    public fun respondToJsPrompt(
        url: String,
        playSound: Boolean,
    ) {
        val result: JsResult = target as JsResult
        if (playSound) {
            result.confirm()
        } else {
            result.cancel()
        }
    }

    public override fun get(overrideRequest: Int): Item {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return (target as Array<IndexedItem>)[overrideRequest]
    }

    /**
     * Does nothing when target is null, and uses the view's window token for the hide request.
     */
    public fun hideKeyboard() {
        val self: View? = target as View?
        if (self != null) {
            val systemService: Any = self.context.getSystemService("input_method")
            val imm: InputMethodManager = systemService as InputMethodManager
            imm.hideSoftInputFromWindow(self.windowToken, 0)
        }
    }

    public override fun failWith(
        call: ApiCall,
        t: Throwable,
    ) {
        // Unlike onResponse, the throwable completes the future as is, without wrapping.
        val future: CompletableFuture<Any?> = target as CompletableFuture<Any?>
        future.completeExceptionally(t)
    }

    public fun restoreFocus() {
        val self: View? = target as View?
        if (self != null) {
            val initialFocus: View?
            if (self.isInEditMode || self.onCheckIsTextEditor()) {
                self.requestFocus()
                initialFocus = self
            } else {
                initialFocus = self.rootView.findFocus()
            }
            var focus: View? = initialFocus
            if (focus == null) {
                // With nothing focused, the root's content view becomes the fallback.
                focus = self.rootView.findViewById(android.R.id.content)
            }
            // The runnable is posted only when the chosen view's window has focus; otherwise
            // nothing is scheduled.
            if (focus != null && focus.hasWindowFocus()) {
                focus.post(com.google.android.material.internal.n_2(focus, 1))
            }
        }
    }

    public override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val appBarLayout: AppBarLayout = target as AppBarLayout
        // When the layout does not fit system windows, the stored value is null, whatever insets
        // arrive.
        val collapsedInsets: WindowInsetsCompat? = if (appBarLayout.fitsSystemWindows) insets else null
        // Drawing and layout are updated only when the value changes; the insets are returned
        // unchanged in every case.
        if (!Objects.equals(appBarLayout.j, collapsedInsets)) {
            appBarLayout.j = collapsedInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.x != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    /**
     * Tries the installed providers in a fixed order, skipping missing ones, and returns the first
     * instance that is created. If the first provider throws and the second succeeds, the second's
     * result is returned and the error is discarded.
     */
    public override fun getCipherFromProviders(transformation: kotlin.String): kotlin.Any? {
        val provList: MutableList<Provider> = ArrayList()
        for (prov in arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")) {
            val p: Provider? = Security.getProvider(prov)
            if (p != null) {
                provList.add(p)
            }
        }
        var found: Exception? = null
        for (p in provList) {
            try {
                return (target as CryptoEngine).getInstance(transformation, p)
            } catch (e: Exception) {
                if (null == found) {
                    found = e
                }
            }
        }
        // Only the first failure is kept as the cause; when none of the providers is installed,
        // the cause is null.
        throw GeneralSecurityException("No good Provider found.", found)
    }

    public override fun onError(
        id: kotlin.String,
        cause: kotlin.Exception,
    ) {
        (target as OutcomeListener).onResult(Outcome(null, cause))
    }

    /**
     * Releases the held surfaces and clears the list under the session lock, so a repeated call
     * finds null and releases nothing twice. It then marks the session closed, notifies the
     * repository, and removes the session from the repository's set under the repository's own
     * lock; the two locks are taken one after the other and never nested.
     */
    public override fun onFailure(throwable: kotlin.Throwable) {
        val abstractCall: CaptureSessionBase = target as CaptureSessionBase
        synchronized(abstractCall.lock) {
            val list = abstractCall.heldSurfaces
            if (list != null) {
                for (callback in list as List<SharedSurface>) {
                    callback.releaseUse()
                }
                abstractCall.heldSurfaces = null
            }
        }
        abstractCall.closeTracker.markClosed()
        val engineImpl = abstractCall.repository
        engineImpl.onSessionClosed(abstractCall)
        synchronized(engineImpl.lock) {
            (engineImpl.sessions as LinkedHashSet<Any?>).remove(abstractCall)
        }
    }

    public override fun onSuccess(
        id: kotlin.String,
        responseModel: ResponseModel,
    ) {
        (target as OutcomeListener).onResult(Outcome(responseModel, null))
    }

    public override fun newInstance(): Any? {
        val constructor: Constructor<*> = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" +
                    ReflectionStrings.constructorToString(constructor) + "' with no args",
                e,
            )
        } catch (e: InvocationTargetException) {
            // The exception thrown by the constructor itself is reported as the cause, not its
            // reflective wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" +
                    ReflectionStrings.constructorToString(constructor) + "' with no args",
                e
                    .cause,
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e,
            )
        }
    }

    /**
     * Stores the corruption handler that invokeCorruptionHandler calls.
     */
    public constructor(produceNewData: (CorruptionException) -> Any?) : this(produceNewData as Any?)

    public override fun onError(
        id: kotlin.String,
        responseModel: ResponseModel,
    ) {
        // Built from three of the model's fields and delivered as the error side of the outcome.
        val exception =
            ResponseErrorException(
                responseModel.a,
                responseModel.b,
                responseModel.e,
            )
        (target as OutcomeListener).onResult(Outcome(null, exception))
    }

    /**
     * Success carries no value here, so nothing is done.
     */
    public override fun onSuccess(t: kotlin.Void?) {
    }

    /**
     * With a null target only hideKeyboard and restoreFocus return normally; the other methods
     * cast null to a non-null type and throw.
     */
    public constructor() : this(null)

    /**
     * Any code other than the three listed gives a fresh ParsableBytes, the buffer that
     * parseWebvttSamples expects. The registry lookup may yield null.
     */
    public constructor(overrideRequest: kotlin.Int) : this(
        when (overrideRequest) {
            13 -> BottomSheetAction(15)
            24 -> AtomicInteger()
            29 -> DeviceQuirkRegistry.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            else -> ParsableBytes()
        },
    )

    public companion object {
        // Four-character box types of WebVTT samples in MP4.
        private const val BOX_TYPE_VTTC: Int = 1987343459 // "vttc"
        private const val BOX_TYPE_STTG: Int = 1937011815 // "sttg"
        private const val BOX_TYPE_PAYL: Int = 1885436268 // "payl"

        @JvmStatic
        public fun createCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
        ): ValueHolder {
            // The collection is always reported as not hierarchical; only the counts and the
            // selection mode come from the caller.
            val collectionInfo: AccessibilityNodeInfo.CollectionInfo =
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    false,
                    selectionMode,
                )

            return ValueHolder(collectionInfo)
        }

        @JvmStatic
        public fun fromCode(code: Int): ValueHolder {
            // The status for the code is wrapped before it becomes the target.
            val status = StatusCodes.fromCode(code)
            return ValueHolder(StatusWrapper.wrap(status))
        }
    }
}
