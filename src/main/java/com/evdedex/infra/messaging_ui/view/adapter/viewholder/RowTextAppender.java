package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

/**
 * String helper of the message list's rows.
 */
public final class RowTextAppender {
    private RowTextAppender() {
    }

    /** Appends the four parts to the builder, in order. */
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
