/*
 * Renders a text message sent by the consumer. Text that UiHelpers reports as a markdown block is
 * parsed into link segments and shown as a spannable with the brand link color and the standard
 * link movement method. Any other text goes through the base class, and it gets a touch-aware
 * movement method only when it contains one of the link markers. The accessibility text is read
 * back from what the text view finally shows.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import java.util.ArrayList;

import base.BaseViewHolder;
import compat.ColorResources;
import text.links.TouchAwareLinkMovementMethod;
import markdown.ScopeProvider;
import style.ViewStyles;
import app.ui.util.UiHelpers;
import util.UiUtils;

import com.evdedex.infra.messaging_ui.R;

/**
 * Simple text view holder.
 */
public final class AmsConsumerTextViewHolder extends BaseViewHolder {
    public AmsConsumerTextViewHolder(View view) {
        super(view);
        // Applied once, when the holder is built, so every message bound to this holder uses the
        // same body color.
        ViewStyles.applyTextColor(messageTextView, R.color.text_upload_file);
    }

    @Override
    public final void setMessageText(String text) {
        if (UiHelpers.isMarkdownBlock(text)) {
            ArrayList segments = ScopeProvider.parseLinks(text);
            Context context = itemView.getContext();
            Object colorResources = ColorResources.lock;
            // The color is resolved against the item view's context, so the link color follows
            // that context's theme.
            int resolvedColor = ColorResources.ColorResolver.getColor(context, R.color.brand_text_link);
            messageTextView.setText(ScopeProvider.toSpannable(segments, resolvedColor, text));
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            androidx.core.view.I_2.c(messageTextView);
        } else {
            // The base class sets the text first. Empty or null text then returns early and keeps
            // whatever movement method the view already has.
            super.setMessageText(text);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            String[] markers = UiUtils.linkMarkers;
            // Only the first four markers are checked. The first one found installs a single
            // movement method and stops the loop. For example, text containing only markers[2]
            // installs it on the third pass.
            for (int i = 0; i < 4; i++) {
                if (text.contains(markers[i])) {
                    messageTextView.setMovementMethod(new TouchAwareLinkMovementMethod(null));
                    return;
                }
            }
        }
    }

    @Override
    public final void updateContentDescription() {
        // This reads back the text as displayed, so it gives the right result only after
        // setMessageText has run for the current item.
        setAccessibilityText(messageTextView.getText().toString());
    }
}
