package app.scanner2;

import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.x2_2;

import animation.TransitionJob;
import animation.TransitionSpec;
import animation.TransitionState;

import skip.Unit;

import skip2.ActionCallback;
import skip2.ValueCallback2;

/**
 * The fields are untyped, and each variant casts them to its own types. A field of the wrong type
 * throws ClassCastException.
 */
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
        switch (variant) {
            // Confirm action. fourth must be non-null because its onClick is read unconditionally.
            // second may be null, meaning no transform.
            case 0:
                {
                    x2_2 inputState = (b1_2) this.first;
                    InputValidationSpec callbacks = (InputValidationSpec) this.second;
                    ValueCallback2 handler = (ValueCallback2) this.third;
                    InputDialogConfirmSpec resData = (InputDialogConfirmSpec) this.fourth;
                    String enteredArtNumber = (String) inputState.getValue();
                    String formatted = enteredArtNumber;
                    ValueCallback2 transform = callbacks != null ? callbacks.transform : null;
                    ValueCallback2 onClick = resData.onClick;
                    if (transform != null) {
                        formatted = (String) transform.invoke(enteredArtNumber);
                        // A transform that returns null leaves the raw input unchanged.
                        if (formatted == null) {
                            formatted = enteredArtNumber;
                        }
                    }
                    // The order is fixed: transform first, then handler, and the handler's result
                    // goes to onClick.
                    onClick.invoke(handler.invoke(formatted));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Number initialValue = (Number) this.first;
                    TransitionState state = (TransitionState) this.second;
                    Number targetValue = (Number) this.third;
                    TransitionSpec spec = (TransitionSpec) this.fourth;
                    // restart the animation only when one of the bounds changed
                    if (!initialValue.equals(state.initialValue) || !targetValue.equals(state.targetValue)) {
                        state.initialValue = initialValue;
                        state.targetValue = targetValue;
                        // The new job is created before the state is marked running, unfinished
                        // and pending start.
                        state.animation = new TransitionJob(spec, state.converter, initialValue, targetValue, null);
                        state.transition.runningState.setValue(Boolean.TRUE);
                        state.finished = false;
                        state.pendingStart = true;
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
