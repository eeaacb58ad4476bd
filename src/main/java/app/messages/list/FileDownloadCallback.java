/*
 * HTTP callback that asks the adapter's fragment to open a shared file once a download attempt
 * ends. On success the path comes from the DialogInfo result; on failure it falls back to the path
 * given at construction. Exceptions while dispatching are logged rather than thrown.
 */
package app.messages.list;

import app.messaging.db.DialogInfo;
import app.messaging.db.FileSharingResult;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;

import logging.Logger;

public final class FileDownloadCallback implements com.evdedex.infra.HttpCallback {

    public final MessagesAdapter adapter;

    public final String fallbackPath;

    public final FileSharingResult file;

    public final MessagingChatMessage chatMessage;

    public FileDownloadCallback(MessagesAdapter messagesAdapter, String fallbackPath, FileSharingResult fileSharingResult, MessagingChatMessage messagingChatMessage) {
        this.adapter = messagesAdapter;
        this.fallbackPath = fallbackPath;
        this.file = fileSharingResult;
        this.chatMessage = messagingChatMessage;
    }

    /**
     * The file type comes from the lower-cased extension, so "PDF" and "pdf" map alike. A null
     * extension throws inside the try and ends in the log call below.
     */
    public final void performFileAction(String path) {
        try {
            ((com.evdedex.infra.messaging_ui.fragment.i_2) this.adapter.fragment).E(FileSharingType.getFileTypeFromExtension(this.file.extension.toLowerCase()), this.file.localPath, this.file.remotePath, this.chatMessage.e, this.file.fileId, path);
        } catch (Exception e) {
            Logger.error("MessagesAsListAdapter", ErrorCode.ERR_000000F2, "Failed to perform file action.", e);
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Failure is not surfaced to the user here; the file action still runs with the fallback
        // path.
        performFileAction(this.fallbackPath);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to DialogInfo outside the try, so a result of another type throws
        // ClassCastException to the caller.
        performFileAction(((DialogInfo) result).path);
    }
}
