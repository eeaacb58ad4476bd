package androidx.appcompat.app;

/**
 * String helper of the message list's rows.
 */
public final class A_2 {
    private A_2() {
    }

    /** Appends the four parts to the builder, in order. */
    public static void a(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
