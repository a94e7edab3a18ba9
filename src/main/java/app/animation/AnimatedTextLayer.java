/*
 * Holds the parts of a layer's animated transform, all fixed at construction: a Composition, one
 * AnimatableValue, two AnimatableValueFactory objects and five AnimatableSimpleValueFactory
 * objects. The fields are only stored here. createAnimation returns null whatever its arguments
 * are, so this ContentModel yields no Content.
 */
package app.animation;

import composition.Composition;
import content.Content;
import drawable.AnimationDrawable;
import layer.LayerModel;
import model.ContentModel;

public final class AnimatedTextLayer implements ContentModel {
    public final Composition composition;
    public final AnimatableValue splitPathValue;
    public final AnimatableValueFactory xFactory;
    public final AnimatableSimpleValueFactory yFactory;
    public final AnimatableValueFactory zFactory;
    public final AnimatableSimpleValueFactory opacityFactory;
    public final AnimatableSimpleValueFactory rotationFactory;
    public final AnimatableSimpleValueFactory scaleFactory;
    public final AnimatableSimpleValueFactory skewFactory;

    /**
     * No argument is checked, so a null factory or composition is stored as given.
     */
    public AnimatedTextLayer(Composition composition, AnimatableValue splitPathValue, AnimatableValueFactory xFactory, AnimatableSimpleValueFactory yFactory, AnimatableValueFactory zFactory, AnimatableSimpleValueFactory opacityFactory, AnimatableSimpleValueFactory rotationFactory, AnimatableSimpleValueFactory scaleFactory, AnimatableSimpleValueFactory skewFactory) {
        this.composition = composition;
        this.splitPathValue = splitPathValue;
        this.xFactory = xFactory;
        this.yFactory = yFactory;
        this.zFactory = zFactory;
        this.opacityFactory = opacityFactory;
        this.rotationFactory = rotationFactory;
        this.scaleFactory = scaleFactory;
        this.skewFactory = skewFactory;
    }

    @Override // model.ContentModel
    public final Content createAnimation(AnimationDrawable drawable, LayerModel layerModel) {
        // Callers that ask this model for Content get null and have to check for it before use.
        return null;
    }
}
