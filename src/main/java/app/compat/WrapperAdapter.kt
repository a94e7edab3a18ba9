/*
 * Adapts one delegate object to many unrelated callback and driver interfaces, so a single class
 * can stand in wherever any of them is expected. Each constructor stores an integer kind and
 * usually a delegate, and each interface method casts that delegate to the type it needs and
 * forwards to it. Only the methods matching the delegate supplied at construction can run; the
 * others fail on the cast. The kind value is read only by the single-int constructor, to build a
 * default delegate, and by onFailure and onSuccess, to pick a branch. The companion holds a
 * volatile shared instance field and two static helpers.
 */
package app.compat

import actionbar.ToolbarBar
import activityresult.ActivityResultData
import activityresult.ResultCallback
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.Log
import android.util.Size
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.Window
import android.webkit.WebView
import androidx.camera.core.h1_2
import androidx.camera.core.v0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.concurrent.futures.h_2
import androidx.concurrent.futures.i_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.b0_2
import androidx.fragment.app.f0_2
import androidx.fragment.app.q0_2
import androidx.profileinstaller.ProfileInstallReceiver
import audio.AudioEventDispatcher
import audio.AudioEventRunnable
import audio.PlayerState
import camera.DataObserver
import camera.DispatcherHolder
import camera.ImageReaderHandle
import camera.SuspendTaskLambda
import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import consumer.ValueConsumer
import coroutines.ContinuationBase
import database2.SqliteOpenHelper
import density.IntBounds
import density.LayoutDirection
import density.PackedOffset
import app.dispatch2.MultiTaskHandler
import emoji.EmojiLoader
import emojistate.ConstantState
import emojistate.LoadedStateCallback
import kotlinx.coroutines.flow.Flow as Flow
import function.ValueFunction
import futures.FutureCallback
import futures.ListFuture
import galois.GaloisField
import imageinfo.ImageInfoHolder
import insets.InsetsImpl
import insets.InsetsListener
import insets.InsetsSnapshot
import insets.ViewHelpers
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executor
import layout.ChildLayoutParams
import listener.Listener
import media.MediaLog
import menu.ApplyFlingContinuation
import menu.MenuModel
import metadata.ReceivedType
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import permission.PermissionActionCoroutine
import popup.PositionProvider
import profileinstall.DiagnosticsCallback
import proxy.BaseDecoder
import app.push.PushPreferences
import reedsolomon.ErrorCorrectionDecoder
import runnable.DeferredRunnable
import skip2.ActionCallback
import skip2.BinaryFunction
import sqlite.SqliteConnection
import sqlite.SqliteDriver
import sqlitesupport.SupportSqliteConnection
import store.DrawingSource
import timing.TimeSources
import tracking.EventBuffer
import transforms.DataTransform
import util.ArrayUtils
import webkit.ProviderFactory
import widget.WidgetCallback

class WrapperAdapter : InsetsListener, FutureCallback, ValueFunction, ResultCallback, DiagnosticsCallback, ImageReaderHandle, DrawingSource, PositionProvider, DataObserver, ProviderFactory, i_2, PermissionActionCoroutine, WidgetCallback, ApplyFlingContinuation, SqliteDriver {

    companion object {
        @Volatile
        @JvmField
        var instance: WrapperAdapter? = null

        /**
         * Returns null for a null proxy; otherwise builds an h1_2 from the proxy, a Size made from
         * its A() and z() values, and an ImageInfoHolder around a ReceivedType with
         * DispatcherHolder.EMPTY and the proxy's U().b().
         */
        @JvmStatic
        fun wrapImageProxy(imageProxy: v0_2?): h1_2? {
            if (imageProxy == null) {
                return null
            }
            val empty: DispatcherHolder = DispatcherHolder.EMPTY
            return h1_2(
                imageProxy,
                Size(imageProxy.A(), imageProxy.z()),
                ImageInfoHolder(ReceivedType(null, empty, imageProxy.U().b()))
            )
        }

        /**
         * For example, buildKey("a", "b") gives "a|T|b|*".
         */
        @JvmStatic
        fun buildKey(first: String, second: String): String {
            return "$first|T|$second|*"
        }
    }

    // Selects which of the wrapped behaviours this instance serves.
    @JvmField
    val kind: Int

    /**
     * Every interface method casts this to its own expected type, so it must match the methods the
     * caller will use; a null delegate makes those casts throw NullPointerException.
     */
    @JvmField
    var delegate: Any? = null

    private fun ignoreError(e: Throwable) {
    }

    /**
     * Leaves delegate null, so only methods that never touch delegate are usable on an instance
     * built this way.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The delegate stored here is the one storeFlag needs.
     */
    constructor(pushPreferences: PushPreferences) {
        kind = 22
        this.delegate = pushPreferences
    }

    /**
     * The delegate stored here is the one open needs.
     */
    constructor(openHelper: SqliteOpenHelper) {
        kind = 27
        this.delegate = openHelper
    }

    /**
     * Kinds 14, 23 and 28 get dedicated delegates, and 28's decoder is the one correctErrors uses;
     * any other kind, such as 5, gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> delegate = Listener(TimeSources.DEFAULT)
            23 -> delegate = EventBuffer(23)
            28 -> delegate = ErrorCorrectionDecoder(GaloisField.DECODER_FIELD)
            else -> delegate = HashSet<Any?>()
        }
    }

    /**
     * Files in noBackupFilesDir are not restored from backup, so if the marker file is missing
     * while the preferences are not empty, the preferences are treated as restored and cleared.
     */
    constructor(context: Context) {
        kind = 24
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        this.delegate = sharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already exists, so the check and clear
                // run only on the call that creates the marker.
                if (file.createNewFile()) {
                    // The read and the clear both lock this adapter, so other code synchronizing
                    // on the same instance cannot interleave with them.
                    val empty: Boolean = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // commit writes synchronously, so the cleared state is on disk before
                            // the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG. The failure is only logged and the constructor still
                // completes; because the marker was not created, the same check runs again on the
                // next construction.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * This override and the other d_2-backed overrides (height, getSurface, acquire*, close and so
     * on) forward directly, so the delegate must have been passed through the (delegate, kind)
     * constructor.
     */
    override fun width(): Int {
        return (delegate as androidx.camera.core.d_2).A()
    }

    override fun updateData(transform: BinaryFunction, continuation: ContinuationBase): Any? {
        // Wraps the transform in a DataTransform with null and 0 before forwarding the call.
        return (delegate as DrawingSource).updateData(DataTransform(transform, null, 0), continuation)
    }

    override fun apply(value: Any?): Any? {
        val v = value as Void?
        val fragment = delegate as b0_2
        // Reads through the X field when it is set and falls back to calling X() when it is null.
        val host: f0_2? = fragment.X
        return if (host != null) {
            host.l.l
        } else {
            fragment.X().l
        }
    }

    override fun acquireLatestImage(): v0_2? {
        // Goes through wrapImageProxy, so a null image from the delegate comes back as null.
        return wrapImageProxy((delegate as androidx.camera.core.d_2).b())
    }

    override fun imageFormat(): Int {
        return (delegate as androidx.camera.core.d_2).c()
    }

    override fun close() {
        (delegate as androidx.camera.core.d_2).close()
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface? {
        // The raw provider from the delegate is passed to BaseDecoder.createProxy together with
        // the boundary interface class, and the result is cast back to that interface.
        return BaseDecoder.createProxy(WebViewProviderBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)) as WebViewProviderBoundaryInterface?
    }

    override fun clearListener() {
        (delegate as androidx.camera.core.d_2).d()
    }

    /**
     * The completer is tested for null before it is stored, so the check sees whether a completer
     * was already set.
     */
    override fun e(completer: h_2): Any? {
        val listFuture = delegate as ListFuture
        androidx.camera.core.e_2.M("The result can only set once!", listFuture.completer == null)
        listFuture.completer = completer
        // The returned label embeds this adapter's toString.
        return "ListFuture[" + this + "]"
    }

    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        // Always returns false, so selections are never handled here.
        return false
    }

    override fun onNewData(value: Any?) {
        (delegate as ValueConsumer).accept(value)
    }

    override fun getData(): Flow? {
        return (delegate as DrawingSource).getData()
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        // Uses the same createProxy wrapping as createWebView.
        return BaseDecoder.createProxy(StaticsBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface?
    }

    override fun getSurface(): Surface? {
        return (delegate as androidx.camera.core.d_2).getSurface()
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged at error level with data cast to Throwable, so for those codes
     * data must be a Throwable or null. Every code, including unlisted ones, is still passed to
     * the receiver afterwards.
     */
    override fun onResultReceived(resultCode: Int, data: Any?) {
        var str = ""
        when (resultCode) {
            1 -> str = "RESULT_INSTALL_SUCCESS"
            2 -> str = "RESULT_ALREADY_INSTALLED"
            3 -> str = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> str = "RESULT_NOT_WRITABLE"
            5 -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> str = "RESULT_IO_EXCEPTION"
            8 -> str = "RESULT_PARSE_EXCEPTION"
            10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResultData?
        val fragmentManager = delegate as androidx.fragment.app.v0_2
        // Requests are taken first-in, first-out. An empty queue only logs a warning, and the
        // result is dropped.
        val request = fragmentManager.F.pollFirst() as q0_2?
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = request.a
        val requestCode = request.e
        val fragment: b0_2? = fragmentManager.c.n(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
        } else {
            // The result is dereferenced with !! only once a fragment is found, so a null result
            // throws at this point.
            fragment.C(requestCode, result!!.resultCode, result.data)
        }
    }

    /**
     * Sizes and the result are packed longs with x in the high 32 bits and y in the low 32. For
     * example, offset (5 shl 32) or 7 with an anchor at left 100 and top 200 gives 105 and 207 as
     * the inputs to a_2.l. Only the x call passes the layout direction.
     */
    override fun calculatePosition(anchorBounds: IntBounds, windowSize: Long, direction: LayoutDirection, contentSize: Long): Long {
        val offset = ((delegate as ActionCallback).invoke() as PackedOffset).packedValue
        val left = anchorBounds.left + (offset shr 32).toInt()
        val x = com.google.common.util.concurrent.a_2.l(direction == LayoutDirection.Ltr, left, (contentSize shr 32).toInt(), (windowSize shr 32).toInt())
        // Masking y to its low 32 bits stops a negative value from sign-extending into the x half.
        return com.google.common.util.concurrent.a_2.l(true, anchorBounds.top + (offset and 4294967295L).toInt(), (contentSize and 4294967295L).toInt(), (windowSize and 4294967295L).toInt()).toLong() and 4294967295L or (x.toLong() shl 32)
    }

    override fun open(fileName: String): SqliteConnection {
        // The connection always wraps the helper's database, whatever fileName is passed.
        return SupportSqliteConnection((delegate as SqliteOpenHelper).getDatabase())
    }

    override fun getWebViewFeatures(): Array<String>? {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun onApplyInsets(view: View?, insets: InsetsSnapshot): InsetsSnapshot {
        val impl: InsetsImpl = insets.impl
        val coordinatorLayout = delegate as CoordinatorLayout
        // Work is skipped when the insets equal those already stored, which avoids a repeated
        // relayout for identical insets.
        if (!Objects.equals(coordinatorLayout.p, insets)) {
            coordinatorLayout.p = insets
            val topInset = insets.topInset()
            var index = 0
            val willNotDraw = true
            val hasTopInset = topInset > 0
            coordinatorLayout.q = hasTopInset
            // The layout draws when it has a top inset or a background, and skips drawing
            // otherwise.
            coordinatorLayout.setWillNotDraw(
                if (hasTopInset || coordinatorLayout.background != null) false else willNotDraw
            )
            if (!impl.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                while (index < childCount) {
                    val childAt = coordinatorLayout.getChildAt(index)
                    val viewMap = ViewHelpers.viewMap
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as ChildLayoutParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                    index++
                }
            }
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    override fun setListener(listener: SuspendTaskLambda?, executor: Executor?) {
        (delegate as androidx.camera.core.d_2).o(MultiTaskHandler(this, 13, listener), executor)
    }

    override fun onError(e: Throwable) {
        ArrayUtils.logError("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }

    /**
     * Only kind 2 reacts to failure, by closing its delegate; other kinds ignore it.
     */
    override fun onFailure(e: Throwable?) {
        when (kind) {
            2 -> (delegate as v0_2).close()
        }
    }

    /**
     * Kind 2 ignores success; every other kind runs its delegate as a DeferredRunnable.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            2 -> {
                val v = value as Void?
            }
            else -> {
                val v = value as Void?
                (delegate as DeferredRunnable).run()
            }
        }
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val toolbarBar = delegate as ToolbarBar
        val callback: Window.Callback = toolbarBar.windowCallback
        val toolbar = toolbarBar.toolbarWrapper.toolbar
        // If the overflow menu is showing, the panel is reported closed. Otherwise it is opened
        // only when onPreparePanel returns true.
        if (toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun maxImages(): Int {
        return (delegate as androidx.camera.core.d_2).q()
    }

    override fun acquireNextImage(): v0_2? {
        return wrapImageProxy((delegate as androidx.camera.core.d_2).r())
    }

    // mode 0 corrects all codewords, 1 and 2 only the even or odd positions.
    @Throws(ChecksumException::class)
    fun correctErrors(codewords: ByteArray, start: Int, dataCount: Int, ecCount: Int, mode: Int) {
        val count = dataCount + ecCount
        // For example, with dataCount 4, ecCount 6 and mode 2, count is 10 and divisor 2. Odd
        // indices 1, 3, 5, 7 and 9 fill values[0..4], decode gets 3 EC codewords, and only data
        // indices 1 and 3 are written back.
        val divisor = if (mode == 0) 1 else 2
        val values = IntArray(count / divisor)
        for (i in 0 until count) {
            if (mode == 0 || i % 2 == mode - 1) {
                // The mask turns the signed byte into the range 0 to 255.
                values[i / divisor] = codewords[start + i].toInt() and 255
            }
        }
        try {
            (delegate as ErrorCorrectionDecoder).decode(values, ecCount / divisor)
            // Only the data codewords are copied back, so corrected EC codewords stay in values.
            for (i in 0 until dataCount) {
                if (mode == 0 || i % 2 == mode - 1) {
                    codewords[start + i] = values[i / divisor].toByte()
                }
            }
        } catch (e: ReedSolomonException) {
            // A decoding failure is reported as a ChecksumException, so callers handle a single
            // exception type.
            throw ChecksumException.getChecksumInstance()
        }
    }

    fun loadedState(): State<Boolean> {
        val loader = EmojiLoader.get()
        // When loadState() returns 1, the state is a constant true. Otherwise a false mutable
        // state is returned, and the registered callback receives both that state and this
        // adapter.
        return if (loader.loadState() == 1) {
            ConstantState(true)
        } else {
            val state: MutableState<Boolean> = androidx.compose.runtime.b_2.v(false)
            loader.registerInitCallback(LoadedStateCallback(state, this))
            state
        }
    }

    fun onAudioSinkError(e: Exception) {
        MediaLog.log("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher: AudioEventDispatcher = (delegate as PlayerState).eventDispatcher
        val handler: Handler? = dispatcher.handler
        // Without a handler, the error is only logged and no event is posted.
        if (handler != null) {
            handler.post(AudioEventRunnable(dispatcher, e, 2))
        }
    }

    fun storeFlag(value: Boolean) {
        val pushPreferences = delegate as PushPreferences
        val edit = pushPreferences.preferences.edit()
        // apply queues the write asynchronously, so a reader in another process may briefly see
        // the old value.
        edit.putBoolean(pushPreferences.key.name as String?, value)
        edit.apply()
    }

    override fun height(): Int {
        return (delegate as androidx.camera.core.d_2).z()
    }
}
