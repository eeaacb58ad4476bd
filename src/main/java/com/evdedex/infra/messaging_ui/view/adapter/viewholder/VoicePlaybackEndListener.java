/*
 * Handles the end of playback for a voice holder. On b() it passes the holder to voicePlayer.g.b
 * and calls setPlaying(false), which resets the icon, the animator and the progress. a(int) does
 * nothing.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import logging.Logger;

public final class VoicePlaybackEndListener implements com.evdedex.infra.utils.k_2.c_2 {
    public final com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerVoiceViewHolder viewHolder;

    public VoicePlaybackEndListener(AmsConsumerVoiceViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void b() {
        Logger.debug("AmsConsumerVoiceViewHolder", "onPlaybackCompleted: audio playback reached end of file");
        viewHolder.voicePlayer.g.b(viewHolder);
        viewHolder.setPlaying(false);
    }

    @Override
    public final void a(int maxProgress) {
        // ignore
    }
}
