/*
 * Runs one of six unrelated two-argument suspend bodies, picked by caseIndex. The bodies copy
 * screen flags into UI state, navigate from a plugin call while ignoring rapid repeats, write an
 * HTTP transaction body to a URI, start two sync coroutines, load asset fonts, and update one
 * preference. invoke calls create to get a fresh instance holding cast copies of the captured
 * values, then runs that instance's invokeSuspend at once. The four fields scope, first, second
 * and third carry each case's inputs. For cases 3 and 5, create also stores the invocation
 * argument in scope, so create must run before invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.skin

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import app.bridge.BridgeHandler
import app.camera.CameraScope
import app.camera.ContentSource
import app.composition.FontHolder
import app.di.ToSeldaRoArgs
import app.navigation.NavigationFlags
import app.navigation.NavigationHolder
import app.preferences.PreferenceEditor
import app.preferences.PreferenceKey
import app.secondary.SecondarySource
import app.sylarex.nav.ScreenState
import app.sync.SourceSyncTask
import app.sync.SyncSource
import app.target.SyncTarget
import app.tasks.SecondarySyncTask
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.talsarex.main.plugins.SeldaRoPlugin
import com.getcapacitor.PluginCall
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * scope is a var because create assigns it after construction for cases 3 and 5. caseIndex 0 to 4
 * pick named bodies, and any other value runs the preference body.
 */
class MultiTaskCoroutine(
    var scope: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    /**
     * Leaves scope null. Cases 3 and 5 use this constructor and fill scope from the invocation
     * argument afterwards.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : this(null, first, second, third, completion, caseIndex)

    /**
     * Each branch casts the captured values to the types its body expects, so a mismatched value
     * throws ClassCastException here rather than in invokeSuspend. For cases 0, 1, 2 and 4 the
     * argument value is ignored and scope is carried over from this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> MultiTaskCoroutine(
            scope = scope as ScreenState,
            first = first as MutableState<Any?>,
            second = second as MutableState<Any?>,
            third = third as MutableState<Any?>,
            completion = completion as Continuation<Any?>,
            caseIndex = 0,
        )
        1 -> MultiTaskCoroutine(
            scope = scope as SeldaRoPlugin,
            first = first as String,
            second = second as String,
            third = third as PluginCall,
            completion = completion as Continuation<Any?>,
            caseIndex = 1,
        )
        2 -> MultiTaskCoroutine(
            scope = scope as CameraScope,
            first = first as Uri,
            second = second as ContentSource,
            third = third as HttpTransaction,
            completion = completion as Continuation<Any?>,
            caseIndex = 2,
        )
        3 -> {
            val task = MultiTaskCoroutine(
                first as SyncTarget,
                second as SyncSource,
                third as SecondarySource,
                completion as Continuation<Any?>,
                3,
            )
            // The CoroutineScope passed to invoke becomes scope, which the case 3 body launches
            // into.
            task.scope = value
            task
        }
        4 -> MultiTaskCoroutine(
            scope = scope as FontHolder,
            first = first as Context,
            second = second as String?,
            third = third as String?,
            completion = completion as Continuation<Any?>,
            caseIndex = 4,
        )
        else -> {
            // first is left uncast because a null value is meaningful: the body removes the key
            // instead of setting it. Any unlisted caseIndex produces an instance with index 5.
            val task = MultiTaskCoroutine(
                first,
                second as PreferenceKey,
                third as BridgeHandler,
                completion as Continuation<Any?>,
                5,
            )
            task.scope = value
            task
        }
    } as Continuation<Unit>

    /**
     * Always runs the body synchronously on a new instance. Case 2 returns the Boolean from
     * invokeSuspend, while every other case returns Unit. The last branch expects a
     * PreferenceEditor argument, not a CoroutineScope.
     */
    override fun invoke(value: Any?, completion: Any?): Any? = when (caseIndex) {
        0, 1 -> {
            (create(value as CoroutineScope, completion as Continuation<*>) as MultiTaskCoroutine).invokeSuspend(Result.success(Unit))
            Unit
        }
        2 -> (create(value as CoroutineScope, completion as Continuation<*>) as MultiTaskCoroutine).invokeSuspend(Result.success(Unit))
        3, 4 -> {
            (create(value as CoroutineScope, completion as Continuation<*>) as MultiTaskCoroutine).invokeSuspend(Result.success(Unit))
            Unit
        }
        else -> {
            (create(value as PreferenceEditor, completion as Continuation<*>) as MultiTaskCoroutine).invokeSuspend(Result.success(Unit))
            Unit
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before any case body runs.
        result.getOrThrow()
        return when (caseIndex) {
            // Copies three flags from ScreenState into three MutableStates, so composables reading
            // those states recompose when the flags change.
            0 -> {
                val state = scope as ScreenState
                val animate = first as MutableState<Any?>
                animate.value = state.shouldAnimateTransition
                val showOverlay = second as MutableState<Any?>
                showOverlay.value = state.showFaceOverlay
                val error = third as MutableState<Any?>
                error.value = state.showSetImageFailedErrorOverlay
                Unit
            }
            1 -> {
                val plugin = third as PluginCall
                val receiver = scope as SeldaRoPlugin
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - receiver.lastTimeClicked > 1000L) {
                    receiver.lastTimeClicked = SystemClock.elapsedRealtime()
                    // With no controller, the call is rejected with a message.
                    val nav = NavigationHolder.controller()
                    if (nav != null) {
                        val src = first as String
                        val key = second as String
                        nav.navigate(
                            ToSeldaRoArgs(src, key),
                            NavigationFlags(65536),
                        )
                    } else {
                        plugin.reject("Cannot open Beauty Mirror: no nav controller found")
                    }
                    plugin.resolve()
                } else {
                    plugin.resolve()
                }
                Unit
            }
            // Opens the URI for writing and copies either the request or the response body, chosen
            // by ContentSource, as UTF-8 bytes. A null body throws "Transaction not ready", which
            // the IOException catch turns into false.
            2 -> try {
                val context = (scope as CameraScope).context()
                val output = context.contentResolver.openFileDescriptor(first as Uri, "w")
                if (output != null) {
                    val source = second as ContentSource
                    val transaction = third as HttpTransaction
                    // use closes the output stream and then the descriptor, even when the copy
                    // throws.
                    output.use { descriptor ->
                        FileOutputStream(descriptor.fileDescriptor).use { stream ->
                            when (source) {
                                ContentSource.REQUEST -> transaction.requestBody
                                    ?.let { ByteArrayInputStream(it.toByteArray(Charsets.UTF_8)).copyTo(stream) }
                                    ?: throw IOException("Transaction not ready")
                                ContentSource.RESPONSE -> transaction.responseBody
                                    ?.let { ByteArrayInputStream(it.toByteArray(Charsets.UTF_8)).copyTo(stream) }
                                    ?: throw IOException("Transaction not ready")
                            }
                        }
                    }
                }
                true
            } catch (exception: FileNotFoundException) {
                exception.printStackTrace()
                false
            } catch (exception: IOException) {
                exception.printStackTrace()
                false
            }
            // Starts two child coroutines in the given scope without awaiting them, so this body
            // returns as soon as both are launched.
            3 -> {
                val coroutineScope = scope as CoroutineScope
                val target = first as SyncTarget
                val source = second as SyncSource
                coroutineScope.launch(block = SourceSyncTask(target, source, null, 0))
                val secondary = third as SecondarySource
                coroutineScope.launch(block = SecondarySyncTask(target, secondary, null, 28))
                Unit
            }
            4 -> {
                val receiver = scope as FontHolder
                val source = first as Context
                val prefix = second as String?
                val suffix = third as String?
                val values = receiver.fonts.values
                val iterator = values.iterator()
                while (iterator.hasNext()) {
                    val typeface = iterator.next()
                    val name = typeface.fileName
                    // Example: prefix "fonts/", fileName "Lato-Bold" and suffix ".ttf" give
                    // "fonts/Lato-Bold.ttf".
                    val path = "${prefix}${name}${suffix}"
                    var value = try {
                        Typeface.createFromAsset(source.assets, path)
                    } catch (exception: Exception) {
                        // Fonts that cannot be loaded are skipped
                        continue
                    }
                    try {
                        val style = typeface.style
                        // Matching is case-sensitive. "BoldItalic" gives BOLD_ITALIC, "Italic"
                        // gives ITALIC, "Bold" gives BOLD, and anything else gives NORMAL.
                        val italic = style.contains("Italic")
                        val bold = style.contains("Bold")
                        val desiredStyle = when {
                            italic && bold -> Typeface.BOLD_ITALIC
                            italic -> Typeface.ITALIC
                            bold -> Typeface.BOLD
                            else -> Typeface.NORMAL
                        }
                        // A styled variant is derived only when the loaded face's style differs
                        // from the desired one.
                        if (value.style != desiredStyle) {
                            value = Typeface.create(value, desiredStyle)
                        }
                        // Assigned only after styling succeeds. If that step throws, the entry's
                        // typeface field is left unchanged.
                        typeface.typeface = value
                    } catch (exception: Exception) {
                        // A font whose style cannot be applied keeps no typeface
                    }
                }
                Unit
            }
            else -> {
                val variant = second as PreferenceKey
                val sink = scope as PreferenceEditor
                val category = first
                // The key is changed before applyPreferences runs, so the BridgeHandler receives
                // the updated editor.
                if (category != null) {
                    sink.set(variant, category)
                } else {
                    sink.remove(variant)
                }
                BridgeHandler.applyPreferences(third as BridgeHandler, sink)
                Unit
            }
        }
    }
}
