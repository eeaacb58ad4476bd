/*
 * Trims locally stored files once their count passes a limit. The result is the number of local
 * URLs in the database for the given file types. When that number exceeds maxFiles, an
 * OldestLocalPathsTask fetches the surplus paths for the target. Those paths are posted as a
 * string list, with the target id, in a Message to the messaging service's g. At or below the
 * limit nothing happens.
 */
package app.messaging;

import app.messaging.db.OldestLocalPathsTask;
import app.messaging.db.FilesDataSource;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import async.AsyncTask;
import logging.Logger;

public final class OldFilesRemovalCallback implements AsyncTask.RequestCallback {
    public final com.evdedex.messaging.background.g_2 messagingService;
    public final List fileTypes;
    public final int maxFiles;
    public final FilesDataSource fileStorage;
    public final String targetId;

    public OldFilesRemovalCallback(com.evdedex.messaging.background.g_2 messagingService, List fileTypes, int maxFiles, FilesDataSource fileStorage, String targetId) {
        this.messagingService = messagingService;
        this.fileTypes = fileTypes;
        this.maxFiles = maxFiles;
        this.fileStorage = fileStorage;
        this.targetId = targetId;
    }

    @Override
    public final void onResult(Object result) {
        Integer localUrlCount = (Integer) result;
        com.evdedex.infra.utils.c_2 ms = this.messagingService;
        Logger.log("FileSharingManager", "removeMultipleOlderFiles: number of localUrl exist in DB: " + String.valueOf(localUrlCount) + " (fileTypeString = " + this.fileTypes + ")");

        if (localUrlCount > this.maxFiles) {
            // Only the surplus is requested: a count of 25 with maxFiles 20 asks
            // OldestLocalPathsTask for 5 paths, leaving 20.
            int filesToRemoveCount = localUrlCount - this.maxFiles;
            String targetId = this.targetId;
            FilesDataSource fileStorage = this.fileStorage;
            OldestLocalPathsTask task = new OldestLocalPathsTask(fileStorage, targetId, this.fileTypes, filesToRemoveCount);
            new Handler(Looper.getMainLooper());
            // The list returned by execute() is put into the Bundle as is, so it has to be an
            // ArrayList of strings for putStringArrayList.
            ArrayList<String> urlsToRemove = (ArrayList) task.execute();

            Logger.log("FileSharingManager", "removeMultipleOlderFiles: going to remove older files: " + urlsToRemove);

            Message msg = Message.obtain();
            Bundle data = new Bundle();
            msg.arg1 = 5;
            data.putStringArrayList("uriList", urlsToRemove);
            data.putString("targetId", targetId);
            msg.setData(data);
            ms.g(msg, 0);
        }
    }
}
