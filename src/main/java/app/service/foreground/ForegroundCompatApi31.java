/*
 * Starts a service in the foreground with a service type. If the platform refuses with
 * ForegroundServiceStartNotAllowedException, it logs a WorkManager warning instead of letting the
 * exception propagate.
 */
package app.service.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.Logger;

public abstract class ForegroundCompatApi31 {
    public static void startForegroundSafely(Service service, int notificationId, Notification notification, int fgsType) {
        try {
            service.startForeground(notificationId, notification, fgsType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger logger = Logger.get();
            String tag = Logger.tagWithPrefix("SystemFgService");
            // WorkManager's logger writes the warning only when its level is 5 or lower.
            logger.warning(tag, "Unable to start foreground service", e);
        }
    }
}
