/*
 * Fills a voice holder's duration label with the result of an asynchronous duration lookup, or
 * with a fixed zero duration on error.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import logging.Logger;

public final class VoiceDurationCallback implements com.evdedex.infra.HttpCallback {
    public final com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerVoiceViewHolder viewHolder;

    public VoiceDurationCallback(AmsConsumerVoiceViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result is cast straight to Integer and read as milliseconds.
        Integer durationMillis = (Integer) o;
        Logger.debug("AmsConsumerVoiceViewHolder", "onSuccess: set the duration string from milliseconds: " + durationMillis);
        // The label is made visible only on success, before the formatted string is set.
        viewHolder.durationText.setVisibility(View.VISIBLE);
        String durationString = com.evdedex.infra.utils.b_2.a(durationMillis.intValue());
        viewHolder.durationText.setText(durationString);
    }

    @Override
    public final void onError(Throwable th) {
        Logger.error("AmsConsumerVoiceViewHolder", "onError: error getting the voice file duration. Set 00:00", (Exception) th);
        // The error path sets "00:00" without changing the label's visibility.
        viewHolder.durationText.setText("00:00");
    }
}
