/*
 * Holds five top-level helpers: a composable that provides a content colour and a merged text
 * style to its content, suspend helpers that run anchored drags and end them quietly, a modifier
 * that attaches draggable anchors, and a string lookup by resource id through the Android context.
 */
@file:JvmName("h_2")

package androidx.compose.material3.internal

import android.content.Context
import androidx.compose.runtime.s_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import common.DragState
import foundation.MutationPriority
import gestures.DragOrientation
import graphics.ColorValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import material.ContentColor
import material.TextDrawing
import text.TextStyling
import app.scanner3.UiModifier

fun a(color: Long, style: TextStyling, content: (Any?, Any?) -> Any?, composer: s_2, changed: Int) {
    composer.Z(-716124955)
    var dirty: Int
    // Each argument gets a two-bit flag only if the caller left it unset. For example, with
    // nothing changed, dirty is 2|16|128 = 146, and 146 and 0x93 gives 146, so skipping is
    // possible; a changed color gives 148, which masks to 144 and does not skip.
    if ((changed and 6) == 0) {
        dirty = (if (composer.e(color)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(style)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(content)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.A()) {
        composer.R()
    } else {
        // Provides the content colour and the current text style merged with the given one.
        val textStyleLocal = TextDrawing.localTextStyle
        // The given style is merged into the current local text style, so its set fields override
        // the inherited ones.
        val merged = (composer.j(textStyleLocal) as TextStyling).merge(style)
        val values = arrayOf(
            ContentColor.local.a(ColorValue(color)),
            textStyleLocal.a(merged)
        )
        androidx.compose.runtime.b_2.b(values, content, composer, ((dirty shr 3) and 0x70) or 8)
    }
    val scope = composer.s()
    if (scope != null) {
        // Stores an e0_2 built from the same arguments with mode 0 on the scope returned by
        // composer.s(), when there is one.
        scope.d = e0_2(color, style, content, changed, 0)
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun b(inputs: () -> Any?, block: (Any?, Any?) -> Any?) {
    // An AnchoredDragFinishedSignal thrown inside the scope ends it, and b then returns normally.
    try {
        coroutineScope(e_2(inputs, block, null) as suspend CoroutineScope.() -> Unit)
    } catch (signal: AnchoredDragFinishedSignal) {
        // A finished drag only ends the scope.
    }
}

suspend fun c(state: DragState, target: Any?, velocity: Float) {
    state.anchoredDrag(target, MutationPriority.Default, c_2(state, velocity, null, 0))
}

fun d(modifier: UiModifier, state: DragState, anchors: (Any?, Any?) -> Any?): UiModifier {
    val orientation = DragOrientation.Vertical
    return modifier.then(DraggableAnchorsElement(state, anchors))
}

fun e(id: Int, composer: s_2): String {
    composer.j(AndroidCompositionLocals_androidKt.a)
    return (composer.j(AndroidCompositionLocals_androidKt.b) as Context).resources.getString(id)
}
