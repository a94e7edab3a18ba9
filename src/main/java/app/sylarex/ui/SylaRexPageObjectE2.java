/*
 * Exposes INSTANCE, a shared PageObject that compares equal only to itself.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

public final class SylaRexPageObjectE2 implements PageObject {

    public static final SylaRexPageObjectE2 INSTANCE = new SylaRexPageObjectE2();
}
