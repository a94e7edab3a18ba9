/*
 * A fixed set of five skin type options, each of which gives SkinOption a label string resource
 * and a description string resource.
 */
package app.skin.model;

import app.skin.SkinOption;

import com.pictime.nocibe.R;

public final class SkinTypeOption extends SkinOption {
    /**
     * Every option passes the same 3 as defaultMask and 0 as marker; only the resources differ.
     */
    public static final SkinTypeOption COMBINATION = new SkinTypeOption(R.string.combination_skin, R.string.combination_skin_description, 3, (byte) 0);
    public static final SkinTypeOption DRY = new SkinTypeOption(R.string.dry_skin, R.string.dry_skin_description, 3, (byte) 0);
    public static final SkinTypeOption NORMAL = new SkinTypeOption(R.string.normal_skin, R.string.normal_skin_description, 3, (byte) 0);
    public static final SkinTypeOption OILY = new SkinTypeOption(R.string.oily_skin, R.string.oily_skin_description, 3, (byte) 0);
    /**
     * UNKNOWN uses its label resource again as its description.
     */
    public static final SkinTypeOption UNKNOWN = new SkinTypeOption(R.string.unknown_skin, R.string.unknown_skin, 3, (byte) 0);

    public SkinTypeOption(int labelRes, int descriptionRes, int defaultMask, byte marker) {
        super(labelRes, descriptionRes, defaultMask, marker);
    }
}
