package app.sylarex;

import android.graphics.Bitmap;
import android.util.Log;

import com.renvivel.perfectlib.SkinCare;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * Bridges the image callback to callback. Failure passes the throwable to m0, and success hands
 * the bitmap to bitmapSylaRexCoroutine.
 */
public final class AnalyzedImageCallback implements SkinCare.GetAnalyzedImageCallback {
    public final SylaRexManager processor;
    public final ProducerScope<Bitmap> callback;

    public AnalyzedImageCallback(SylaRexManager sylaRexManager, ProducerScope<Bitmap> resultCallback) {
        this.processor = sylaRexManager;
        this.callback = resultCallback;
    }

    @Override
    public final void onFailure(Throwable th) {
        Log.d("###", "getAnalyzedImage failed: " + th);
        this.callback.close(th);
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        BitmapSylaRexCoroutineKt.bitmapSylaRexCoroutine(this.processor, this.callback, bitmap);
    }
}
