/*
 * Subclass of m_2 that picks which keyframe animation to build from its list by the type code
 * given at construction. e() maps types 0 and 2, and any unlisted value, to ValueKeyframeAnimation
 * with arguments 0, 2 and 3. Types 1, 3 and 4 map to TypedKeyframeAnimation with 0, 1 and 2, and
 * type 5 maps to ListKeyframeAnimation.
 */
package app.animation;

import androidx.fragment.app.m_2;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.ListKeyframeAnimation;
import keyframe.TypedKeyframeAnimation;
import keyframe.ValueKeyframeAnimation;

public final class AnimatableValueFactory extends m_2 {
    public final int type;

    public AnimatableValueFactory(List list, int i) {
        // The superclass always receives 1, whatever the type code is.
        super(list, 1);
        this.type = i;
    }

    @Override // androidx.fragment.app.m_2
    public final KeyframeAnimation e() {
        switch (this.type) {
            case 0:
                return new ValueKeyframeAnimation((List) this.b, 0);
            case 1:
                return new TypedKeyframeAnimation((List) this.b, 0);
            case 2:
                return new ValueKeyframeAnimation((List) this.b, 2);
            case 3:
                return new TypedKeyframeAnimation((List) this.b, 1);
            case 4:
                return new TypedKeyframeAnimation((List) this.b, 2);
            case 5:
                return new ListKeyframeAnimation((List) this.b);
            default:
                return new ValueKeyframeAnimation((List) this.b, 3);
        }
    }
}
