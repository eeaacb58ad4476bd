/*
 * Holds a loading-indicator bubble. The constructor hides the animated loading image, the message
 * text and the avatar. Both recycle and updateText hide the indicator again and stop its
 * animation.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;

public final class AmsAgentLoadingViewHolder extends BaseMessageViewHolder {
    public final ImageView loadingView;

    public AmsAgentLoadingViewHolder(View convertView) {
        super(convertView);
        loadingView = convertView.findViewById(R.id.iv_message_loading);
        loadingView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);
    }

    @Override
    public void recycle() {
        loadingView.setVisibility(View.GONE);
        // The view's drawable must be an AnimationDrawable, or the cast throws.
        AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
        drawable.stop();
    }

    @Override
    public void updateText(String text) {
        super.updateText(text);
        loadingView.setVisibility(View.GONE);
        AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
        drawable.stop();
    }
}
