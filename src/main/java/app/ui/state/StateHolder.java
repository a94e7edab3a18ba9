package app.ui.state;

import androidx.compose.runtime.h1_2;

/**
 * Holds a single state object, reachable through either of two final fields.
 */
public final class StateHolder {
   public final h1_2 state = new h1_2(0);
   // Second reference to the same state object.
   public final h1_2 stateRef = state;
}
