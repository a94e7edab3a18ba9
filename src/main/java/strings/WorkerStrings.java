package strings;

/** Joins the pieces of a message. */
public final class WorkerStrings {
    private WorkerStrings() {}

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Starts a data class's text: [prefix], the first field's [value], then [next] (the second field's name). */
    public static StringBuilder newBuilder(long value, String prefix, String next) {
        return new StringBuilder(prefix).append(value).append(next);
    }
}
