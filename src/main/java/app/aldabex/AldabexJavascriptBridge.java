/*
 * Exposes two methods to JavaScript in a WebView through @JavascriptInterface. handleToken wraps a
 * token from the page in a t0_2 event of type WEBVIEW_TOKEN and passes it to a_2.a.h. getMobileId
 * returns the mobile id from the current SdkConfiguration, or a string starting with "ERROR" that
 * names why none is available. Both first call i0_2.F with their own name and skip their work when
 * it returns true.
 */
package app.aldabex;

import android.webkit.JavascriptInterface;

import fortersetup.SdkConfiguration;

import com.aldabex.mobile.fortersdk.a_2;
import com.aldabex.mobile.fortersdk.c_2;
import com.aldabex.mobile.fortersdk.i0_2;
import com.aldabex.mobile.fortersdk.t0_2;
import com.aldabex.mobile.fortersdk.x_2;

import app.analytics.EventType;

public final class AldabexJavascriptBridge {

    @JavascriptInterface
    public void handleToken(String wvToken) {
        // When i0_2.F returns true for this name, the token is dropped silently.
        if (!i0_2.F("handleToken")) {
            a_2.a.h(new t0_2(EventType.WEBVIEW_TOKEN, wvToken));
        }
    }

    @JavascriptInterface
    public String getMobileId() {
        try {
            if (i0_2.F("getMobileId")) {
                return "ERROR:RTDisabled";
            } else {
                SdkConfiguration mid = c_2.r.h();
                if (mid != null) {
                    return mid.getMobileId();
                } else {
                    // With no configuration, the state number from x_2.d.i is mapped to a reason;
                    // for example, 1 gives "ERROR:STARTING" and 4 gives "ERROR:ERROR".
                    int sdkState = x_2.d.i();
                    String noMidReason;
                    switch (sdkState) {
                        case 2:
                            noMidReason = "ACTIVE";
                            break;
                        case 3:
                            noMidReason = "INVALID_CONF";
                            break;
                        case 1:
                            noMidReason = "STARTING";
                            break;
                        case 5:
                            noMidReason = "DESTROYED";
                            break;
                        case 4:
                            noMidReason = "ERROR";
                            break;
                        default:
                            // Throwing null raises a NullPointerException, which the catch below
                            // turns into "ERROR", so an unlisted state yields plain "ERROR".
                            throw null;
                    }
                    return "ERROR:".concat(noMidReason);
                }
            }
        } catch (Throwable ignored) {
            // Any throwable becomes "ERROR", so the JavaScript caller always gets a string back
            // and never an exception.
            return "ERROR";
        }
    }

}
