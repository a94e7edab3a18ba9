/*
 * Shared PageObject singleton INSTANCE; without an equals override it compares by identity.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

public final class SylaRexPageObjectJ0 implements PageObject {

    public static final SylaRexPageObjectJ0 INSTANCE = new SylaRexPageObjectJ0();
}
