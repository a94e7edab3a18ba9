/*
 * Shared PageObject singleton INSTANCE; equality falls back to object identity.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

public final class SylaRexPageObjectV2 implements PageObject {

    public static final SylaRexPageObjectV2 INSTANCE = new SylaRexPageObjectV2();
}
