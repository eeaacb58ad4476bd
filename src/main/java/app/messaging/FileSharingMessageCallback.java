/*
 * Turns the result of file-sharing preparation into an android.os.Message and posts it to the
 * messaging service through g. The Bundle carries the brand, target, event, original time, file
 * row, local original and thumbnail paths, sharing type and caption. A fresh request id in arg2
 * keys the caller's callback in the service's s map, so the reply can be matched to it.
 */
package app.messaging;

import app.messaging.db.FileSharingResult;

import android.os.Bundle;
import android.os.Message;

import com.evdedex.messaging.background.filesharing.FileSharingType;

import async.AsyncTask;

public final class FileSharingMessageCallback implements AsyncTask.RequestCallback {
    public final com.evdedex.messaging.background.g_2 messagingService;
    public final String brandId;
    public final String targetId;
    public final String eventId;
    public final long originalMessageTime;
    public final long fileRowId;
    public final FileSharingType fileSharingType;
    public final String caption;
    public final com.evdedex.messaging.background.g_2.c_2 callback;

    public FileSharingMessageCallback(com.evdedex.messaging.background.g_2 messagingService, String brandId, String targetId, String eventId, long originalMessageTime, long fileRowId, FileSharingType fileSharingType, String caption, com.evdedex.messaging.background.g_2.c_2 callback) {
        this.messagingService = messagingService;
        this.brandId = brandId;
        this.targetId = targetId;
        this.eventId = eventId;
        this.originalMessageTime = originalMessageTime;
        this.fileRowId = fileRowId;
        this.fileSharingType = fileSharingType;
        this.caption = caption;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        FileSharingResult fileSharingResult = (FileSharingResult) result;
        com.evdedex.messaging.background.g_2 ms = this.messagingService;
        String brandId = this.brandId;
        String targetId = this.targetId;

        Message msg = Message.obtain();
        Bundle data = new Bundle();
        msg.arg1 = 2;
        data.putString("brandId", brandId);
        data.putString("targetId", targetId);
        data.putString("EVENT_ID", this.eventId);
        data.putLong("ORIGINAL_MESSAGE_TIME", this.originalMessageTime);
        data.putLong("fileRowId", this.fileRowId);
        data.putString("ORIGINAL_LOCAL_URI_PATH", fileSharingResult.originalLocalUriPath);
        data.putString("THUMBNAIL_LOCAL_URI_PATH", fileSharingResult.thumbnailLocalUriPath);
        // The sharing type is sent as its ordinal, so the receiver must map it back with the same
        // enum order; reordering FileSharingType constants would change what receivers decode.
        data.putInt("fileSharingType", this.fileSharingType.ordinal());
        data.putString("caption", this.caption);
        msg.setData(data);

        // Takes the current static counter as this request's id and advances it, e.g. w = 7 gives
        // arg2 = 7 and leaves w = 8. The callback is registered under that id before the message
        // is posted, so a reply cannot arrive before its callback exists.
        int requestId = com.evdedex.messaging.background.g_2.w;
        com.evdedex.messaging.background.g_2.w = requestId + 1;
        msg.arg2 = requestId;
        ms.s.put(requestId, this.callback);

        ms.g(msg, 0);
    }
}
