package transition;

import image.Target;

import loading.Listener;

public final class NoTransitionFactory implements TransitionFactory {

  @Override
  public Transition build(Listener target, Target resource) {
    return new NoTransition(target, resource);
  }

  /**
   * All instances are interchangeable: equality is by type and the hash is fixed per class.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof NoTransitionFactory;
  }

  @Override
  public int hashCode() {
    return NoTransitionFactory.class.hashCode();
  }
}
