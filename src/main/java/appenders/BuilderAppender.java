package appenders;

/** Appends four more pieces of a log message. */
public final class BuilderAppender {
    private BuilderAppender() {}

    public static void append(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
