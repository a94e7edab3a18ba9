package com.talsarex.forced_update.domain;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class ForcedUpdateStatus$Companion {
    /**
     * Reads the lazy serializer stored on ForcedUpdateStatus; it is made on the first call.
     */
    @SuppressWarnings("unchecked")
    public final KSerializer<ForcedUpdateStatus> serializer() {
        return (KSerializer<ForcedUpdateStatus>) ((Lazy<?>) ForcedUpdateStatus.lazySerializer).getValue();
    }
}
