/*
 * Binds a consumer file-attachment message row: it hides the text when the message has none,
 * restores attachment details from a saved Bundle, and picks an image for the attachment.
 * setExtras drives the flow: it restores attachment, calls setFileType to set isKnownFileType and
 * placeholderResId, then loads an image either through loadFileImage for a preview URI or through
 * Picasso for the local file. Both image paths read those two fields, so setFileType must run
 * before either load. updateContentDescription builds accessibility text from string resources,
 * the message text, the timestamp and an optional state label, and recycle detaches click
 * listeners and clears the image.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.utils.FileTypeUtils;

import com.squareup.picasso.RequestCreator;

import config.FeatureFlags;

import app.dialog.DialogMessageEvent;

import messaging.response.AppComponent;

import logging.Logger;

import java.io.File;

public final class AmsConsumerFileViewHolder extends AmsConsumerViewHolder {

    /**
     * setExtras calls restoreFromBundle on this without a null check, so it must be assigned
     * before setExtras runs.
     */
    public AttachmentInfo attachment;
    public RelativeLayout container;
    public ImageView messageImage;
    /**
     * Only compared with CONSUMER_DOCUMENT in updateContentDescription, to choose which type word
     * is read out.
     */
    public MessagingChatMessage.MessageType fileMessageType;
    /**
     * Used only for its Context and Theme when loadFileImage creates the vector placeholder.
     */
    public ImageView iconView;

    // Predefined icon for different file types
    public int placeholderResId = 0;
    // Flag to identify when file extension is known
    public boolean isKnownFileType = false;

    public AmsConsumerFileViewHolder(@NonNull View itemView, @NonNull MessagingChatMessage.MessageType messageType) {
        super(itemView, messageType);
    }

    @Override
    public final void applyMessageText(@NonNull String messageText) {
        // The base text logic runs first, and visibility is decided afterwards so the base call
        // cannot override it.
        super.applyMessageText(messageText);
        View textView = this.messageTextView;

        // If this is a message with no text, hide the text view
        if (TextUtils.isEmpty(messageText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setExtras(@Nullable Bundle state, MessagingChatMessage messagingChatMessage) {
        super.setExtras(state, messagingChatMessage);
        AttachmentInfo attachmentInfo = this.attachment;
        // Fields missing from the Bundle come back however restoreFromBundle leaves them, and the
        // checks below treat an empty string as absent.
        attachmentInfo.restoreFromBundle(state);

        Logger.debug("AmsConsumerFileViewHolder", "File type: " + attachmentInfo.fileType);
        // With an empty fileType, the two fields are reset so the type is treated as unknown.
        if (!TextUtils.isEmpty(attachmentInfo.fileType)) {
            setFileType(attachmentInfo.fileType);
        } else {
            isKnownFileType = false;
            placeholderResId = 0;
        }

        // A preview URI takes priority over localUrl. When both are empty, no image is requested
        // and messageImage keeps whatever it already shows.
        if (!TextUtils.isEmpty(attachmentInfo.preview)) {
            loadFileImage(Uri.parse(attachmentInfo.preview));
        } else if (!TextUtils.isEmpty(attachmentInfo.localUrl)) {
            Uri uri = Uri.parse(attachmentInfo.localUrl);
            // A known type returns early with its static icon. For example, fileType "PDF" sets
            // the PDF resource here, and the local file is never decoded.
            if (isKnownFileType && placeholderResId != 0) {
                messageImage.setImageResource(placeholderResId);
                return;
            }
            // Load the local file without the vector placeholder
            Logger.debug("AmsConsumerFileViewHolder", "At setMessageImageNoPlaceholder: " + isKnownFileType + " " + placeholderResId);
            // The URI path is opened as a local File. With noPlaceholder, nothing shows while the
            // file loads, and on failure the generic file resource appears.
            RequestCreator imageRequest = MessageImagePicasso.get(itemView.getContext()).load(new File(uri.getPath()));
            imageRequest.error(2131231554);
            imageRequest.noPlaceholder();
            imageRequest.fit();
            imageRequest.noFade();
            imageRequest.into(messageImage, null);
        }
    }

    @Override
    public final int sendMessage(DialogMessageEvent dialogEvent, MessagingChatMessage.MessageType messageType) {
        // Passes the attachment's fileRowId and a false flag. ToastClickListener shows the
        // returned resource as a toast unless it is -1.
        return AppComponent.getInstance().getMessagingComponents().getSendErrorResId(dialogEvent.eventId, dialogEvent.dialogId, this.attachment.fileRowId, messageType, false);
    }

    @Override
    public final void updateContentDescription() {
        String st;

        String accessibilityTxt;

        String messageText;

        Resources res;
        Context ctx = this.itemView.getContext();
        // With no Context the method does nothing, so descriptions from the previous binding stay
        // in place.
        if (ctx != null) {

            res = ctx.getResources();
            String userMessage = res.getString(2131953760);

            if (this.fileMessageType == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT) {
                messageText = ctx.getResources().getString(2131953719);
            } else {
                messageText = ctx.getResources().getString(2131953732);
            }

            String contentDescription =
                    ctx.getResources().getString(2131953737)
                            + " " +
                    messageText;

            // The state label is only read out when the flag is enabled
            st = "";
            if (FeatureFlags.isEnabled(2131034142) && stateLabel != null) {
                st = stateLabel;
            }
            // Produces "userMessage, typeWord: text, timestamp state". With the flag off, st is
            // empty and the string ends in a trailing space.
            accessibilityTxt = userMessage + ", " + messageText + ": " + this.messageText.getText().toString() + ", " + timestamp + " " + st;

            setAccessibilityText(accessibilityTxt);
            messageImage.setContentDescription(messageText);
            // The error icon gets its own description, a resource string followed by the type
            // word.
            errorIcon.setContentDescription(contentDescription);
        }
    }

    @Override
    public final void recycle() {
        // Listeners are cleared on both the image and its container so a recycled row keeps no
        // click behaviour from the previous message.
        View view = container;
        if (messageImage != null) {
            messageImage.setOnClickListener(null);
        }
        if (view != null) {
            view.setOnClickListener(null);
        }
        if (messageImage != null) {
            messageImage.setOnLongClickListener(null);
        }
        if (view != null) {
            view.setOnLongClickListener(null);
        }
        // Clearing the drawable stops the old attachment image from flashing when the row is
        // rebound.
        messageImage.setImageDrawable(null);
    }

    public final void setFileType(String fileType) {
        // The extension is lowercased first, so "PDF" and "pdf" map alike. A null fileType would
        // throw here, and setExtras only calls this with a non-empty value.
        FileSharingType fileTypeEnum = FileSharingType.getFileTypeFromExtension(fileType.toLowerCase());
        if(FileTypeUtils.isKnownType(fileTypeEnum)) {
            isKnownFileType = true;
            switch (fileTypeEnum) {
                case DOCX:
                    placeholderResId = 2131231542;
                    break;
                case PDF:
                    placeholderResId = 2131231557;
                    break;
                case XLSX:
                    placeholderResId = 2131231572;
                    break;
                case PPTX:
                    placeholderResId = 2131231558;
                    break;
                // Known types outside the four listed get the generic resource, the same one
                // Picasso uses as its error image.
                default:
                    placeholderResId = 2131231554;
                    break;
            }
            return;
        }
        // placeholderResId is not reset here, but every caller checks isKnownFileType as well, so
        // a stale id is ignored.
        isKnownFileType = false;
    }

    public final void loadFileImage(@NonNull Uri uri) {
        VectorDrawableCompat startDrawable;
        try {
            // If the vector placeholder cannot be created, the error is logged and no image is set
            // at all.
            startDrawable = VectorDrawableCompat.create(iconView.getContext().getResources(), 2131231633, iconView.getContext().getTheme());
        } catch (Exception e) {
            Logger.logError("AmsConsumerFileViewHolder", ErrorCode.ERR_00000112, "Failed to set message image: ", e);
            return;
        }

        // Any exception from setting the resource or from the Picasso request is logged rather
        // than thrown into the adapter.
        try {
            if (isKnownFileType && placeholderResId != 0) {
                messageImage.setImageResource(placeholderResId);
            } else {
                RequestCreator imageRequest = MessageImagePicasso.get(itemView.getContext()).load(new File(uri.getPath()));
                imageRequest.error(2131231554);
                imageRequest.placeholder(startDrawable);
                imageRequest.fit();
                imageRequest.noFade();
                imageRequest.into(messageImage, null);
            }
        } catch (Exception e) {
            Logger.logError("AmsConsumerFileViewHolder", ErrorCode.ERR_00000112, "Failed to set message image: ", e);
        }
    }

}
