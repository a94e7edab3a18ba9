/*
 * Passes a year, day, month and flag byte straight to its superclass.
 */
package app.inspector;

import app.skin.LuminanceSource;

public final class PackedDate extends LuminanceSource {
    public PackedDate(int year, int day, int month, byte flags) {
        super(year, day, month, flags);
    }
}
