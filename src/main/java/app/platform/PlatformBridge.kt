/*
 * Answers a set of platform interfaces from one open class, mostly with fixed values or direct
 * pass-through calls: media codec queries go to MediaCodecList, the database factory builds a
 * FrameworkSQLiteOpenHelper, and the extractor and seek methods report nothing to read or seek.
 * The companion holds stateless helpers for HTTP header names, response bodies and text deletion
 * next to a cursor that widens the deleted range to whole EmojiSpans. Two suspend functions run
 * database callables: directly when the database is open and already in a transaction, otherwise
 * in a context built from the database. The companion's instance field is a public, mutable,
 * nullable slot shared by all callers.
 */
package app.platform

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.CancellationSignal
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import codec.MediaCodecProvider
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.pictime.nocibe.R
import database2.DatabaseFactory
import database2.OpenHelperConfiguration
import database2.SqliteOpenHelper
import emoji.EmojiSpan
import emojitext.EmojiInputConnection
import extractor.AudioDecoder
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.UnseekableSeekMap
import future.MediaCodecDecoder
import future.ResultFuture
import http.Response
import persistence.Database
import playback.ExoPlayerDownloadProvider
import player.PlayerCallback
import query.QueryCallable
import service.ServiceHandle
import sqlitehelper.OpenHelperDelegate
import video.VideoFrameWriter
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

open class PlatformBridge :
    ExoPlayerDownloadProvider,
    DatabaseFactory,
    VideoFrameWriter,
    PlayerCallback,
    MediaCodecProvider,
    MediaCodecDecoder,
    ServiceHandle,
    AudioDecoder {

    companion object {
        /**
         * Nullable and writable from anywhere, so readers must handle it being unset.
         */
        @JvmField
        var instance: PlatformBridge? = null

        @JvmStatic
        fun isHopByHopHeader(name: String?): Boolean {
            // Compares case-insensitively and returns true only when the name is none of the eight
            // listed headers. For example, "keep-alive" gives false and "Content-Type" gives true.
            // A null name matches none of them and gives true.
            return !"Connection".equals(name, true) && !"Keep-Alive".equals(name, true) &&
                !"Proxy-Authenticate".equals(name, true) && !"Proxy-Authorization".equals(name, true) &&
                !"TE".equals(name, true) && !"Trailers".equals(name, true) &&
                !"Transfer-Encoding".equals(name, true) && !"Upgrade".equals(name, true)
        }

        @JvmStatic
        fun stripBody(response: Response?): Response? {
            // A null response and a response with no body are returned as they are. Otherwise a
            // rebuilt copy with the body set to null is returned.
            return if ((response?.body != null)) {
                response.newBuilder().apply {
                    body = null
                }.build()
            } else {
                response
            }
        }

        @JvmStatic
        fun deleteSurroundingWithSpans(
            inputConnection: EmojiInputConnection,
            editable: Editable?,
            i2: Int,
            i3: Int,
            z: Boolean
        ): Boolean {
            if (editable == null) {
                return false
            }

            if (i2 < 0 || i3 < 0) {
                return false
            }

            var left = Selection.getSelectionStart(editable)
            var right = Selection.getSelectionEnd(editable)

            // Only a collapsed cursor is handled. A missing selection (-1) or a range selection
            // returns false without editing.
            if (left == -1 || right == -1 || left != right) {
                return false
            }

            // With z the counts i2 and i3 are code points, so a surrogate pair counts as one.
            // Without z they are UTF-16 units.
            if (z) {
                // Walk back i2 code points from the cursor; -1 when a surrogate pair is broken.
                var leftUnits = -1
                run {
                    var remaining = maxOf(i2, 0)
                    val length = editable.length
                    if (left < 0 || length < left || remaining < 0) {
                        return@run
                    }
                    // hadSurrogate means a low surrogate was just passed, so its high half must
                    // come next. For example, with "a😀" and the cursor at 3, i2 = 1 steps over
                    // units 2 and 1 and ends with leftUnits = 1.
                    var hadSurrogate = false
                    var index = left
                    while (true) {
                        if (remaining == 0) {
                            leftUnits = index
                            return@run
                        }
                        index--
                        if (index < 0) {
                            // At the start of the text, a still-unpaired low surrogate leaves the
                            // result at -1. Otherwise, fewer than i2 code points simply stops at
                            // 0.
                            if (!hadSurrogate) {
                                leftUnits = 0
                            }
                            return@run
                        }
                        val c = editable[index]
                        if (hadSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                return@run
                            }
                            hadSurrogate = false
                            remaining--
                            continue
                        }
                        if (!Character.isSurrogate(c)) {
                            remaining--
                            continue
                        }
                        // A high surrogate met first has no low half after it inside the deleted
                        // range, so the walk fails.
                        if (Character.isHighSurrogate(c)) {
                            return@run
                        }
                        hadSurrogate = true
                    }
                }
                // Walk forward i3 code points from the cursor; -1 when a surrogate pair is broken.
                var rightUnits = -1
                run {
                    var remaining = maxOf(i3, 0)
                    val length = editable.length
                    if (right < 0 || length < right || remaining < 0) {
                        return@run
                    }
                    var hadSurrogate = false
                    var index = right
                    while (true) {
                        if (remaining == 0) {
                            rightUnits = index
                            return@run
                        }
                        // At the end of the text, a pending high surrogate leaves the result at
                        // -1. Otherwise the walk stops at length.
                        if (index >= length) {
                            if (!hadSurrogate) {
                                rightUnits = length
                            }
                            return@run
                        }
                        val c = editable[index]
                        if (hadSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                return@run
                            }
                            hadSurrogate = false
                            remaining--
                            index++
                            continue
                        }
                        if (!Character.isSurrogate(c)) {
                            remaining--
                            index++
                            continue
                        }
                        // A low surrogate with no high half before it fails the walk.
                        if (Character.isLowSurrogate(c)) {
                            return@run
                        }
                        index++
                        hadSurrogate = true
                    }
                }
                // If either walk hit a broken pair, nothing is deleted.
                if (leftUnits == -1 || rightUnits == -1) {
                    return false
                }
                left = leftUnits
                right = rightUnits
            } else {
                // Unit counts are clamped to the text. For example, cursor 2 with i2 = 5 gives
                // left 0.
                left = maxOf(left - i2, 0)
                right = minOf(right + i3, editable.length)
            }

            // Text is deleted only when at least one EmojiSpan lies in the range. The range then
            // grows to cover each such span whole: range 4..5 with a span at 3..6 deletes 3..6.
            val spans = editable.getSpans(left, right, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                var newLeft = left
                var newRight = right
                for (i in spans.indices) {
                    val span = spans[i]
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    newLeft = minOf(spanStart, newLeft)
                    newRight = maxOf(spanEnd, newRight)
                }
                // The widened range is clamped to the text bounds, and the delete is bracketed by
                // the batch-edit calls.
                val startDel = maxOf(newLeft, 0)
                val endDel = minOf(newRight, editable.length)
                inputConnection.beginBatchEdit()
                editable.delete(startDel, endDel)
                inputConnection.endBatchEdit()
                return true
            }
            // With no EmojiSpan in range, it returns false and leaves the text untouched, even
            // though the range was valid.
            return false
        }
    }

    /**
     * Identity mapping: every value is returned unchanged.
     */
    override fun adjustTime(value: Long): Long {
        return value
    }

    override fun provideSummary(preference: Preference?): CharSequence? {
        // The cast throws for null or for any Preference that is not a ListPreference.
        preference as ListPreference

        // Shows the selected entry, or the not_set string when no entry is selected.
        val entry = if (!TextUtils.isEmpty(preference.entry)) preference.entry else preference.mContext.getString(R.string.not_set)

        return entry
    }

    override fun create(configuration: OpenHelperConfiguration): SqliteOpenHelper {
        // Passes the configuration fields through unchanged. The casts throw if context is not a
        // Context or if name or callback has another type.
        return FrameworkSQLiteOpenHelper(
            configuration.context as Context,
            configuration.name as String?,
            configuration.callback as OpenHelperDelegate?,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(i: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(i)
    }

    override fun isFeatureSupported(name: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        // Capabilities are ignored. It is true only for the exact pair "secure-playback" and
        // "video/avc", so every other feature or MIME type gives false.
        return name == "secure-playback" && mimeType == "video/avc"
    }

    override fun isFeatureRequired(name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun createSeekMap(): SeekMap {
        // Always reports an unseekable stream with a fixed duration value.
        return UnseekableSeekMap(-9223372036854775807L)
    }

    override fun read(input: ExtractorInput): Long {
        // Returns -1 whatever the input, without reading from it.
        return -1L
    }

    override fun startSeek(position: Long) {
    }

    override fun shutdown() = Unit

    override fun transformAsync(input: Any?): ResultFuture {
        // Ignores the input and always passes TRUE to e_2.a0.
        return androidx.camera.core.e_2.a0(java.lang.Boolean.TRUE)
    }

    override fun apply_2(input: Any?): Any? {
        // Returns a boxed Boolean: true only for a non-null transaction whose formatted path
        // differs between the true and false arguments. Null input gives false.
        val eventLine = input as HttpTransaction?
        return eventLine != null && eventLine.getFormattedPath(true) != eventLine.getFormattedPath(false)
    }

    /**
     * Both arguments are ignored, so the result is always 1.0.
     */
    fun getRatio(width: Float, height: Float): Float {
        return 1.0f
    }

    // Runs the callable on the database scope so that cancelling the caller also cancels the query.
    suspend fun executeCancellable(
        db: Database,
        cancellationSignal: CancellationSignal?,
        callable: QueryCallable
    ): Any? {
        // Inside an open transaction, the callable runs directly on the calling coroutine with no
        // dispatch, and the cancellation signal is never touched.
        if (db.isOpenInternal() && db.inTransaction()) {
            return callable.call()
        }
        val context = com.google.common.util.concurrent.b_2.A(db, false)
        return suspendCancellableCoroutine<Any?> { continuation ->
            val job = db.getCoroutineScope().launch(context) {
                try {
                    val result = callable.call()
                    continuation.resume(result)
                } catch (exception: Throwable) {
                    continuation.resumeWithException(exception)
                }
            }
            // On cancellation the platform signal is cancelled first, then the launched job.
            continuation.invokeOnCancellation {
                cancellationSignal?.cancel()
                job.cancel()
            }
        }
    }

    suspend fun execute(db: Database, inTransaction: Boolean, callable: Callable<*>): Any? {
        // Same shortcut as executeCancellable. Otherwise the inTransaction flag goes into the
        // context, and any exception from the callable reaches the caller.
        if (db.isOpenInternal() && db.inTransaction()) {
            return callable.call()
        }
        val context = com.google.common.util.concurrent.b_2.A(db, inTransaction)
        return withContext(context) {
            callable.call()
        }
    }

    fun mapState(value: Int): Int {
        // Only 7 maps to 6. Every other value, for example 0, maps to 3.
        if (value == 7) {
            return 6
        }
        return 3
    }
}
