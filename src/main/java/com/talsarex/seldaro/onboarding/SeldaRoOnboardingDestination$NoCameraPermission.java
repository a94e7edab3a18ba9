/*
 * Declares a serializable onboarding destination that carries no data and is exposed as INSTANCE.
 * Its serializer is a kotlinx ObjectSerializer under the dotted serial name, built the first time
 * serializer() runs. That serializer decodes to INSTANCE, so decoding gives back the shared object
 * rather than a new one. Equality and hashing depend only on the class.
 */
package com.talsarex.seldaro.onboarding;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlinx.serialization.Serializable;

@Serializable
public final class SeldaRoOnboardingDestination$NoCameraPermission {
    /**
     * ObjectSerializer receives this object when the serializer is first built, and decoding
     * returns it.
     */
    public final static SeldaRoOnboardingDestination$NoCameraPermission INSTANCE = new SeldaRoOnboardingDestination$NoCameraPermission();
    // Serializer is created lazily on first use
    public final static java.lang.Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.NoCameraPermission", INSTANCE, new java.lang.annotation.Annotation[0]));
    
    public SeldaRoOnboardingDestination$NoCameraPermission() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "NoCameraPermission";
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // The hash is a constant, so all instances, including ones built through the public
        // constructor, hash alike as equals needs.
        return -1100023675;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // The class is final and has no state, so any instance of it is equal to any other.
        if (!(other instanceof SeldaRoOnboardingDestination$NoCameraPermission)) {
            return false;
        }
        return true;
    }
    
    public final KSerializer<SeldaRoOnboardingDestination$NoCameraPermission> serializer() {
        // Under PUBLICATION mode, threads that race on the first call may each build a serializer,
        // but getValue gives all of them the one stored first.
        return (KSerializer<SeldaRoOnboardingDestination$NoCameraPermission>) ((Lazy) lazySerializer).getValue();
    }
}
