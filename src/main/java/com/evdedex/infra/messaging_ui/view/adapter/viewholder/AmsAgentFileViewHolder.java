/*
 * Displays an agent-sent image or file bubble. On bind, the shared loadingState restores itself
 * from the bundle, and the holder then picks one image source: the preview URI first, else the
 * local file when no placeholder is requested, else nothing. Both loaders turn the URI's path into
 * a File and hand it to Picasso through MessageImagePicasso, fitted to imageView with no fade;
 * they differ only in placeholder handling. refreshDescription builds the accessibility text from
 * resource strings, the sender, the message text and the time.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.messaging.model.MessagingChatMessage;
import com.squareup.picasso.RequestCreator;

import logging.Logger;
import app.render.HashUtils;

import java.io.File;

/**
 * View holder for images / files
 */

public final class AmsAgentFileViewHolder extends BaseMessageViewHolder {
    public ImageView imageView;
    public ImageView placeholderView;
    /**
     * Must be assigned before bind, which uses it without a null check.
     */
    public FileLoadingState loadingState;
    public MessagingChatMessage.MessageType messageType;
    /**
     * When true together with a nonzero placeholderResId, loadLocalImage shows that resource and
     * loads nothing; when true, it also blocks the local-file branch in bind.
     */
    public boolean showPlaceholder;
    public int placeholderResId;

    public AmsAgentFileViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bind(Bundle savedInstanceState, MessagingChatMessage messageForView) {
        super.bind(savedInstanceState, messageForView);
        FileLoadingState fileState = this.loadingState;
        fileState.restoreFromBundle(savedInstanceState);
        // The preview wins over localUrl: with both set, only the preview is loaded.
        if (!TextUtils.isEmpty(fileState.preview)) {
            // try a preview first
            loadLocalImage(Uri.parse(fileState.preview));
        } else if (!TextUtils.isEmpty(fileState.localUrl) && !this.showPlaceholder) {
            this.loadImageNoPlaceholder(Uri.parse(fileState.localUrl));
        }

        refreshDescription();
    }

    @Override
    public void refreshDescription() {
        Context context = itemView.getContext();
        if (context != null) {
            String message = context.getResources().getString(2131953701);

            // AGENT_IMAGE gets one type label; every other type, null included, gets the other.
            String typeString = context.getResources().getString(MessagingChatMessage.MessageType.AGENT_IMAGE == messageType ?
                    2131953732 :
                    2131953719);
            // The result reads: message, ", ", sender or empty, " ", type label, ": ", message
            // text, ", ", time.
            StringBuilder description = HashUtils.startBuilder(message, ", ");
            RowTextAppender.appendAll(description, !TextUtils.isEmpty(senderName) ? senderName : "", " ", typeString, ": ");
            description.append(messageText.getText().toString()).append(", ").append(timeText);
            setDescription(description.toString());

            imageView.setContentDescription(typeString);
        }
    }

    @Override
    public void updateText(String text) {
        super.updateText(text);

        // A null or empty caption hides the text row, so an image-only bubble shows no blank line.
        if (TextUtils.isEmpty(text)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }
    }

    public void loadLocalImage(final Uri imageUri) {
        final VectorDrawableCompat errorDrawable = VectorDrawableCompat.create(placeholderView.getContext().getResources(), 2131231633, placeholderView.getContext().getTheme());
        final boolean showPlaceholder = this.showPlaceholder;
        // With showPlaceholder true but placeholderResId 0, this falls through and loads the image
        // normally.
        if (showPlaceholder && placeholderResId != 0) {
            // a fixed placeholder to be shown first
            imageView.setImageResource(placeholderResId);
            return;
        }
        // Only the URI's path part is used, so any scheme or query is dropped.
        RequestCreator builder = MessageImagePicasso.get(itemView.getContext())
                .load(new File(imageUri.getPath()));
        builder.error(2131231554);
        // Throws when the request is marked as having no placeholder.
        builder.placeholder(errorDrawable);
        builder.fit();
        builder.noFade();
        builder.into(imageView, null);
    }

    public void loadImageNoPlaceholder(final Uri imageUri) {
        Logger.debug("AmsAgentFileViewHolder", placeholderView.hashCode() + " setMessageImageNoPlaceholder: displaying imageUri: " + imageUri.getPath());
        RequestCreator builder = MessageImagePicasso.get(itemView.getContext()).load(new File(imageUri.getPath()));

        builder.error(2131231554);
        builder.noPlaceholder();
        builder.fit();
        builder.noFade();
        builder.into(imageView, null);
    }

    @Override
    public void recycle() {
        // Clears the image so a recycled row does not show the previous message's picture.
        imageView.setImageDrawable(null);

        if (imageView != null) {
            imageView.setOnClickListener(null);
        }
        if (imageView != null) {
            imageView.setOnLongClickListener(null);
        }
    }
}
