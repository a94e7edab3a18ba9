/*
 * Immutable set of six display flags for a screen: whether transitions animate, which of four
 * overlays show, and whether frames are sent. The six-argument constructor sets the flags
 * directly. The mask constructor derives them from an int whose set bits force some flags off.
 * Equality, hashing and toString all cover the six fields in declaration order.
 */
package app.sylarex.nav;

import app.dispatch.ToStringHelper;

public final class ScreenState {
    public final boolean shouldAnimateTransition;
    public final boolean showIntroOverlay;
    public final boolean showFaceOverlay;
    public final boolean showSkinAnalysedOverlay;
    public final boolean showSetImageFailedErrorOverlay;
    public final boolean sendFrames;

    public ScreenState(boolean shouldAnimateTransition,
                       boolean showIntroOverlay,
                       boolean showFaceOverlay,
                       boolean showSkinAnalysedOverlay,
                       boolean showSetImageFailedErrorOverlay,
                       boolean sendFrames) {
        super();
        this.shouldAnimateTransition = shouldAnimateTransition;
        this.showIntroOverlay = showIntroOverlay;
        this.showFaceOverlay = showFaceOverlay;
        this.showSkinAnalysedOverlay = showSkinAnalysedOverlay;
        this.showSetImageFailedErrorOverlay = showSetImageFailedErrorOverlay;
        this.sendFrames = sendFrames;
    }

    /**
     * Bits 2, 4, 0x10 and 0x20 each turn a flag off, and bits 1 and 8 are not read. Transitions
     * always animate here and the skin-analysed overlay is always off. Example: mask 47 has 2, 4
     * and 0x20 set but not 0x10, so intro and face are off, the error overlay keeps the passed
     * value, and frames are not sent.
     */
    public ScreenState(int flags, boolean showIntroOverlay, boolean showSetImageFailedErrorOverlay) {
        // The face overlay has no argument of its own: it is on exactly when bit 4 is clear.
        // Likewise sendFrames is on exactly when bit 0x20 is clear, so mask 1 gives face on and
        // frames sent.
        this(true, (flags & 2) != 0 ? false : showIntroOverlay, (flags & 4) != 0 ? false : true,
                false, (flags & 0x10) != 0 ? false : showSetImageFailedErrorOverlay, (flags & 0x20)
                == 0);
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise each field is compared in turn, and the
        // first difference returns false.
        if(this != other) {
            if(!(other instanceof ScreenState)) { return false; }
            if(this.shouldAnimateTransition != (((ScreenState)other).shouldAnimateTransition)) { return false; }
            if(this.showIntroOverlay != (((ScreenState)other).showIntroOverlay)) { return false; }
            if(this.showFaceOverlay != (((ScreenState)other).showFaceOverlay)) { return false; }
            if(this.showSkinAnalysedOverlay != (((ScreenState)other).showSkinAnalysedOverlay)) { return false; }
            if(this.showSetImageFailedErrorOverlay != (((ScreenState)other).showSetImageFailedErrorOverlay)) { return false; }
            if(this.sendFrames != (((ScreenState)other).sendFrames)) { return false; }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the first field's hash times 31 and folds in the next four fields through
        // q9.a_2.g, passing 31 each time. The last field's hash is then added without a
        // multiplier.
        int v0 = q9.a_2.g(q9.a_2.g(q9.a_2.g(q9.a_2.g(Boolean.hashCode(this.shouldAnimateTransition) * 31, 31, this.showIntroOverlay), 31, this.showFaceOverlay), 31, this.showSkinAnalysedOverlay), 31, this.showSetImageFailedErrorOverlay);
        return Boolean.hashCode(this.sendFrames) + v0;
    }

    @Override
    public final String toString() {
        StringBuilder v0 = new StringBuilder("ScreenState(shouldAnimateTransition=");
        v0.append(this.shouldAnimateTransition);
        v0.append(", showIntroOverlay=");
        v0.append(this.showIntroOverlay);
        v0.append(", showFaceOverlay=");
        v0.append(this.showFaceOverlay);
        v0.append(", showSkinAnalysedOverlay=");
        v0.append(this.showSkinAnalysedOverlay);
        v0.append(", showSetImageFailedErrorOverlay=");
        v0.append(this.showSetImageFailedErrorOverlay);
        v0.append(", sendFrames=");
        return ToStringHelper.closeWithBoolean(v0, this.sendFrames, ')');
    }
}
