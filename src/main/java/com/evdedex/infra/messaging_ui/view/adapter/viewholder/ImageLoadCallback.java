/*
 * Picasso callback that shows the holder's image view when loading succeeds and sets it to GONE
 * when loading fails, ignoring the exception.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Callback class when loading external image into a view
 */

public final class ImageLoadCallback implements Callback {
    public final ImageViewHolder holder;

    public ImageLoadCallback(ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.imageView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onError(Exception e) {
        holder.imageView.setVisibility(View.GONE);
    }
}
