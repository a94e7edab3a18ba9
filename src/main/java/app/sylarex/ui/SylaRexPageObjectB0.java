/*
 * Shared PageObject singleton INSTANCE; without an equals override it compares by identity.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

public final class SylaRexPageObjectB0 implements PageObject {

    public static final SylaRexPageObjectB0 INSTANCE = new SylaRexPageObjectB0();
}
