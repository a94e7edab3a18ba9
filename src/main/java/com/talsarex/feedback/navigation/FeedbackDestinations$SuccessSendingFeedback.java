/*
 * Defines a navigation destination with no fields, shared as INSTANCE, that stands for successful
 * feedback sending. Any two instances are equal and hash alike, and serializer() reads its
 * serializer from the static lazySerializer holder.
 */
package com.talsarex.feedback.navigation;

import flow.NavDestination;

import navigation.ProviderFactory;

import kotlinx.serialization.KSerializer;

import skip.LazyMode;
import skip.LazyValue;

import app.serialization.SerialClass;

@SerialClass
public final class FeedbackDestinations$SuccessSendingFeedback implements NavDestination {
    /**
     * The constructor is public, so this is not the only possible instance, but equals treats
     * every instance as the same destination.
     */
    public final static FeedbackDestinations$SuccessSendingFeedback INSTANCE = new FeedbackDestinations$SuccessSendingFeedback();
    // Serializer is created lazily on first use
    public final static java.lang.Object lazySerializer = com.google.common.util.concurrent.a_2.L(LazyMode.PUBLICATION, new ProviderFactory(18));
    
    public FeedbackDestinations$SuccessSendingFeedback() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "SuccessSendingFeedback";
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // The hash is a constant rather than an identity hash, so separately built instances still
        // hash alike, matching equals.
        return 2107000085;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Null and objects of other classes fail instanceof and are unequal, while every instance
        // of this class is equal.
        if (!(other instanceof FeedbackDestinations$SuccessSendingFeedback)) {
            return false;
        }
        return true;
    }
    
    public final KSerializer<FeedbackDestinations$SuccessSendingFeedback> serializer() {
        // Returns the holder's value cast to this class's KSerializer. A holder that is not a
        // LazyValue throws ClassCastException.
        return (KSerializer<FeedbackDestinations$SuccessSendingFeedback>) ((LazyValue) lazySerializer).getValue();
    }
}
