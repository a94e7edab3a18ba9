/*
 * Declares the onboarding start destination as a serializable, field-free object shared as
 * INSTANCE. serializer() builds a kotlinx ObjectSerializer on first use, registered under the
 * dotted serial name, which decodes back to INSTANCE. equals and hashCode look only at the class,
 * so separately built instances behave as one.
 */
package com.talsarex.seldaro.onboarding;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlinx.serialization.Serializable;

@Serializable
public final class SeldaRoOnboardingDestination$Onboarding {
    /**
     * Passed to ObjectSerializer when the serializer is built, so a decoded value is this same
     * object.
     */
    public final static SeldaRoOnboardingDestination$Onboarding INSTANCE = new SeldaRoOnboardingDestination$Onboarding();
    // Serializer is created lazily on first use
    public final static java.lang.Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.Onboarding", INSTANCE, new java.lang.annotation.Annotation[0]));
    
    public SeldaRoOnboardingDestination$Onboarding() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "Onboarding";
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // A constant hash keeps every instance in one hash bucket, which is consistent with equals
        // accepting all of them.
        return 75617259;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Null and objects of other classes fail instanceof and are unequal.
        if (!(other instanceof SeldaRoOnboardingDestination$Onboarding)) {
            return false;
        }
        return true;
    }
    
    public final KSerializer<SeldaRoOnboardingDestination$Onboarding> serializer() {
        // With PUBLICATION, concurrent first calls may each run the lambda, but only the first
        // stored serializer is returned to every caller.
        return (KSerializer<SeldaRoOnboardingDestination$Onboarding>) ((Lazy) lazySerializer).getValue();
    }
}
