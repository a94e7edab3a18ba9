package hash;

/** Steps of the generated hashCode() of data classes. */
public final class HashUtils {
    private HashUtils() {}

    /** Adds the hash of [value] to [hash] and multiplies by [multiplier], the step for each further field. */
    public static int combine(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The same step for a Boolean field: adds its hash to [hash] and multiplies by [multiplier]. */
    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
