package app.context;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds a Context in a final field that is set once at construction.
 */
public final class ContextHolder {
    public static final ContextHolderCompanion Companion = new ContextHolderCompanion();
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    /** Saves the picture as a PNG in the cache folder and returns its path, or null when it can't be written. */
    public String save(Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "beauty_mirror_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
