package strings;

/** Joins the pieces of a message. */
public final class WorkerStrings {
    private WorkerStrings() {}

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
