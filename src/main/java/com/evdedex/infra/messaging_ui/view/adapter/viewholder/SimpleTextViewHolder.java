package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import base.BaseViewHolder;
import style.ViewStyles;

import com.evdedex.infra.messaging_ui.R;

/**
 * ViewHolder that holds information to draw a message that is fully in a {@link android.widget.TextView}
 */
public final class SimpleTextViewHolder extends BaseViewHolder {
    /**
     * Uses the notification text color. The description mirrors the displayed text.
     */
    public SimpleTextViewHolder(View view) {
        super(view);
        ViewStyles.applyTextColor(messageTextView, R.color.text_notifications);
    }

    @Override
    public final void updateContentDescription() {
        setAccessibilityText(messageTextView.getText().toString());
    }
}
