/*
 * Single shared share step, a scan step that is not a product step.
 */
package app.skin.model;

public final class ShareStep extends ScanStep {
    public static final ShareStep INSTANCE = new ShareStep();
}
