/*
 * Exposes INSTANCE, a shared PageObject with no fields or overrides.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

public final class SylaRexPageObjectY2 implements PageObject {

    public static final SylaRexPageObjectY2 INSTANCE = new SylaRexPageObjectY2();
}
