/*
 * Subclass of m_2 whose e() casts the field b to a List and wraps it in a ValueKeyframeAnimation
 * with argument 1.
 */
package app.animation;

import androidx.fragment.app.m_2;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.ValueKeyframeAnimation;

public final class AnimatableSimpleValueFactory extends m_2 {
    public AnimatableSimpleValueFactory(Object obj, int i) {
        super(obj, i);
    }

    @Override // androidx.fragment.app.m_2
    public final KeyframeAnimation e() {
        return new ValueKeyframeAnimation((List) this.b, 1);
    }
}
