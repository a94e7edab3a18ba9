/*
 * Shared PageObject singleton INSTANCE; equality falls back to object identity.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

public final class SylaRexPageObjectG0 implements PageObject {

    public static final SylaRexPageObjectG0 INSTANCE = new SylaRexPageObjectG0();
}
