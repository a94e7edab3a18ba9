package transition;

import coil.request.SuccessResult;
import coil.request.ErrorResult;
import coil.request.ImageResult;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

public final class NoTransition implements Transition {
  public final TransitionTarget target;
  public final ImageResult resource;

  public NoTransition(TransitionTarget target, ImageResult resource) {
    this.target = target;
    this.resource = resource;
  }

  /**
   * Throws NullPointerException on a null target only for drawable or empty resources; other
   * resource types do nothing.
   */
  @Override
  public void transition() {
    if (resource instanceof SuccessResult) {
      target.getClass();
    } else if (resource instanceof ErrorResult) {
      target.getClass();
    }
  }
}
