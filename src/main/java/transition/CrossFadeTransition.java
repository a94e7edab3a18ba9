package transition;

import android.graphics.drawable.Drawable;

import animation.FadeAnimation;

import image.DrawableTarget;
import image.Target;

import loading.Listener;

public final class CrossFadeTransition implements Transition {

  public final Listener target;
  public final Target resource;
  public final int durationMillis;

  public CrossFadeTransition(Listener target, Target resource, int durationMillis) {
    this.target = target;
    this.resource = resource;
    this.durationMillis = durationMillis;
    // Rejects zero or negative durations, matching the check in CrossFadeFactory.
    if (durationMillis <= 0) {
      throw new IllegalArgumentException("durationMillis must be > 0.");
    }
  }

  @Override
  public void run() {
    // Throws NullPointerException here if target is null, before any drawable is read.
    target.getClass();
    Drawable previous = resource.getDrawable();

    // fadeStart is true unless the resource is a DrawableTarget whose placeholder was cached.
    new FadeAnimation(
        previous,
        resource.getRequest().scale,
        durationMillis,
        /* fadeStart= */ !(resource instanceof DrawableTarget)
            || !((DrawableTarget) resource).placeholderCached);
  }
}
