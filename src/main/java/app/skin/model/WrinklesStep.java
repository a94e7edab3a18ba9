/*
 * Single shared wrinkles step, one of the five analysis result steps.
 */
package app.skin.model;

public final class WrinklesStep extends ResultStep {
    public static final WrinklesStep INSTANCE = new WrinklesStep();
}
