package com.evdedex.infra.ui.view.sticky;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The layout manager of the conversation's message list (ChatMessageListRecyclerView): a vertical
 * linear layout whose visible range MessagesScrollListener reads.
 */
public class StickyHeadersLinearLayoutManager extends LinearLayoutManager {
    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }
}
