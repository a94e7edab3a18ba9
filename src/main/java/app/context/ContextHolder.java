package app.context;

import android.content.Context;

/**
 * Holds a Context in a final field that is set once at construction.
 */
public final class ContextHolder {
    public static final ContextHolderCompanion Companion = new ContextHolderCompanion();
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
