/*
 * Calls the three-argument startForeground directly. ServiceDispatchRunnable uses it below API
 * level 31, and any exception reaches the caller.
 */
package app.service.foreground;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundCompatBase {
    public static void startForeground(Service service, int notificationId, Notification notification, int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }
}
