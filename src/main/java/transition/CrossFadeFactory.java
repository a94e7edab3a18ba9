/*
 * Chooses how a loaded image reaches its target. Successes from any source other than the memory
 * cache cross-fade over a fixed duration. Errors and memory-cache hits are shown at once.
 * Factories with equal durations compare equal.
 */
package transition;

import coil.decode.DataSource;
import coil.request.SuccessResult;
import coil.request.ImageResult;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

public final class CrossFadeFactory implements TransitionFactory {

  public final int durationMillis;

  public CrossFadeFactory(int durationMillis) {
    this.durationMillis = durationMillis;
    // Checked after assignment, so a zero or negative duration throws before the factory can be
    // used.
    if (durationMillis <= 0) {
      throw new IllegalArgumentException("durationMillis must be > 0.");
    }
  }

  @Override
  public Transition build(TransitionTarget target, ImageResult resource) {
    // Any non-success result, such as an error, skips the animation.
    if (!(resource instanceof SuccessResult)) {
      return new NoTransition(target, resource);
    }

    // Results from the memory cache (the first case of the data source switch) are shown without a cross-fade.
    if (((SuccessResult) resource).getDataSource() == DataSource.MEMORY_CACHE) {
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

  @Override
  public int hashCode() {
    int result = durationMillis;
    // Mixes in a constant false, so the hash depends on the duration alone, and factories that are
    // equal hash alike.
    return 31 * result + Boolean.hashCode(false);
  }
}
