/*
 * Declares the destination that asks for camera permission, as a serializable object with no
 * fields, shared as INSTANCE. On first call, serializer() builds a kotlinx ObjectSerializer named
 * by the dotted serial name, and decoding with it yields INSTANCE. Equality and hash depend only
 * on the class, so any instance matches any other.
 */
package com.talsarex.seldaro.onboarding;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlinx.serialization.Serializable;

@Serializable
public final class SeldaRoOnboardingDestination$RequestCameraPermission {
    /**
     * ObjectSerializer is given this object when the serializer is first created, so decoding
     * returns it instead of building another.
     */
    public final static SeldaRoOnboardingDestination$RequestCameraPermission INSTANCE = new SeldaRoOnboardingDestination$RequestCameraPermission();
    // Serializer is created lazily on first use
    public final static java.lang.Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.RequestCameraPermission", INSTANCE, new java.lang.annotation.Annotation[0]));
    
    public SeldaRoOnboardingDestination$RequestCameraPermission() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "RequestCameraPermission";
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // The hash is fixed rather than identity-based, so separately constructed instances hash
        // the same, as equals requires.
        return 372574131;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Only the class is tested, because the class is final and carries no fields to compare.
        if (!(other instanceof SeldaRoOnboardingDestination$RequestCameraPermission)) {
            return false;
        }
        return true;
    }
    
    public final KSerializer<SeldaRoOnboardingDestination$RequestCameraPermission> serializer() {
        // Under PUBLICATION, a race on first access may build more than one serializer, but
        // getValue gives every caller the first one stored.
        return (KSerializer<SeldaRoOnboardingDestination$RequestCameraPermission>) ((Lazy) lazySerializer).getValue();
    }
}
