/*
 * Runs one of two deferred actions packed into four untyped slots, chosen by variant. Variant 0
 * confirms the input dialog: it reads the entered text, optionally transforms it, maps it through
 * a handler and passes the result to the confirm spec's onClick. Any other variant pushes new
 * bounds into an infinite transition's animation state.
 */
package app.scanner2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteTransition;

import kotlin.Unit;

import skip2.ActionCallback;
import kotlin.jvm.functions.Function1;

public final class StateUpdateAction implements ActionCallback {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public StateUpdateAction(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        // Each branch casts the slots to its own types, so the constructor arguments must match
        // the variant, or a ClassCastException follows.
        switch (variant) {
            case 0:
                {
                    State inputState = (MutableState) this.first;
                    InputValidationSpec callbacks = (InputValidationSpec) this.second;
                    Function1 handler = (Function1) this.third;
                    InputDialogConfirmSpec resData = (InputDialogConfirmSpec) this.fourth;
                    String enteredArtNumber = (String) inputState.getValue();
                    String formatted = enteredArtNumber;
                    // Validation is optional; without it the raw text goes on unchanged.
                    Function1 transform = callbacks != null ? callbacks.getTransform() : null;
                    Function1 onClick = resData.getOnClick();
                    if (transform != null) {
                        formatted = (String) transform.invoke(enteredArtNumber);
                        // A transform that yields null falls back to the raw text. For example,
                        // "123" with a transform returning null sends "123" on to the handler.
                        if (formatted == null) {
                            formatted = enteredArtNumber;
                        }
                    }
                    // The handler runs first, and the confirm callback receives its return value
                    // rather than the text itself.
                    onClick.invoke(handler.invoke(formatted));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Number initialValue = (Number) this.first;
                    InfiniteTransition.TransitionAnimationState state = (InfiniteTransition.TransitionAnimationState) this.second;
                    Number targetValue = (Number) this.third;
                    AnimationSpec spec = (AnimationSpec) this.fourth;
                    // restart the animation only when one of the bounds changed
                    if (!initialValue.equals(state.getInitialValue$animation_core_release()) || !targetValue.equals(state.getTargetValue$animation_core_release())) {
                        // The library's own update: it stores both bounds and the spec, and the new
                        // job is created before the state is marked running, unfinished and
                        // pending start.
                        state.updateValues$animation_core_release(initialValue, targetValue, spec);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
