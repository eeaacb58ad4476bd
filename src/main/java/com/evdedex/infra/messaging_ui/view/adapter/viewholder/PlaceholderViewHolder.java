/*
 * Hides the message text, colors the hidden view's background and leaves the content description
 * empty, so this row adds no spoken text.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import base.BaseViewHolder;
import style.ViewStyles;

import com.evdedex.infra.messaging_ui.R;

/**
 * A simple ViewHolder whose message text view has its visibility {@link android.view.View#GONE}.
 */
public final class PlaceholderViewHolder extends BaseViewHolder {
    public final View hiddenView;

    public PlaceholderViewHolder(View view) {
        super(view);
        hiddenView = view.findViewById(R.id.txtHidden);
        messageTextView.setVisibility(View.GONE);
        ViewStyles.applyBackgroundColor(R.color.whisper_bubble, hiddenView);
    }

    @Override
    public final void updateContentDescription() {

    }
}
