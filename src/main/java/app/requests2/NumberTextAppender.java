package app.requests2;

/** String helper of the chat code: appends a number and a suffix to a builder. */
public final class NumberTextAppender {
    private NumberTextAppender() {
    }

    /** The builder's text followed by value and suffix, e.g. ("id=", 5, "}") gives "id=5}". */
    public static String append(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
