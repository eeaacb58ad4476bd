package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The Picasso that the message list's rows load their images with: one for the process, made on
 * first use from the application's context.
 */
public final class MessageImagePicasso {
    private static Picasso picasso;

    private MessageImagePicasso() {
    }

    public static synchronized Picasso get(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }
}
