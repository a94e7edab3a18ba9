/*
 * Supplies the serializer for StatusApiModel by reading the value held in
 * UpdateStatus.lazySerializer.
 */
package com.talsarex.forced_update.data;

import kotlinx.serialization.KSerializer;

import skip.LazyValue;

import app.forcedupdate.UpdateStatus;

public final class StatusApiModel$Companion {
    public final KSerializer<StatusApiModel> serializer() {
        return (KSerializer<StatusApiModel>) ((LazyValue) UpdateStatus.lazySerializer).getValue();
    }
}
