package transition;

import image.DrawableTarget;
import image.EmptyTarget;
import image.Target;

import loading.Listener;

public final class NoTransition implements Transition {
  public final Listener target;
  public final Target resource;

  public NoTransition(Listener target, Target resource) {
    this.target = target;
    this.resource = resource;
  }

  /**
   * Throws NullPointerException on a null target only for drawable or empty resources; other
   * resource types do nothing.
   */
  @Override
  public void run() {
    if (resource instanceof DrawableTarget) {
      target.getClass();
    } else if (resource instanceof EmptyTarget) {
      target.getClass();
    }
  }
}
