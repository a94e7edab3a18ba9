/*
 * Holds one shared d0_2, created once at class load from a ProviderFactory built with 9.
 */
package app.inbox.ui;

import androidx.compose.runtime.d0_2;

import navigation.ProviderFactory;

public abstract class InboxScreenDefaults {
    public static final d0_2 DefaultInboxSlot;

    static {
        ProviderFactory factory = new ProviderFactory(9);
        DefaultInboxSlot = new d0_2(factory);
    }
}
