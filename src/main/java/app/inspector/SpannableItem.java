/*
 * A Result variant carrying styled text that stays mutable and is set after construction.
 */
package app.inspector;

import android.text.SpannableStringBuilder;

public final class SpannableItem extends Result {
    public SpannableStringBuilder text;
}
