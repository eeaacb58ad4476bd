/*
 * Shows a collapsible text bubble with an extra options box. The constructor looks up the box and
 * styles both views, and hideViews hides either part or the whole row.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import holders.BaseViewHolder;
import styling.ViewStyler;

import com.evdedex.infra.messaging_ui.R;

/**
 * View holder for collapsible message bubble
 */

public final class CollapsibleMessageViewHolder extends BaseViewHolder {
    public final View extraView;

    public CollapsibleMessageViewHolder(View rootView) {
        super(rootView);
        extraView = rootView.findViewById(R.id.cb_extra);

        // styles
        ViewStyler.applyAttribute(messageText, R.color.conversation_separator_text_color);
        ViewStyler.applyStyle(R.color.conversation_separator_text_color, extraView);
    }

    @Override
    public void refreshDescription() {
        setDescription(messageText.getText().toString());
    }

    /**
     * Hide the message bubble
     *
     * @param hideMessage hide the message view?
     * @param hideBox     hide the box containing the options view?
     */
    public void hideViews(boolean hideMessage, boolean hideBox) {
        // Hiding both collapses the row itself: it is set to GONE with zero width and height in
        // its layout params, so the list leaves no gap. Hiding neither changes nothing, and no
        // branch here makes any view visible again.
        if (hideMessage && hideBox) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
            itemView.setLayoutParams(params);
            messageText.setVisibility(View.GONE);
            extraView.setVisibility(View.GONE);
        } else {
            if (hideMessage) {
                messageText.setVisibility(View.GONE);
            }
            if (hideBox) {
                extraView.setVisibility(View.GONE);
            }
        }
    }
}
