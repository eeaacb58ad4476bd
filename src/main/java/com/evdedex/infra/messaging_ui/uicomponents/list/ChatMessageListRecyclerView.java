package com.evdedex.infra.messaging_ui.uicomponents.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The conversation's message list (chat_conversation_fragment's chat_messages), on a
 * StickyHeadersLinearLayoutManager; ConversationFragment adds MessagesScrollListener to it.
 */
public class ChatMessageListRecyclerView extends RecyclerView {
    public ChatMessageListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
