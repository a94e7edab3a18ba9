/*
 * Bundles 30 unrelated two-argument functions behind one function type, and the index given at
 * construction picks which one each call runs. Composable bodies take (Composer, changed flags),
 * and either draw one icon, text or label or skip the group. Other branches compute horizontal
 * offsets from a width and a layout direction, turn scroll and saveable state into lists or maps,
 * or fold coroutine contexts as (accumulator, element). The thread-context branches count, find,
 * or record ThreadContextElements on a snapshot. The last branch merges one element into a context
 * and keeps any continuation interceptor outermost.
 */
package app.dispatch

import com.pictime.nocibe.R
import context.CombinedContextNode
import gesture.Axis
import graphics.Palette
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import layout.Direction
import material.IconComposables
import material.LabelComposables
import node.NodeState
import resources.PainterResources
import resources.StringResources
import saveable.SaveableHolder
import saveable.SaveableRegistry
import screen.ScreenContent
import scroll.ScrollPosition
import state.IndexedState
import text.TextComposables
import app.theme.TextStyles
import threading.ThreadStateSnapshot
import app.scanner3.Modifiers

/**
 * index never changes after construction, so an instance always runs the same branch; marker is
 * accepted but never read.
 */
class ComposeLambdaFactory(val index: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) :
    (Any?, Any?) -> Any? {

    // The single-argument constructor ignores its argument and always selects case 11.
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this(11, 0)

    /**
     * Each branch casts p1 and p2 to the types it expects, so a wrong argument type throws
     * ClassCastException; any index outside 0..28, negative ones included, reaches the else
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        // Ignores p1 and returns the int read through j() on the holder's state.
        0 -> (p2 as IntStateHolder).state.j()
        1 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            // changed and 3 != 2 is false only when the low two bits are exactly 2: changed 6
            // gives false, and 7 gives true. When the check fails, only composer.skipToGroupEnd() runs. The
            // other composer cases use the same test.
            if ((changed and 3 != 2 || !composer.skipping)) {
                IconComposables.icon(
                    PainterResources.load(R.drawable.ic_share, 0, composer),
                    StringResources.get(R.string.a11y_beauty_mirror_share_picture_button_screenreader, composer),
                    androidx.compose.foundation.layout.b_2.r(
                        androidx.compose.foundation.layout.g1_2.b(Modifiers.empty, 1f),
                        12,
                    ),
                    Palette.iconTint,
                    composer,
                    3456,
                    0,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if ((changed and 3 != 2 || !composer.skipping)) {
                TextComposables.text(
                    StringResources.get(R.string.dialog_mute_title, composer),
                    androidx.compose.foundation.layout.b_2.s(
                        androidx.compose.ui.platform.a_2.a(Modifiers.empty, "skin-analysis-dialog-mute-text-title"),
                        24,
                        16,
                    ),
                    0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.titleMedium,
                    composer,
                    48,
                    0,
                    65532,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if ((changed and 3 != 2 || !composer.skipping)) {
                TextComposables.text(
                    StringResources.get(R.string.dialog_mute_text, composer),
                    androidx.compose.foundation.layout.b_2.s(
                        androidx.compose.ui.platform.a_2.a(Modifiers.empty, "skin-analysis-dialog-mute-text-info"),
                        24,
                        2,
                    ),
                    0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.bodyMedium,
                    composer,
                    48,
                    0,
                    65532,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val width = p1 as Int
            // Right-to-left gives 1 + (-1 * -1) = 2 and left-to-right gives 1 + -1 = 0, so for
            // width 300 the result is 2 * 150 = 300 or 0 * 150 = 0.
            val scroll = 1 + (if (p2 as Direction != Direction.Ltr) -1f * -1 else -1f)
            Math.round(scroll * (width / 2.0f))
        }
        5 -> {
            val width = p1 as Int
            // The direction test makes no difference because 0f * -1 is -0f and 1 + -0f is 1, so
            // the result is always round(width / 2); for example width 301 gives 150.5, which
            // rounds to 151.
            val scroll = 1 + (if (p2 as Direction != Direction.Ltr) 0f * -1 else 0f)
            Math.round(scroll * ((width + 0) / 2.0f))
        }
        6 -> {
            val map = (p2 as androidx.compose.foundation.lazy.layout.s0).c()
            // An empty result is turned into null.
            map.ifEmpty { null }
        }

        7 -> {
            val constraints = p1 as NodeState
            // Only marks the node for update and returns Unit; p2 is ignored.
            constraints.needsUpdate = true
            Unit
        }
        8 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            // This body has only the skip path: when the check fails the group is skipped, and
            // otherwise nothing is emitted. Cases 10, 12, 20 and 21 behave the same way.
            if (!(changed and 3 != 2 || !composer.skipping)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        9 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if ((changed and 3 != 2 || !composer.skipping)) {
                LabelComposables.label("Push URL", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        10 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (!(changed and 3 != 2 || !composer.skipping)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            // Runs without reading p2 and has no skip check, so the screen content is always
            // emitted.
            ScreenContent.show(androidx.compose.runtime.b_2.C(1), composer)
            Unit
        }
        12 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (!(changed and 3 != 2 || !composer.skipping)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            val u = p2 as IndexedState
            // Yields [index, offset] as plain ints in that order.
            listOf(
                (u.position.index as androidx.compose.runtime.ParcelableSnapshotMutableIntState).j(),
                (u.position.offset as androidx.compose.runtime.ParcelableSnapshotMutableIntState).j(),
            )
        }
        // Returns p1 itself, which fails with ClassCastException unless it is a Boolean.
        14 -> p1 as Boolean
        // Adds p2 to the context p1 using the context's plus; case 16 is identical.
        15 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        16 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        17 -> {
            val rotaryInputModifier = p2 as ScrollPosition
            // Yields [offset, isVertical], where the second entry is true only for Axis.Vertical.
            listOf(
                rotaryInputModifier.offset.j(),
                (rotaryInputModifier.orientation.value as Axis) == Axis.Vertical,
            )
        }
        18 -> {
            val rotary = p2 as SaveableHolder
            val state = rotary.savedStates
            val pair = rotary.registries
            val keys = pair.keys
            val values = pair.values
            val metadata = pair.metadata
            // Walks the occupied slots of the registry map: non-empty save
            // results are stored under their key, empty ones remove the key.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // Each byte adds its 0x80 bit only when its top bit is set and its lowest bit
                    // is clear. The group is scanned unless all eight bytes add that bit.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Earlier groups get 8 slots and the last group gets 7. For example, with
                        // lastGroup 2, group 0 gives (0 - 2).inv() = 1, then 1 ushr 31 = 0, so 8
                        // slots; group 2 gives 0.inv() = -1, which ushr 31 turns into 1, so 7
                        // slots.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A slot is occupied when its byte's top bit is clear: 0x05 is
                            // processed, 0x80 is not.
                            if ((slots and 0xffL) < 128L) {
                                val slotIndex = (group shl 3) + slot
                                val key = keys[slotIndex]
                                val saved = (values[slotIndex] as SaveableRegistry).saveAll()
                                if (saved.isEmpty()) {
                                    state.remove(key)
                                } else {
                                    state.put(key, saved)
                                }
                            }
                            // Moves the next slot's byte into the low 8 bits; only the low byte is
                            // ever tested, so the sign bits shifted in do not matter.
                            slots = slots shr 8
                        }
                        // Only the last group has fewer than 8 slots, so this ends the walk right
                        // after it.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    // Also ends the walk at the last group when that group had no occupied slot
                    // and the break above was never reached.
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            // Returns the updated state map, or null if no key is left in it.
            state.ifEmpty { null }
        }
        // Returns p2 unchanged and ignores p1.
        19 -> p2
        20 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (!(changed and 3 != 2 || !composer.skipping)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (!(changed and 3 != 2 || !composer.skipping)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Parsed as (p1 as Int) + 1, because as binds tighter than +.
        22 -> p1 as Int + 1
        // Counts ThreadContextElements during a fold that starts at 0. The first one replaces 0
        // with the element itself. A second one finds a non-Int accumulator, treats it as 1 and
        // yields 2, and later ones add 1 each. Other elements leave the accumulator as it is.
        23 -> when (val element = p2 as CoroutineContext.Element) {
            is ThreadContextElement<*> -> {
                val acc = p1 as? Int
                (acc ?: 1).let { if (it == 0) element else it + 1 }

            }
            else -> p1
        }
        // Keeps the first non-null element found: p1 is returned if set, otherwise p2 if it is a
        // ThreadContextElement, else null.
        24 -> (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>)
        25 -> {
            val x = p1 as ThreadStateSnapshot
            val element = p2 as CoroutineContext.Element
            when {
                element !is ThreadContextElement<*> -> x
                else ->
                    x.apply {
                        // Inside apply, index, values, elements and context refer to the
                        // snapshot's own members. Each element's update result and the element
                        // itself go into the same slot, and the next free slot then moves up by
                        // one.
                        val value = element.updateThreadContext(context)
                        val slot = index
                        values[slot] = value
                        index = slot + 1
                        elements[slot] = element
                    }
            }
        }
        26 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if ((changed and 3 != 2 || !composer.skipping)) {
                LabelComposables.label("Version Name", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        27 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if ((changed and 3 != 2 || !composer.skipping)) {
                LabelComposables.label("e.g., 13.0.1", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        28 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // Joins element strings with a comma: "" with A gives "A", then "A" with B gives "A,
            // B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        else -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Removing the element's key first makes the new element replace any existing one with
            // the same key.
            val minusKey = acc.minusKey(element.key)
            if (minusKey === EmptyCoroutineContext) {
                element
            } else {
                // Keeps the continuation interceptor outermost in the combined context.
                val e = minusKey[ContinuationInterceptor]
                if (e == null) {
                    CombinedContextNode(element, minusKey)
                } else {
                    val left = minusKey.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        CombinedContextNode(e, element)
                    } else {
                        CombinedContextNode(e, CombinedContextNode(element, left))
                    }
                }
            }
        }
    }
}
