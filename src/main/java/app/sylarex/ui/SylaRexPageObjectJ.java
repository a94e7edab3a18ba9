/*
 * Exposes INSTANCE, a shared PageObject with no fields or overrides.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

public final class SylaRexPageObjectJ implements PageObject {

    public static final SylaRexPageObjectJ INSTANCE = new SylaRexPageObjectJ();
}
