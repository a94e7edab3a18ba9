/*
 * Delivers an image result's drawable straight to its target, choosing onSuccess or onError by the
 * result's type, with no animation.
 */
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

  /** Hands the result's drawable to the target at once, without animation. */
  @Override
  public void transition() {
    // A result that is neither a success nor an error reaches neither callback.
    if (resource instanceof SuccessResult) {
      target.onSuccess(((SuccessResult) resource).getDrawable());
    } else if (resource instanceof ErrorResult) {
      target.onError(((ErrorResult) resource).getDrawable());
    }
  }
}
