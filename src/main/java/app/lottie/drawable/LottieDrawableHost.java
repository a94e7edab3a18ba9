/*
 * Gathers what a Lottie drawable needs to load images and fonts: a Context taken from the
 * drawable's callback and a font map, with imageAssetsFolder set to null.
 */
package app.lottie.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.utils.Logger;

public final class LottieDrawableHost {
    public static final Object LOCK = new Object();
    public final Context context;
    public final Map fontMap;
    public final String imageAssetsFolder;

    public LottieDrawableHost(Drawable.Callback callback, HashMap toeOrTypeface) {
        if (TextUtils.isEmpty(null)) {
            this.imageAssetsFolder = null;
            // Only a View callback supplies a context and keeps the passed map. Any other
            // callback, including null, logs a warning and gets a new empty map and a null
            // context.
            if (callback instanceof View) {
                this.context = ((View) callback).getContext();
                this.fontMap = toeOrTypeface;
            } else {
                Logger.warning("LottieDrawable must be inside of a view for images to work.");
                this.fontMap = new HashMap();
                this.context = null;
            }
        } else {
            throw null;
        }
    }
}
