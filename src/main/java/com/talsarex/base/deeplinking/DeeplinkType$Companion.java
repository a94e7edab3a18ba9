/*
 * Gives callers the serializer for deeplink types by reading the value held in
 * DeeplinkTypeSerialization.cachedSerializer and casting it to KSerializer.
 */
package com.talsarex.base.deeplinking;

import deeplink.DeeplinkTypeSerialization;

import kotlinx.serialization.KSerializer;

import kx.g_2;

public final class DeeplinkType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((g_2) DeeplinkTypeSerialization.cachedSerializer).getValue();
    }
}
