package com.evdedex.infra.messaging_ui.uicomponents;

/**
 * The conversation screen's scroll-down control, as the message list's scroll listener
 * (MessagesScrollListener) drives it.
 */
public interface ScrollDownCallback {
    /** The list is at its newest message: the control hides. */
    void hideScrollDown();

    /** The list is scrolled above its newest message: the control shows. */
    void showScrollDown();
}
