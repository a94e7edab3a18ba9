/*
 * A Firebase messaging service that takes its base context from an injected context holder at
 * construction.
 */
package app.netinfo;

import android.content.Context;

import app.context.ContextHolder;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class PushMessagingService extends FirebaseMessagingService {
    public PushMessagingService(ContextHolder contextHolder) {
        super();
        Context context = contextHolder.context;
        attachBaseContext(context);
    }
}
