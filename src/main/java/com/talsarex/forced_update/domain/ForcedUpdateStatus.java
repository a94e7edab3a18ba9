package com.talsarex.forced_update.domain;

import skip.LazyMode;

import factories.SerializerSupplier;

import app.serialization.SerialClass;

/**
 * Abstract base for update states holding title and message. The companion and the lazy serializer
 * are shared by all subclasses.
 */
@SerialClass
public abstract class ForcedUpdateStatus {
    public static final ForcedUpdateStatus$Companion Companion = new ForcedUpdateStatus$Companion();
    // Serializer is created lazily on first use
    public static final java.lang.Object lazySerializer = com.google.common.util.concurrent.a_2.L(LazyMode.PUBLICATION, new SerializerSupplier(19));
    public final java.lang.String title;
    public final java.lang.String message;
    
    public ForcedUpdateStatus(java.lang.String title, java.lang.String message) {
        this.title = title;
        this.message = message;
    }
    
    /**
     * Takes a leading int before the same two values. Only title and message are stored, and
     * neither is checked for null.
     */
    public ForcedUpdateStatus(int seenFields, java.lang.String title, java.lang.String message) {
        this.title = title;
        this.message = message;
    }
}
