/*
 * Picasso callback that shows the URL holder's preview image when a load succeeds and hides it on
 * error, so a failed image leaves no empty space.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.squareup.picasso.Callback;

public final class PreviewImageCallback implements Callback {

    public final AmsConsumerURLViewHolder viewHolder;

    public PreviewImageCallback(AmsConsumerURLViewHolder amsConsumerURLViewHolder) {
        this.viewHolder = amsConsumerURLViewHolder;
    }

    @Override
    public final void onSuccess() {
        this.viewHolder.previewImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Exception e) {
        this.viewHolder.previewImage.setVisibility(View.GONE);
    }
}
