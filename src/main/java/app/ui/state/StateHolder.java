package app.ui.state;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

/**
 * Holds a single state object, reachable through either of two final fields.
 */
public final class StateHolder {
   public final ParcelableSnapshotMutableIntState state = new ParcelableSnapshotMutableIntState(0);
   // Second reference to the same state object.
   public final ParcelableSnapshotMutableIntState stateRef = state;
}
