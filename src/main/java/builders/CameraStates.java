package builders;

/** Starts a log message from its first five pieces. */
public final class CameraStates {
    private CameraStates() {}

    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
