package app.sylarex;

import android.graphics.Bitmap;
import android.util.Log;

import com.renvivel.perfectlib.SkinCare;
import jy.a0_2;

/**
 * Bridges the image callback to callback. Failure passes the throwable to m0, and success hands
 * the bitmap to BitmapSylaRexCoroutine mode 1.
 */
public final class SkinTypeImageCallback implements SkinCare.GetSkinTypeAnalyzedImageCallback {
    public final SylaRexManager processor;
    public final ky.t_2 callback;

    public SkinTypeImageCallback(SylaRexManager sylaRexManager, ky.t_2 resultCallback) {
        this.processor = sylaRexManager;
        this.callback = resultCallback;
    }

    @Override
    public final void onFailure(Throwable th) {
        Log.d("###", "getSkinTypeAnalyzedImage failed: " + th);
        ((ky.s_2) this.callback).m0(th);
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        a0_2.x(this.processor.scope, null, new BitmapSylaRexCoroutine(this.callback, bitmap, null, 1), 3);
    }
}
