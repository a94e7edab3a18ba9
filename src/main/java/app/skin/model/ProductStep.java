/*
 * Abstract scan step extended by the cart and recommendation steps only.
 */
package app.skin.model;

public abstract class ProductStep extends ScanStep {
}
