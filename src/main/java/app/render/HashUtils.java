package app.render;

/**
 * Text helpers of the message list's rows.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** A builder holding the first part of a row's description and its separator. */
    public static StringBuilder startBuilder(String first, String separator) {
        return new StringBuilder(first).append(separator);
    }
}
