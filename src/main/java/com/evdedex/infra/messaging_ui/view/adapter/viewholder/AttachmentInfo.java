package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * The file of AmsConsumerFileViewHolder and its upload states, on the status icon over the file.
 */
public final class AttachmentInfo extends DownloadableFileViewProcessor {

    public AttachmentInfo(View rootView, MessagingChatMessage.MessageType messageType) {
        super(rootView, messageType);
    }

    @Override
    public void showProgress() {
        fileStatusView.setVisibility(View.VISIBLE);
        startProgressAnimation();
    }

    @Override
    public void showCompleted() {
        clearFailedState();
        fileStatusView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNotStarted() {
        clearFailedState();
        fileStatusView.setVisibility(View.VISIBLE);
        fileStatusView.setImageResource(R.drawable.ic_upload);
    }
}
