/*
 * Always builds a NoTransition. Instances are interchangeable, so equality is by type and the hash
 * is that of the class.
 */
package transition;

import coil.request.ImageResult;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

public final class NoTransitionFactory implements TransitionFactory {

  @Override
  public Transition build(TransitionTarget target, ImageResult resource) {
    return new NoTransition(target, resource);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof NoTransitionFactory;
  }

  @Override
  public int hashCode() {
    return NoTransitionFactory.class.hashCode();
  }
}
