/*
 * Receives playback callbacks for a voice holder. a(maxProgress) marks the holder as playing and
 * starts a linear progress animation whose length matches the audio. b() runs the same
 * end-of-playback steps as VoicePlaybackEndListener.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import logging.Logger;

public final class VoiceProgressListener implements com.evdedex.infra.utils.k_2.c_2 {
    public final com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerVoiceViewHolder viewHolder;

    public VoiceProgressListener(AmsConsumerVoiceViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void a(int maxProgress) {
        ValueAnimator valueAnimator;
        AmsConsumerVoiceViewHolder viewHolder = this.viewHolder;
        // Switching to the pause state first changes the icon before the animation starts.
        viewHolder.setPlaying(true);
        viewHolder.progressAnimator = valueAnimator = ValueAnimator.ofInt(AmsConsumerVoiceViewHolder.DEFAULT_PROGRESS, maxProgress);
        // The animator runs from 0 to maxProgress over maxProgress milliseconds, so each value
        // equals the elapsed time. For example, 5000 reaches 5000 after five seconds. The bar's
        // max is set to the same value.
        valueAnimator.setDuration(maxProgress);
        valueAnimator.setInterpolator(new LinearInterpolator());
        viewHolder.progressBar.setMax(maxProgress);
        valueAnimator.addUpdateListener(new com.evdedex.infra.messaging_ui.uicomponents.d_2(1, this));
        valueAnimator.start();
    }

    @Override
    public final void b() {
        Logger.debug("AmsConsumerVoiceViewHolder", "onPlaybackCompleted: audio playback reached end of file");
        AmsConsumerVoiceViewHolder voiceViewHolder = this.viewHolder;
        voiceViewHolder.voicePlayer.g.b(voiceViewHolder);
        // This resets the icon, cancels the animator and sets the progress back to 0.
        voiceViewHolder.setPlaying(false);
    }
}
