/*
 * Switches the file status indicator of an AmsAgentFileViewHolder between completed, in-progress
 * and not-started. Each override reaches the views through the parent's loadingState field rather
 * than through this, so it acts on whichever state object the parent holds at that moment.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Class to handle different file loading status states
 */

public final class FileLoadingState extends DownloadableFileViewProcessor {
    public final AmsAgentFileViewHolder parent;

    public FileLoadingState(AmsAgentFileViewHolder parent, View imageContainer, MessagingChatMessage.MessageType messageType) {
        super(imageContainer, messageType);
        this.parent = parent;
    }

    @Override
    public void showCompleted() {
        parent.loadingState.clearFailedState();
        parent.loadingState.fileStatusView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        parent.loadingState.fileStatusView.setVisibility(View.VISIBLE);
        parent.loadingState.startProgressAnimation();
    }

    @Override
    public void showNotStarted() {
        parent.loadingState.clearFailedState();
        parent.loadingState.fileStatusView.setVisibility(View.VISIBLE);
        // Not started clears any failure display and shows a fixed status icon.
        parent.loadingState.fileStatusView.setImageResource(2131231631);
    }

}
