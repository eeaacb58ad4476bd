/*
 * Switches a voice message's status icon and play button between three download states. Completed
 * shows the play button, not started shows a status image whose state icon triggers a download
 * through FileActionClickListener, and in progress shows the status view with its animation.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.messaging.model.MessagingChatMessage;

public final class PlaceholderAttachmentViewHolder extends DownloadableFileViewProcessor {
    public final AmsConsumerVoiceViewHolder holder;

    public PlaceholderAttachmentViewHolder(AmsConsumerVoiceViewHolder holder, View itemView, MessagingChatMessage.MessageType messageType) {
        super(itemView, messageType);
        this.holder = holder;
    }

    @Override
    public final void showCompleted() {
        // Each method that clears the failed state does so before changing visibility, so an
        // earlier failure indicator does not stay over the new state.
        clearFailedState();
        // INVISIBLE rather than GONE keeps the status view's space, so the play button does not
        // shift position.
        fileStatusView.setVisibility(View.INVISIBLE);
        holder.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showNotStarted() {
        clearFailedState();
        this.fileStatusView.setVisibility(View.VISIBLE);
        this.holder.playButton.setVisibility(View.INVISIBLE);
        this.fileStatusView.setImageResource(2131231641);
        // The holder's fields are passed positionally and captured now. The listener goes on
        // stateIcon, not on fileStatusView.
        FileActionClickListener fileClickListener = new FileActionClickListener(this.holder, this.holder.previewPath, this.holder.durationMillis, this.holder.fileRowId, this.holder.path);
        this.holder.stateIcon.setOnClickListener(fileClickListener);
    }

    @Override
    public final void showProgress() {
        // Unlike the other two states, this one does not clear a failed state before showing
        // progress.
        fileStatusView.setVisibility(View.VISIBLE);
        holder.playButton.setVisibility(View.INVISIBLE);
        startProgressAnimation();
    }
}
