package app.service.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import logging.WorkLogger;

public abstract class ForegroundCompatApi31 {
    /**
     * From API 31 the system can refuse a foreground start. The refusal is logged and swallowed,
     * so callers never see it.
     */
    public static void startForegroundSafely(Service service, int notificationId, Notification notification, int fgsType) {
        try {
            service.startForeground(notificationId, notification, fgsType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            WorkLogger logger = WorkLogger.get();
            String tag = SystemForegroundService.i;
            // The warning is written only when the logger's level is 5 or lower.
            if (logger.level <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
