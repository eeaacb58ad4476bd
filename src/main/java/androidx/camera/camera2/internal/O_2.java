package androidx.camera.camera2.internal;

/** String helper of the chat code: appends a number and a suffix to a builder. */
public final class O_2 {
    private O_2() {
    }

    /** The builder's text followed by value and suffix, e.g. ("id=", 5, "}") gives "id=5}". */
    public static String b(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
