/*
 * Combines two AnimatableSimpleValueFactory objects into one animatable value. createValue calls
 * e() on each factory and joins the two results into a SplitDimensionKeyframeAnimation. isAnimated
 * is true only when h() is true on both factories. The value has no keyframe list of its own, so
 * getKeyframes always throws.
 */
package app.animation;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionKeyframeAnimation;
import keyframe.ValueKeyframeAnimation;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final AnimatableSimpleValueFactory xFactory;
    public final AnimatableSimpleValueFactory yFactory;

    public AnimatableSplitDimensionPathValue(AnimatableSimpleValueFactory xFactory, AnimatableSimpleValueFactory yFactory) {
        this.xFactory = xFactory;
        this.yFactory = yFactory;
    }

    @Override // app.animation.AnimatableValue
    public final KeyframeAnimation createValue() {
        KeyframeAnimation xAnimation = this.xFactory.e();
        KeyframeAnimation yAnimation = this.yFactory.e();
        // The casts hold because AnimatableSimpleValueFactory.e() always returns a
        // ValueKeyframeAnimation.
        return new SplitDimensionKeyframeAnimation((ValueKeyframeAnimation) xAnimation, (ValueKeyframeAnimation) yAnimation);
    }

    @Override // app.animation.AnimatableValue
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // app.animation.AnimatableValue
    public final boolean isAnimated() {
        return this.xFactory.h() && this.yFactory.h();
    }
}
