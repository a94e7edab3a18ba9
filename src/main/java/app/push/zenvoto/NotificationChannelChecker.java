/*
 * Reports whether the app's default notification channel is usable, using the importance that the
 * NotificationManager returns for that channel.
 */
package app.push.zenvoto;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelChecker {
    public final NotificationManager notificationManager;

    public NotificationChannelChecker(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public final ChannelStatus checkDefaultChannelStatus() {
        try {
            NotificationManager manager = this.notificationManager;
            // Only the channel with id com.zenvoto.default is checked.
            NotificationChannel notificationChannel = manager.getNotificationChannel("com.zenvoto.default");
            // A channel that does not exist yet is reported as ACTIVE, not INACTIVE.
            if (notificationChannel == null) {
                return ChannelStatus.ACTIVE;
            }
            // Importance 0 means the user switched the channel off.
            return notificationChannel.getImportance() != 0 ? ChannelStatus.ACTIVE : ChannelStatus.INACTIVE;
        } catch (Throwable th) {
            // Any throwable raised during the lookup is caught, and the status falls back to
            // INACTIVE instead of propagating.
            kotlin.ResultKt.createFailure(th);
            return ChannelStatus.INACTIVE;
        }
    }
}
