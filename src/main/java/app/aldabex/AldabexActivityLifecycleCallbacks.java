/*
 * Forwards every activity lifecycle event of the application to x_2.d.d with a fixed code, from 1
 * for created through 7 for destroyed, so the receiver can tell the callbacks apart by number
 * alone. On resume it also builds a q0_2 event and hands it to a_2.a.h, after code 3 has been
 * passed.
 */
package app.aldabex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.analytics.PageType;

import com.aldabex.mobile.fortersdk.a_2;
import com.aldabex.mobile.fortersdk.q0_2;
import com.aldabex.mobile.fortersdk.x0_2;
import com.aldabex.mobile.fortersdk.x_2;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

public final class AldabexActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        x_2.d.d(1, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        x_2.d.d(2, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        x_2.d.d(3, activity);

        x_2 aldabex = a_2.a;
        // Locale.ROOT keeps the lowercase page type the same whatever the device language is.
        String pageType = PageType.APP.toString().toLowerCase(Locale.ROOT);
        String activityName = activity.getClass().getName();
        String activityAction = "GENERIC_LS_TRACK";
        ExecutorService executor = x0_2.a;

        // The event carries the page type in a, the activity's fully qualified class name in d and
        // the fixed action string in e.
        q0_2 event = new q0_2();
        event.a = pageType;
        event.d = activityName;
        event.e = activityAction;
        aldabex.h(event);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        x_2.d.d(4, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        x_2.d.d(5, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        x_2.d.d(6, activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        x_2.d.d(7, activity);
    }

}
