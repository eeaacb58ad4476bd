/*
 * Receives the outcome of an HTTP request for a shared file and, on success or on error, hands the
 * file's details to the chat fragment. On success the URL comes from the response's
 * FileSharingResult; on error the URL given at construction is used, so the file action runs in
 * both cases.
 */
package app.messages.list;

import logging.Logger;
import app.messaging.db.FileInfo;
import app.messaging.db.FileSharingResult;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class FileActionCallback implements com.evdedex.infra.HttpCallback {
    public final MessagesAdapter adapter;
    public final String fileUrl;
    public final FileInfo fileInfo;
    public final MessagingChatMessage message;

    public FileActionCallback(MessagesAdapter adapter, String fileUrl, FileInfo fileInfo, MessagingChatMessage message) {
        this.adapter = adapter;
        this.fileUrl = fileUrl;
        this.fileInfo = fileInfo;
        this.message = message;
    }

    /**
     * Resolves the sharing type from typeName and calls the fragment's E with the file name,
     * remote path, the message's e value, the local id and the chosen URL.
     */
    public final void performFileAction(String url) {
        FileSharingType fileType;
        FileInfo info = this.fileInfo;
        try {
            // A typeName with no matching constant falls back to UNKNOWN and is logged, so the
            // action still proceeds.
            fileType = FileSharingType.valueOf(info.typeName);
        } catch (IllegalArgumentException e) {
            fileType = FileSharingType.UNKNOWN;
            Logger.error("MessagesAsListAdapter", ErrorCode.ERR_000000F3, "Unknown file sharing type: " + info.typeName, e);
        }
        try {
            // The fragment is cast to i_2; a failing cast or any exception from E is only logged.
            com.evdedex.infra.messaging_ui.fragment.l_2 fragment = adapter.fragment;
            String fileName = info.fileName;
            String remotePath = info.remotePath;
            long messageTime = message.e;
            long localId = info.localId;
            ((com.evdedex.infra.messaging_ui.fragment.i_2) fragment).E(fileType, fileName, remotePath, messageTime, localId, url);
        } catch (Exception e) {
            Logger.error("MessagesAsListAdapter", ErrorCode.ERR_000000F4, "Failed to perform file action.", e);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        performFileAction(fileUrl);
    }

    @Override
    public final void onSuccess(Object response) {
        performFileAction(((FileSharingResult) response).url);
    }
}
