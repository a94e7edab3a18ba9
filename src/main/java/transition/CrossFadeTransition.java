/*
 * Builds a CrossfadeDrawable that fades from the target's current drawable to the result's
 * drawable over the given duration. It then hands that drawable to the target as a success or an
 * error.
 */
package transition;

import android.graphics.drawable.Drawable;

import coil.drawable.CrossfadeDrawable;

import coil.request.SuccessResult;
import coil.request.ImageResult;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

public final class CrossFadeTransition implements Transition {

  public final TransitionTarget target;
  public final ImageResult resource;
  public final int durationMillis;

  public CrossFadeTransition(TransitionTarget target, ImageResult resource, int durationMillis) {
    this.target = target;
    this.resource = resource;
    this.durationMillis = durationMillis;
    // A non-positive duration throws, so every built transition has a usable duration.
    if (durationMillis <= 0) {
      throw new IllegalArgumentException("durationMillis must be > 0.");
    }
  }

  @Override
  public void transition() {
    // Throws a NullPointerException at once if target is null, before any drawable is built.
    target.getClass();
    Drawable previous = resource.getDrawable();

    // fadeStart is true unless the resource is a SuccessResult whose placeholder was cached.
    CrossfadeDrawable drawable = new CrossfadeDrawable(
        target.getDrawable(), previous,
        resource.getRequest().getScale(),
        durationMillis,
        /* fadeStart= */ !(resource instanceof SuccessResult)
            || !((SuccessResult) resource).isPlaceholderCached(), false);
    // The result type picks the callback, and every non-success result goes to onError.
    if (resource instanceof SuccessResult) {
      target.onSuccess(drawable);
    } else {
      target.onError(drawable);
    }
  }
}
