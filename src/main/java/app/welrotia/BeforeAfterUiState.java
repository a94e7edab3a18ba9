/*
 * Immutable state for the before/after comparison: whether it is shown and where the slider sits.
 * It has value equality, a matching hash and a readable string form.
 */
package app.welrotia;

public final class BeforeAfterUiState {
    public final boolean isVisible;
    public final float sliderPosition;

    public BeforeAfterUiState(boolean z, float f) {
        this.isVisible = z;
        this.sliderPosition = f;
    }

    // Bit 1 keeps isVisible (else false), bit 2 keeps sliderPosition (else f).
    public static BeforeAfterUiState copy(BeforeAfterUiState state, float f, int i) {
        // Example: i = 2 gives (false, state.sliderPosition) and ignores f, i = 3 copies state
        // unchanged, and i = 0 gives (false, f).
        boolean b;
        if ((i & 1) != 0) {
            b = state.isVisible;
        } else {
            b = false;
        }
        float b2;
        if ((i & 2) != 0) {
            b2 = state.sliderPosition;
        } else {
            b2 = f;
        }
        return new BeforeAfterUiState(b, b2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeforeAfterUiState)) {
            return false;
        }
        BeforeAfterUiState other = (BeforeAfterUiState) obj;
        if (this.isVisible != other.isVisible) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and -0.0f as different from 0.0f, unlike ==.
        if (Float.compare(this.sliderPosition, other.sliderPosition) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode follows the same bit-level equality as Float.compare, which keeps the
        // hash consistent with equals.
        return (Boolean.hashCode(this.isVisible) * 31) + Float.hashCode(this.sliderPosition);
    }

    @Override
    public final String toString() {
        return new StringBuilder("BeforeAfterUiState(isVisible=").append(this.isVisible).append(", sliderPosition=").append(this.sliderPosition).append(')').toString();
    }
}
