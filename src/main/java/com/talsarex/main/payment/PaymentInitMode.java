/*
 * Abstract payment initialisation mode whose subclasses supply a mode string through getMode, with
 * a static companion and a static factory object.
 */
package com.talsarex.main.payment;

import app.dispatch.DefaultProviderFactory;

import kx.h_2;

import app.serialization.e_2;

@e_2
public abstract class PaymentInitMode {
    public abstract String getMode();

    public static final PaymentInitMode$Companion Companion = new PaymentInitMode$Companion();

    public static final Object factory = com.google.common.util.concurrent.a_2.L(h_2.PUBLICATION, new DefaultProviderFactory(4));
}
