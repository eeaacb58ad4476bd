/*
 * Shows an agent's plain text bubble. The constructor styles the inherited messageText once. bind
 * lets the base class fill the holder, then replaces the text with any non-empty value saved under
 * "EXTRA_MESSAGE_TEXT", and then refreshes the description.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.MessagingChatMessage;

import holders.BaseViewHolder;
import styling.ViewStyler;

/**
 * View holder for regular text bubble
 */

public final class AgentTextViewHolder extends BaseViewHolder {
    public AgentTextViewHolder(View rootView) {
        super(rootView);
        // styles
        ViewStyler.applyAttribute(messageText, R.color.unread_indicator_bubble_text_color);
        ViewStyler.applyTint(R.color.unread_indicator_bubble_background_color, messageText);
    }

    @Override
    public void bind(Bundle savedInstanceState, MessagingChatMessage messageForView) {
        super.bind(savedInstanceState, messageForView);
        String text = savedInstanceState.getString("EXTRA_MESSAGE_TEXT", null);
        if (!TextUtils.isEmpty(text)) {
            setMessageText(text);
        }
        refreshDescription();
    }

    @Override
    public void refreshDescription() {
        // The accessibility description is exactly the visible text, so it has to run again after
        // any text change to stay in step.
        setDescription(messageText.getText().toString());
    }
}
