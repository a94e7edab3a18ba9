/*
 * One Runnable type for three deferred jobs chosen by kind, each reading the same four fields in
 * its own way. Kind 0 starts a SystemForegroundService in the foreground, through
 * ForegroundCompatApi31 from API level 31 and ForegroundCompatBase below it. Kind 1 waits on
 * itself for count milliseconds, then posts the payload runnable to the Cordova activity's UI
 * thread if the check passes. Every other kind passes count, flags and the Bundle payload to
 * onActivityResized on a TabCallbackProxy's callback.
 */
package app.service.foreground;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;

import androidx.work.impl.foreground.SystemForegroundService;

import app.tasks3.DispatchRunnable;

import org.apache.cordova.CordovaWebViewImpl;

import tabs.TabCallbackProxy;

public final class ServiceDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * count is the notification id for kind 0, the wait in milliseconds for kind 1, and the first
     * onActivityResized argument otherwise. flags is, in the same order, the service type, the
     * value compared with d, or the second argument.
     */
    public final int count;
    public final int flags;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ServiceDispatchRunnable serviceDispatchRunnable = this;
                SystemForegroundService systemForegroundService = (SystemForegroundService) serviceDispatchRunnable.target;
                int notificationId = serviceDispatchRunnable.count;
                Notification notification = (Notification) serviceDispatchRunnable.payload;
                int serviceType = serviceDispatchRunnable.flags;
                if (Build.VERSION.SDK_INT >= 31) {
                    ForegroundCompatApi31.startForegroundSafely(systemForegroundService, notificationId, notification, serviceType);
                    return;
                } else {
                    ForegroundCompatBase.startForeground(systemForegroundService, notificationId, notification, serviceType);
                    return;
                }
            case 1:
                ServiceDispatchRunnable waitingRunnable = this;
                try {
                    // wait must hold this object's monitor, or it throws
                    // IllegalMonitorStateException. A count of 0 waits until something notifies
                    // this object, and a negative count throws IllegalArgumentException.
                    synchronized (waitingRunnable) {
                        waitingRunnable.wait(waitingRunnable.count);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // After the wait, the payload only runs if the web view's counter still matches
                if (((CordovaWebViewImpl) waitingRunnable.target).d != waitingRunnable.flags || ((CordovaWebViewImpl) waitingRunnable.target).c.getActivity() == null) {
                    ((CordovaWebViewImpl) waitingRunnable.target).c.getActivity();
                    return;
                } else {
                    ((CordovaWebViewImpl) waitingRunnable.target).c.getActivity().runOnUiThread((DispatchRunnable) waitingRunnable.payload);
                    return;
                }
            default:
                TabCallbackProxy callbackProxy = (TabCallbackProxy) this.target;
                Bundle payload = (Bundle) this.payload;
                callbackProxy.callback.onActivityResized(this.count, this.flags, payload);
                return;
        }
    }

    public ServiceDispatchRunnable(Object target, int count, int flags, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.count = count;
        this.flags = flags;
        this.payload = payload;
    }

    public ServiceDispatchRunnable(SystemForegroundService service, int notificationId, Notification notification, int serviceType) {
        this.kind = 0;
        this.target = service;
        this.count = notificationId;
        this.payload = notification;
        this.flags = serviceType;
    }
}
