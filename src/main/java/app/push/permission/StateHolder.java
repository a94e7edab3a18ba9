package app.push.permission;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.push.state.Initial;
import app.push.state.PushConsentState;

public final class StateHolder {
    /**
     * Starts as Initial. StateFlow exposes the same flow read-only, and getState
     * reads its current value.
     */
    public final MutableStateFlow<PushConsentState> stateLazy = StateFlowKt.MutableStateFlow(Initial.INSTANCE);
    public final StateFlow<PushConsentState> stateFlow = FlowKt.asStateFlow(this.stateLazy);

    public final PushConsentState getState() {
        return this.stateLazy.getValue();
    }
}
