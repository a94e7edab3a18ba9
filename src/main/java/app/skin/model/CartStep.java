/*
 * Single shared cart step, a product step under the scan branch.
 */
package app.skin.model;

public final class CartStep extends ProductStep {
    public static final CartStep INSTANCE = new CartStep();
}
