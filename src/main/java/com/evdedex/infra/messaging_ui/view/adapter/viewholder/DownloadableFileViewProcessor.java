/*
 * Holds the status icon and saved file state for an item that shows a file being uploaded or
 * downloaded. restoreFromBundle reads the saved fields and picks a flow. If a local file or full
 * image exists, it uses the download flow. Otherwise it uses the upload flow, but only when a
 * preview exists or the item is a consumer document or voice message. Each flow maps a LoadStatus
 * to the abstract hooks showProgress, showCompleted and showNotStarted, or to the fail-icon
 * handling. The animation helpers start an animation only when none is running, and
 * clearFailedState undoes the failed animation and the hidden info icon.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import logging.Logger;
import util.UiUtils;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.MessagingChatMessage;

public abstract class DownloadableFileViewProcessor {
    public final View rootView;
    public final ImageView fileStatusView;
    public String localUrl;
    public String preview;
    public String fileType;
    public final MessagingChatMessage.MessageType messageType;
    /**
     * -1 means no row id has been stored. restoreFromBundle keeps the current value when the
     * bundle has no row id.
     */
    public long fileRowId = -1L;

    public DownloadableFileViewProcessor(View rootView, MessagingChatMessage.MessageType messageType) {
        this.rootView = rootView;
        this.fileStatusView = rootView.findViewById(R.id.imgDownload);
        this.messageType = messageType;

        Logger.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() +" ctor AmsConsumerFileViewHolder. holder hashcode: " + hashCode());
    }

    public final void restoreFromBundle(Bundle saveInstanceState) {
        fileRowId = saveInstanceState.getLong("EXTRA_FILE_ROW_ID", fileRowId);
        // The string fields are reset to null when their keys are missing, so values from an
        // earlier item do not carry over.
        localUrl = saveInstanceState.getString("EXTRA_LOCAL_URL", null);
        preview = saveInstanceState.getString("EXTRA_PREVIEW", null);
        fileType = saveInstanceState.getString("EXTRA_FILE_TYPE", null);
        int uploadStatus;
        // -1 means no status was saved, and then nothing is applied. Any other value is an ordinal
        // into LoadStatus.values().
        if ((uploadStatus = saveInstanceState.getInt("EXTRA_LOAD_STATUS", -1)) > -1) {
            boolean isFullImage = saveInstanceState.getBoolean("EXTRA_FULL_IMAGE_EXISTS", false);
            FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.values()[uploadStatus];
            if (!TextUtils.isEmpty(localUrl) || isFullImage) {
                applyDownloadStatus(loadStatus);
            } else {
                boolean isImage = saveInstanceState.getBoolean("EXTRA_PREVIEW_IMAGE_EXISTS", false);
                // When none of these holds, no status is applied. For example, a voice message
                // with no local URL and no preview still takes the upload flow because of its
                // type.
                if (!TextUtils.isEmpty(preview) || isImage || messageType == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT || messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
                    applyUploadStatus(loadStatus);
                }
            }
        }
    }

    public final void applyUploadStatus(FilesTable.LoadStatus loadStatus) {
        Logger.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() +" applyLoadStatusForUploadFlow " + loadStatus);

        switch (loadStatus) {
            case NOT_STARTED: /* no break */
            case PREVIEW_ERROR:
                showNotStarted();
                break;
            case FAILED:
                // The earlier animation is cleared first, which also shows the info icon for
                // voice. The voice branch below then hides it again, so a failed voice upload ends
                // with the info icon invisible but still taking its space.
                clearFailedState();
                fileStatusView.setVisibility(View.VISIBLE);
                fileStatusView.setImageResource(messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE ? R.drawable.ic_message_fail_voice : R.drawable.ic_message_fail);
                if (messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
                    rootView.findViewById(R.id.imgInfo).setVisibility(View.INVISIBLE);
                }
                break;
            case COMPLETED:
                showCompleted();
                break;
            case UPLOADING: /* no break */
            case DOWNLOADING: /* no break */
            case REQUESTING_URL: /* no break */
            case PROCESSING:
                showProgress();
                break;
            default:
                break;
        }
    }

    public final void applyDownloadStatus(FilesTable.LoadStatus loadStatus) {
        Logger.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() +" applyLoadStatusForUploadFlow " + loadStatus);

        // The status icon is hidden before the switch. For FAILED it stays hidden, and the other
        // cases leave it to the hooks.
        fileStatusView.setVisibility(View.INVISIBLE);
        switch (loadStatus) {
            case NOT_STARTED: /* no break */
            case COMPLETED:
                showCompleted();
                break;
            case FAILED:
                clearFailedState();
                break;
            case UPLOADING: /* no break */
            case DOWNLOADING: /* no break */
            case REQUESTING_URL: /* no break */
            case PROCESSING:
                showProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Subclasses supply these three hooks. Both flows call showProgress and showCompleted, but
     * only the upload flow calls showNotStarted.
     */
    public abstract void showProgress();

    public abstract void showCompleted();

    public abstract void showNotStarted();

    public final void startProgressAnimation() {
        Logger.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() +" startProgressBar mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());

        // A new animation starts only when none is running, so repeated calls do not restart it.
        if (fileStatusView.getAnimation() == null) {
            UiUtils.animateIcon(fileStatusView, R.drawable.ic_upload);
        }
    }

    public final void startFailedAnimation() {
        Logger.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() + " startFailedAnimation mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());

        if (fileStatusView.getAnimation() == null) {
            Animation lp_blink_animation = AnimationUtils.loadAnimation(fileStatusView.getContext(), R.anim.lp_blink_animation);
            // The fail icon is set just before the blink starts. It is skipped when another
            // animation is already running.
            fileStatusView.setImageResource(R.drawable.ic_message_fail_voice);
            fileStatusView.startAnimation(lp_blink_animation);
        }
    }

    public final void clearFailedState() {
        Logger.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() + " startProgressBar mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());

        if (fileStatusView.getAnimation() != null) {
            fileStatusView.clearAnimation();
        }

        // This makes the info icon visible again after the FAILED upload case hid it for voice
        // items.
        if (messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
            rootView.findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
        }
    }
}
