/*
 * Supplies the serializer for availability values by reading the value of
 * AvailabilitySerialization.cachedSerializer and casting it to KSerializer.
 */
package com.talsarex.base.product;

import kotlinx.serialization.KSerializer;

import kx.g_2;

import registry.AvailabilitySerialization;

public final class Availability$Companion {

    public final KSerializer serializer() {
        return (KSerializer) ((g_2) AvailabilitySerialization.cachedSerializer).getValue();
    }

}
