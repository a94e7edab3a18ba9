/*
 * A bound two-argument function reference whose invoke() switches on caseIndex. Case 0 reacts to a
 * focus change on a FocusableNode: it notifies the callback, brings the node into view and pins it
 * while focused, reports focused bounds, invalidates semantics and emits matching Focus and
 * Unfocus interactions. Every other caseIndex records on an ElementMarker whether a serial element
 * is required yet nullable. Receiver and argument types are fixed per case, and a mismatch makes
 * the cast throw.
 */
package app.dispatch

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.lazy.layout.c0_2
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.observeReads
import app.serialization.ElementMarker
import app.ui.compose.BinaryFunction
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

/** Bound two-argument function reference whose target is selected by [caseIndex]. */
class PairFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.o_2(arity, flags, owner, boundReceiver, name, signature), BinaryFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.caseIndex) {
            0 -> {
                val previousState = p1 as FocusState
                val currentState = p2 as FocusState
                val focusableNode = receiver as FocusableNode
                // Nothing happens unless the node is attached and the focused flag actually
                // changed between the previous and current state.
                if (focusableNode.isAttached) {
                    val isFocused = currentState.isFocused
                    if (isFocused != previousState.isFocused) {
                        focusableNode.onFocusChange?.invoke(isFocused)
                        if (isFocused) {
                            focusableNode.coroutineScope.launch {
                                focusableNode.bringIntoView()
                            }
                            var pinnableContainer: c0_2? = null
                            focusableNode.observeReads {
                                // The container read here is kept as pinnedHandle, so losing focus
                                // later calls b() on the same object. A null container leaves
                                // pinnedHandle null.
                                pinnableContainer = focusableNode.currentValueOf(LocalPinnableContainer) as c0_2?
                            }
                            val container = pinnableContainer
                            container?.a()
                            focusableNode.pinnedHandle = container
                            val coordinates = focusableNode.layoutCoordinates
                            // Bounds are reported only when coordinates exist and their tail is
                            // attached. Losing focus always reports null.
                            if (coordinates != null && coordinates.tail.isAttached) {
                                focusableNode.focusedBoundsObserver?.onFocusBoundsChanged(focusableNode.layoutCoordinates)
                            }
                        } else {
                            focusableNode.pinnedHandle?.b()
                            focusableNode.pinnedHandle = null
                            focusableNode.focusedBoundsObserver?.onFocusBoundsChanged(null)
                        }
                        focusableNode.invalidateSemantics()
                        val interactionSource = focusableNode.interactionSource
                        if (interactionSource != null) {
                            if (isFocused) {
                                val focusedInteraction = focusableNode.focusedInteraction
                                // Any Focus still outstanding is ended with an Unfocus first, so
                                // at most one Focus is open. focusedInteraction keeps it so that
                                // the later Unfocus wraps the same object.
                                if (focusedInteraction != null) {
                                    focusableNode.emitWithFallback(
                                        interactionSource,
                                        FocusInteraction.Unfocus(focusedInteraction)
                                    )
                                    focusableNode.focusedInteraction = null
                                }
                                val focus = FocusInteraction.Focus()
                                focusableNode.emitWithFallback(interactionSource, focus)
                                focusableNode.focusedInteraction = focus
                            } else {
                                val focusedInteraction = focusableNode.focusedInteraction
                                if (focusedInteraction != null) {
                                    focusableNode.emitWithFallback(
                                        interactionSource,
                                        FocusInteraction.Unfocus(focusedInteraction)
                                    )
                                    focusableNode.focusedInteraction = null
                                }
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                val descriptor = p1 as SerialDescriptor
                // An element counts as an unmarked null only if it is not optional and its
                // descriptor is nullable; the flag is stored on the marker and returned. Example:
                // a required nullable element gives true, while an optional one gives false.
                val index = (p2 as Number).toInt()
                val elementMarker = receiver as ElementMarker
                val isUnmarkedNull =
                    !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
                elementMarker.isUnmarkedNull = isUnmarkedNull
                isUnmarkedNull
            }
        }
    }
}
