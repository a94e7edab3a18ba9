/*
 * Builds a Transition for a target and result; NO_TRANSITION is a shared factory that applies
 * results at once.
 */
package transition;

import coil.request.ImageResult;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

public interface TransitionFactory {

    NoTransitionFactory NO_TRANSITION = new NoTransitionFactory();

    Transition build(TransitionTarget target, ImageResult resource);
}
