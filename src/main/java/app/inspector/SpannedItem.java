/*
 * A Result variant holding styled text that is fixed at construction.
 */
package app.inspector;

import android.text.Spanned;

public final class SpannedItem extends Result {
    public final Spanned text;

    public SpannedItem(Spanned text) {
        this.text = text;
    }
}
