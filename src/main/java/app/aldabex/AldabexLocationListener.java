/*
 * Receives location updates. When c_2.r.g() is true and c_2.r supplies a non-null context, it
 * queues a TaskRunnable with kind 5 and the location on the executor x0_2.a. Fixes with unusable
 * accuracy or coordinates out of range are discarded, and the three provider callbacks do nothing.
 */
package app.aldabex;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.aldabex.mobile.fortersdk.c_2;
import com.aldabex.mobile.fortersdk.x0_2;

import app.tasks.TaskRunnable;

public final class AldabexLocationListener implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
        c_2 aldabex = c_2.r;

        Context context = aldabex.l();
        if (aldabex.g() && context != null && location != null) {
            float accuracy = location.getAccuracy();

            // Accepts only finite, non-negative accuracy, latitude from -90 to 90 and longitude
            // from -180 to 180; for example, latitude 91 or accuracy -1 is rejected.
            if (!(accuracy < 0) && !Float.isNaN(accuracy) && !Float.isInfinite(accuracy) &&
                    !Double.isInfinite(location.getLatitude()) &&
                    !Double.isInfinite(location.getLongitude()) &&
                    !(location.getLatitude() < -90) && !(location.getLatitude() > 90) &&
                    !(location.getLongitude() < -180) && !(location.getLongitude() > 180)) {
                // Failures to submit, such as a rejected execution, are swallowed so that the
                // location callback never throws.
                try {
                    x0_2.a.execute(new TaskRunnable(context, 5, location));
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Not needed
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Not needed
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Not needed
    }
}
