/*
 * Defines a navigation destination without data, reachable as INSTANCE, whose equality and hash
 * depend only on its class. serializer() returns the value stored in the static lazySerializer
 * holder.
 */
package com.talsarex.feedback.navigation;

import flow.NavDestination;

import navigation.ProviderFactory;

import kotlinx.serialization.KSerializer;

import skip.LazyMode;
import skip.LazyValue;

import app.serialization.SerialClass;

@SerialClass
public final class FeedbackDestinations$Onboarding implements NavDestination {
    /**
     * The public constructor allows more instances, and equals makes every one of them match
     * INSTANCE.
     */
    public final static FeedbackDestinations$Onboarding INSTANCE = new FeedbackDestinations$Onboarding();
    // Serializer is created lazily on first use
    public final static java.lang.Object lazySerializer = com.google.common.util.concurrent.a_2.L(LazyMode.PUBLICATION, new ProviderFactory(17));
    
    public FeedbackDestinations$Onboarding() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "Onboarding";
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // A fixed hash gives equal objects equal hashes, since equals accepts any instance of this
        // class.
        return -1886767564;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Anything that is not of this class is unequal, including null, because instanceof is
        // false for null.
        if (!(other instanceof FeedbackDestinations$Onboarding)) {
            return false;
        }
        return true;
    }
    
    public final KSerializer<FeedbackDestinations$Onboarding> serializer() {
        // Unwraps the holder as a LazyValue. If the holder were some other type, the cast would
        // throw ClassCastException.
        return (KSerializer<FeedbackDestinations$Onboarding>) ((LazyValue) lazySerializer).getValue();
    }
}
