package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import holders.BaseViewHolder;

import com.evdedex.infra.messaging_ui.R;

/**
 * An agent's message: the text and the agent's avatar (lpui_agent_bubbleAvatar).
 */
public abstract class BaseMessageViewHolder extends BaseViewHolder {
    public final ImageView avatarView;
    /** The agent's name, for the row's description. */
    public String senderName;

    public BaseMessageViewHolder(View rootView) {
        super(rootView);
        avatarView = rootView.findViewById(R.id.lpui_agent_bubbleAvatar);
    }

    /** The row leaves the list (RecyclerView recycles it). */
    public void recycle() {
    }

    public void updateText(String text) {
        setMessageText(text);
    }

    @Override
    public void refreshDescription() {
        setDescription(messageText.getText().toString());
    }
}
