package com.talsarex.seldaro.onboarding;

import navigation.ProviderFactory;

import kotlinx.serialization.KSerializer;

import skip.LazyMode;
import skip.LazyValue;

import app.serialization.SerialClass;

/**
 * Stateless destination. Every instance equals every other, so code can compare against INSTANCE
 * or against a new copy.
 */
@SerialClass
public final class SeldaRoOnboardingDestination$Onboarding {
    public final static SeldaRoOnboardingDestination$Onboarding INSTANCE = new SeldaRoOnboardingDestination$Onboarding();
    // Serializer is created lazily on first use
    public final static java.lang.Object lazySerializer = com.google.common.util.concurrent.a_2.L(LazyMode.PUBLICATION, new ProviderFactory(7));
    
    public SeldaRoOnboardingDestination$Onboarding() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "Onboarding";
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with an equals that ignores identity.
        return 75617259;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeldaRoOnboardingDestination$Onboarding)) {
            return false;
        }
        return true;
    }
    
    public final KSerializer<SeldaRoOnboardingDestination$Onboarding> serializer() {
        // lazySerializer is typed Object, so a value of any other type throws ClassCastException
        // here.
        return (KSerializer<SeldaRoOnboardingDestination$Onboarding>) ((LazyValue) lazySerializer).getValue();
    }
}
