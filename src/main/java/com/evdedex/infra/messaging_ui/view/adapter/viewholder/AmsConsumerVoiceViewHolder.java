/*
 * Extends the consumer message holder for voice messages. setExtras restores file state into
 * voiceStateHolder, starts a duration lookup that fills durationText, and wires the play button
 * when a local file exists. togglePlayback starts or stops playback through voicePlayer.
 * VoiceProgressListener, attached when playback starts, drives the progress animation and calls
 * setPlaying(true). Stopping, reaching the end of the file or being recycled resets the progress
 * bar and the playing flag. Resending passes the stored file row id to the controller.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.util2.AppUtils;
import audio.MessageViewActions;
import compat.ColorResources;
import logging.Logger;
import messaging.response.AppComponent;
import app.dialog.DialogEvent2;

import com.brarario.feature.dashboard.ui.dashboard.viewholder.AccountsClickListener;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.ui.CustomTextView;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Voice Message. Send from consumer.
 */
public final class AmsConsumerVoiceViewHolder extends AmsConsumerViewHolder implements MessageViewActions {

    /**
     * This is both the start of the animator's range and the value the progress bar is reset to.
     */
    public static final int DEFAULT_PROGRESS = 0;

    public com.evdedex.infra.utils.k_2 voicePlayer;
    public String path;
    public String previewPath;
    /**
     * Restored from the bundle in setExtras. If the key is missing, the current value is kept. The
     * value is passed to resendMessage.
     */
    public long fileRowId;
    public String fileUrl;
    public long durationMillis;
    /**
     * Written only by setPlaying and by recycle. It decides whether a click stops or starts
     * playback.
     */
    public boolean playing;

    public ImageView playButton;
    public CustomTextView durationText;
    public ProgressBar progressBar;
    /**
     * VoiceProgressListener replaces this each time playback starts. Any stop cancels it, so a
     * stop requires it to be non-null.
     */
    public ValueAnimator progressAnimator;
    public z_2 voiceStateHolder;
    public ImageView stateIcon;

    public AmsConsumerVoiceViewHolder(View view, MessagingChatMessage.MessageType messageType) {
        super(view, messageType);
    }

    @Override
    public final void setExtras(Bundle bundle, MessagingChatMessage item) {
        super.setExtras(bundle, item);

        z_2 stateHolder = voiceStateHolder;
        // File state is restored into voiceStateHolder before this holder reads its own keys from
        // the same bundle.
        stateHolder.restoreFromBundle(bundle);
        fileRowId = bundle.getLong("EXTRA_FILE_ROW_ID", fileRowId);
        String localFileUrl = bundle.getString("EXTRA_LOCAL_URL", null);

        // Without a local URL, this method starts no duration lookup and sets no click listener.
        if (!TextUtils.isEmpty(localFileUrl)) {
            //setTotalDuration
            com.evdedex.infra.utils.k_2.c(localFileUrl, new com.evdedex.infra.messaging_ui.view.adapter.viewholder.VoiceDurationCallback(this));
            playButton.setOnClickListener(new AccountsClickListener(2, this, localFileUrl));
        }
        updateContentDescription();
    }

    @Override
    public final void updateContentDescription() {

        Context context = itemView.getContext();

        if(context != null) {
            String messageTypeTitle = context.getResources().getString(R.string.ams_message_text_item);
            String voiceVerb = context.getResources().getString(R.string.ams_message_verb_voice);
            String errorDescription = context.getResources().getString(R.string.accessibility_error_message) + " " + voiceVerb;
            errorIcon.setContentDescription(errorDescription);

            // Unlike the parent, the description has only the title, the voice verb and the
            // timestamp. It has no state label and no body text.
            setAccessibilityText(messageTypeTitle + ", " + voiceVerb + ": " + timestamp);
        }
    }

    /**
     * Starting swaps in the pause icon and label. Stopping swaps in the play icon and label,
     * cancels the animator and resets the progress bar to 0.
     */
    public final void setPlaying(boolean isPlaying) {
        playing = isPlaying;

        Context context = itemView.getContext();
        Object colorResources = ColorResources.lock;
        Drawable drawable;
        if (playing) {
            drawable = ColorResources.DrawableResources.getDrawable(context, R.drawable.ic_pause_icon);
            playButton.setContentDescription(AppUtils.getAppResources().getString(R.string.ams_message_voice_pause_button_content_description));
        } else {
            drawable = ColorResources.DrawableResources.getDrawable(context, R.drawable.ic_play_icon);
            playButton.setContentDescription(AppUtils.getAppResources().getString(R.string.ams_message_voice_play_button_content_description));
            ValueAnimator valueAnimator = progressAnimator;
            valueAnimator.cancel();
            progressBar.setProgress(DEFAULT_PROGRESS);
        }

        playButton.setImageDrawable(drawable);
    }

    @Override
    public final void recycle() {
        Logger.debug("AmsConsumerVoiceViewHolder", "recycle: recycling AmsConsumerVoiceViewHolder");
        // Animation and progress are reset only if audio was playing. The flag is cleared in every
        // case, so a reused holder starts stopped.
        if (playing) {
            ValueAnimator valueAnimator = progressAnimator;
            valueAnimator.cancel();
            progressBar.setProgress(DEFAULT_PROGRESS);
            voicePlayer.g.b(this);
        }
        playing = false;
    }

    @Override
    public final int sendMessage(DialogEvent2 dialogEvent, MessagingChatMessage.MessageType type) {
        Logger.debug("AmsConsumerVoiceViewHolder", "resend: resending message: " + Logger.mask(dialogEvent.message));
        // Returns whatever the controller's resend returns. The stored fileRowId tells it which
        // file row to resend.
        return AppComponent.getInstance().controller.resendMessage(dialogEvent.eventId, dialogEvent.dialogId, fileRowId, type, false);
    }

    @Override
    public final void stopPlaying() {
        Logger.debug("AmsConsumerVoiceViewHolder", "stopPlaying: stop playing audio file");
        // The holder goes to voicePlayer.g.b and voicePlayer.g() runs before the UI is reset by
        // setPlaying(false).
        voicePlayer.g.b(this);
        voicePlayer.g();
        setPlaying(false);
    }

    public final void downloadVoiceFile(String fileName, long previewCreationDate, long creationDate, String serverSdkId) {
        // If the socket for fileUrl is not ready, the failed animation plays and no download
        // request is made.
        if (!AppComponent.getInstance().controller.connection.isSocketReady(fileUrl)) {
            Logger.debug("AmsConsumerVoiceViewHolder", "onClick: Socket not ready, play fail animation");
            voiceStateHolder.startFailedAnimation();
            return;
        }

        Logger.debug("AmsConsumerVoiceViewHolder", "onClick: Download voice file " + fileName);
        // fileUrl is passed twice, once in each of two URL positions of the download call.
        AppComponent.getInstance().controller.downloadFile(previewCreationDate, creationDate, FileSharingType.VOICE, fileUrl, fileUrl, fileName, serverSdkId);

    }

    public final void togglePlayback(String localUrl) {
        if (playing) {
            Logger.debug("AmsConsumerVoiceViewHolder", "Play/pause button clicked. Stop playing");
            stopPlaying();
        } else {
            Logger.debug("AmsConsumerVoiceViewHolder", "Play/pause button clicked. Start playing file: " + localUrl);
            playVoiceMessage(localUrl);
        }
    }

    private void playVoiceMessage(String localUrl) {
        Logger.debug("AmsConsumerVoiceViewHolder", "playVoiceMessage: play audio file: " + localUrl);
        com.evdedex.infra.utils.k_2 player = voicePlayer;
        // The holder is passed to player.g.a and player.g() is called before playback starts. The
        // VoiceProgressListener passed here later calls setPlaying(true).
        player.g.a(this);
        player.g();
        player.f(localUrl, localUrl, new com.evdedex.infra.messaging_ui.view.adapter.viewholder.VoiceProgressListener(this));
    }
}
