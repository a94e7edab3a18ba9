/*
 * Defines a data-free navigation destination for the feedback form, shared as INSTANCE. Its
 * identity rests on the class alone, and serializer() hands out the value held in lazySerializer.
 */
package com.talsarex.feedback.navigation;

import flow.NavDestination;

import navigation.ProviderFactory;

import kotlinx.serialization.KSerializer;

import skip.LazyMode;
import skip.LazyValue;

import app.serialization.SerialClass;

@SerialClass
public final class FeedbackDestinations$Form implements NavDestination {
    /**
     * Other instances can still be built through the public constructor, and they compare equal to
     * this one.
     */
    public final static FeedbackDestinations$Form INSTANCE = new FeedbackDestinations$Form();
    // Serializer is created lazily on first use
    public final static java.lang.Object lazySerializer = com.google.common.util.concurrent.a_2.L(LazyMode.PUBLICATION, new ProviderFactory(16));
    
    public FeedbackDestinations$Form() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "Form";
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // The hash is a constant, so all instances share one hash, which keeps it consistent with
        // equals.
        return 1679578013;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this final, field-free class is equal to any other.
        if (!(other instanceof FeedbackDestinations$Form)) {
            return false;
        }
        return true;
    }
    
    public final KSerializer<FeedbackDestinations$Form> serializer() {
        // Casts the holder to LazyValue and returns its value as this class's KSerializer. A
        // holder of another type throws ClassCastException here.
        return (KSerializer<FeedbackDestinations$Form>) ((LazyValue) lazySerializer).getValue();
    }
}
