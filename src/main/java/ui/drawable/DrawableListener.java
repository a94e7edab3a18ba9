/*
 * Callback contract through which a Drawable is handed to an implementer.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
    void setDrawable(Drawable drawable);
}
