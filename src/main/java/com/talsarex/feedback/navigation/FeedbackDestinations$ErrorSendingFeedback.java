/*
 * Defines a navigation destination that carries no data and is exposed as the shared INSTANCE.
 * Equality, hashing and toString depend only on the class, so any two instances compare equal.
 * serializer() fetches the serializer kept in the static lazySerializer holder.
 */
package com.talsarex.feedback.navigation;

import flow.NavDestination;

import navigation.ProviderFactory;

import kotlinx.serialization.KSerializer;

import skip.LazyMode;
import skip.LazyValue;

import app.serialization.SerialClass;

@SerialClass
public final class FeedbackDestinations$ErrorSendingFeedback implements NavDestination {
    /**
     * The constructor stays public, so other instances can exist, and equals below makes them
     * interchangeable with this one.
     */
    public final static FeedbackDestinations$ErrorSendingFeedback INSTANCE = new FeedbackDestinations$ErrorSendingFeedback();
    // Serializer is created lazily on first use
    public final static java.lang.Object lazySerializer = com.google.common.util.concurrent.a_2.L(LazyMode.PUBLICATION, new ProviderFactory(15));
    
    public FeedbackDestinations$ErrorSendingFeedback() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "ErrorSendingFeedback";
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // The hash is a fixed value, so every instance hashes alike, as equals requires when it
        // treats all instances as equal.
        return 848534192;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // The class is final and has no fields, so any object of it counts as equal.
        if (!(other instanceof FeedbackDestinations$ErrorSendingFeedback)) {
            return false;
        }
        return true;
    }
    
    public final KSerializer<FeedbackDestinations$ErrorSendingFeedback> serializer() {
        // Reads the static holder through LazyValue.getValue. If the holder is not a LazyValue,
        // the cast throws ClassCastException.
        return (KSerializer<FeedbackDestinations$ErrorSendingFeedback>) ((LazyValue) lazySerializer).getValue();
    }
}
