package app.push.permission;

import flow.FlowUtils;
import flow.MutableStateFlow;
import flow.ReadonlyStateFlow;

import pushstate.PermissionStateUnknown;
import pushstate.PushPermissionState;

public final class StateHolder {
    /**
     * Starts as PermissionStateUnknown. StateFlow exposes the same flow read-only, and getState
     * reads its current value.
     */
    public final MutableStateFlow stateLazy = FlowUtils.createStateFlow(PermissionStateUnknown.INSTANCE);
    public final ReadonlyStateFlow stateFlow = new ReadonlyStateFlow(this.stateLazy);

    public final PushPermissionState getState() {
        return (PushPermissionState) this.stateLazy.getValue();
    }
}
