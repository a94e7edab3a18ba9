package app.skin;

/** An answer of the skin questions: its label and description (string resources). */
public class SkinOption {
    public final int labelRes;
    public final int descriptionRes;

    /** {@code defaultMask} and {@code marker} are the Kotlin default-argument form the options are built with; neither is kept. */
    public SkinOption(int labelRes, int descriptionRes, int defaultMask, byte marker) {
        this.labelRes = labelRes;
        this.descriptionRes = descriptionRes;
    }
}
