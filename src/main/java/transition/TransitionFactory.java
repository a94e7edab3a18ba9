package transition;

import image.Target;

import loading.Listener;

public interface TransitionFactory {

    /**
     * Stateless shared instance; every NoTransitionFactory equals every other, so one is enough.
     */
    NoTransitionFactory NO_TRANSITION = new NoTransitionFactory();

    Transition build(Listener target, Target resource);
}
