/*
 * Single shared recommendation step, a product step under the scan branch.
 */
package app.skin.model;

public final class RecommendationStep extends ProductStep {
    public static final RecommendationStep INSTANCE = new RecommendationStep();
}
