package com.talsarex.forced_update.domain;

import kotlin.LazyThreadSafetyMode;

import factories.SerializerSupplier;

import kotlinx.serialization.Serializable;

/**
 * Abstract base for update states holding title and message. The companion and the lazy serializer
 * are shared by all subclasses.
 */
@Serializable
public abstract class ForcedUpdateStatus {
    public static final ForcedUpdateStatus$Companion Companion = new ForcedUpdateStatus$Companion();
    // Serializer is created lazily on first use
    public static final java.lang.Object lazySerializer = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(19));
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

    /**
     * The app must be updated before it can be used again.
     */
    public static final class UpdateRequired extends ForcedUpdateStatus {
        public UpdateRequired(java.lang.String title, java.lang.String message) {
            super(title, message);
        }
    }

    /**
     * An update is recommended; the user may update or go on without it.
     */
    public static final class UpdateRecommended extends ForcedUpdateStatus {
        public UpdateRecommended(java.lang.String title, java.lang.String message) {
            super(title, message);
        }
    }

    /**
     * No update is needed; it has no title or message.
     */
    public static final class NoUpdateNeeded extends ForcedUpdateStatus {
        public static final NoUpdateNeeded INSTANCE = new NoUpdateNeeded();

        private NoUpdateNeeded() {
            super(null, null);
        }
    }
}
