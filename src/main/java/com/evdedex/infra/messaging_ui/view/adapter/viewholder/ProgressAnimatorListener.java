/*
 * Copies each frame's animated value into the voice holder's progress bar.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AmsConsumerVoiceViewHolder holder;

    public ProgressAnimatorListener(AmsConsumerVoiceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator yields Integer values, as from ValueAnimator.ofInt. A
        // float animator would throw ClassCastException here.
        int intValue = (Integer) animation.getAnimatedValue();
        holder.progressBar.setProgress(intValue);
    }
}
