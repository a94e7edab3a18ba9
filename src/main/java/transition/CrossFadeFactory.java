package transition;

import image.DrawableTarget;
import image.Target;

import loading.Listener;

public final class CrossFadeFactory implements TransitionFactory {

  public final int durationMillis;

  /**
   * The duration is stored before validation, but a non-positive value throws, so no factory
   * exists with a duration of zero or less.
   */
  public CrossFadeFactory(int durationMillis) {
    this.durationMillis = durationMillis;
    if (durationMillis <= 0) {
      throw new IllegalArgumentException("durationMillis must be > 0.");
    }
  }

  @Override
  public Transition build(Listener target, Target resource) {
    // Only drawable results can cross-fade; any other target is applied without animation.
    if (!(resource instanceof DrawableTarget)) {
      return new NoTransition(target, resource);
    }

    // Results from data source 1 are shown without a cross-fade.
    if (((DrawableTarget) resource).dataSource == 1) {
      return new NoTransition(target, resource);
    }

    return new CrossFadeTransition(target, resource, durationMillis);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CrossFadeFactory)) {
      return false;
    }
    CrossFadeFactory other = (CrossFadeFactory) o;
    return durationMillis == other.durationMillis;
  }

  /**
   * Depends only on durationMillis, so factories that are equal under equals also hash equally.
   */
  @Override
  public int hashCode() {
    int result = durationMillis;
    return 31 * result + Boolean.hashCode(false);
  }
}
