package app.skin;

/**
 * One condition of the face scan shown to the user (lighting, distance): its title and the
 * current rating, both string resources, and whether the rating is the optimal one.
 */
public abstract class SkinCriterion {
    public final int titleRes;
    public final int textRes;

    /** The last two arguments are not read; the kinds pass 0 for both. */
    public SkinCriterion(int titleRes, int textRes, int flags, byte marker) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    public abstract boolean isOptimal();
}
