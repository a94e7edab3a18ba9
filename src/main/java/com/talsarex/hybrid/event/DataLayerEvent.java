/*
 * Abstract subtype of NativeToWebEvent that forwards its enabled flag to the parent constructor
 * and adds a static companion and a static object built at class load.
 */
package com.talsarex.hybrid.event;

import kx.h_2;

import lambdas.LazyInitializer;

import app.serialization.e_2;

@e_2
public abstract class DataLayerEvent extends NativeToWebEvent {

    public DataLayerEvent(boolean enabled) {
        super(enabled);
    }

    public static final NativeToWebEvent$DataLayerEvent$Companion Companion = new NativeToWebEvent$DataLayerEvent$Companion();

    public static final Object dataLayerLazy = com.google.common.util.concurrent.a_2.L(h_2.PUBLICATION, new LazyInitializer(23));
}
