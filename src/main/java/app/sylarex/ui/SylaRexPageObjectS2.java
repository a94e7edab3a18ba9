/*
 * Exposes INSTANCE, a shared PageObject that compares equal only to itself.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

public final class SylaRexPageObjectS2 implements PageObject {

    public static final SylaRexPageObjectS2 INSTANCE = new SylaRexPageObjectS2();
}
