/*
 * Abstract base event holding one immutable enabled flag, set by either constructor, with a static
 * companion and a static object created when the class loads.
 */
package com.talsarex.hybrid.event;

import kx.h_2;

import lambdas.LazyInitializer;

import app.serialization.e_2;

@e_2
public abstract class NativeToWebEvent {
    public final boolean enabled;

    public NativeToWebEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public NativeToWebEvent(int mask, boolean enabled) {
        this.enabled = enabled;
    }

    public static final NativeToWebEvent$Companion Companion = new NativeToWebEvent$Companion();

    public static final Object nativeToWebLazy = com.google.common.util.concurrent.a_2.L(h_2.PUBLICATION, new LazyInitializer(21));
}
