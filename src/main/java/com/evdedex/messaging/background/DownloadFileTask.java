/*
 * Tracks one file download, from requesting its URL through the transfer, and keeps a load status
 * that setLoadStatus passes on to storage. requestDownloadUrl asks for a URL either over HTTP,
 * using the last path segment of the file URL, or over the socket, using the file URL as the file
 * id; both paths hand this task to a callback. downloadFromSwift fetches task.downloadUrl, so that
 * field must be set before it is called. onDownloadFailed records FAILED or TOKEN_EXPIRED and,
 * when a listener is attached, either passes session errors to ChallengeData.handleFailure or
 * removes the task from pending downloads and reports the error. Subclasses supply parseUrl to
 * extract the URL from a raw response.
 */
package com.evdedex.messaging.background;

import messaging.response.AppComponent;
import app.messaging.db.FilesDataSource;
import app.messaging.db.LoadMessageTask;
import db.SetFileStatusTask;
import download.DownloadListener;
import app.messaging.DownloadUriCallback;
import app.messaging.UrlGenerationCallback;
import files.FileInfo;
import app.ui.util.UiHelpers;
import logging.Logger;
import app.requests2.GetUrlForDownloadRequest;
import app.socket.SocketManager;
import tasks.AsyncTask;
import tasks.TaskExecutor;

import androidx.camera.camera2.internal.A_2;

import com.evdedex.api.response.model.IdValuePair;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.network.http.HttpException;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.network.http.DownloadRequest;
import com.evdedex.messaging.network.http.HttpGetForDownloadRequest;

import java.util.List;

/**
 * Generate url for download
 */
public abstract class DownloadFileTask {

    private static final String TAG = "DownloadFileTask";

    public final FileInfo fileInfo;
    /**
     * Copied from fileInfo at construction. A value of -1 means the file has no row of its own,
     * which switches setLoadStatus to the message-row path.
     */
    public final long fileRowId;
    /**
     * Starts at NOT_STARTED. Change it through setLoadStatus so that storage follows the new
     * value.
     */
    public FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.NOT_STARTED;
    public String downloadUrl;
    /**
     * onDownloadFailed casts this to AlertBannerModifierLambda, so any listener set here must be
     * of that type.
     */
    public DownloadListener listener;

    public DownloadFileTask(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
        this.fileRowId = fileInfo.fileRowId;
    }

    /**
     * True only for FAILED; TOKEN_EXPIRED and every other status count as not failed.
     */
    public static boolean isFailed(DownloadFileTask task) {
        return task.loadStatus == FilesTable.LoadStatus.FAILED;
    }

    public abstract String parseUrl(byte[] response);

    /**
     * Marks the task DOWNLOADING before the request is sent, then builds the request from the
     * task's downloadUrl, conversation id and headers. returnIfNeeded is passed through unchanged,
     * and the AlertBannerLambda callback is given the task.
     */
    public static void downloadFromSwift(DownloadFileTask task, IdValuePair returnIfNeeded) {
        Logger.info(TAG + Thread.currentThread(), "Downloading from swift..");
        task.setLoadStatus(FilesTable.LoadStatus.DOWNLOADING);

        DownloadRequest c2sDownloadRequest = new DownloadRequest();
        c2sDownloadRequest.url = task.downloadUrl;
        c2sDownloadRequest.returnIfNeeded = returnIfNeeded;
        c2sDownloadRequest.callback = new AlertBannerLambda(task);
        c2sDownloadRequest.conversationId = task.fileInfo.conversationId;
        c2sDownloadRequest.headers = (List) task.fileInfo.headers.headers;
        c2sDownloadRequest.execute();
    }

    public static class SwiftException extends Exception {
        public SwiftException(Throwable ex) {
            super(ex);
        }
    }

    /**
     * The status is set before any listener is notified. In the listener path, a SwiftException is
     * tested through its wrapped cause, while any other exception is tested directly.
     */
    public final void onDownloadFailed(Throwable exception) {
        Logger.error(TAG, "onDownloadFailed. ", exception);
        if (UiHelpers.isInvalidSessionError(exception)){
            setLoadStatus(FilesTable.LoadStatus.TOKEN_EXPIRED);
        }else {
            setLoadStatus(FilesTable.LoadStatus.FAILED);
        }
        if (listener != null) {
            AlertBannerModifierLambda lambda = (AlertBannerModifierLambda) listener;
            if (exception instanceof SwiftException) {
                SwiftException e = (SwiftException) exception;
                if (UiHelpers.isInvalidSessionError(e.getCause())) {
                    // With an invalid session, the task goes to handleFailure along with the
                    // account's token, looked up by accountId and fileName, and is not removed
                    // from pendingDownloads here.
                    ChallengeData.handleFailure(lambda.challenge, e, lambda.challenge.messagingController.accountsController.lookup(lambda.accountId, lambda.fileName).token.get(), this);
                } else {
                    // Removes the task from pendingDownloads first, so it is gone before onFailure
                    // and refresh run.
                    lambda.challenge.pendingDownloads.remove(this);
                    lambda.challenge.listeners.e(lambda.rowId).onFailure(exception);
                    lambda.challenge.listeners.i(lambda.rowId);
                    lambda.challenge.refresh();
                }
            } else
            if (UiHelpers.isInvalidSessionError(exception)){

                // On this branch, a non-Swift session error is cast to HttpException, so such
                // errors must arrive as HttpException.
                HttpException e = (HttpException) exception;
                ChallengeData.handleFailure(lambda.challenge, e, lambda.challenge.messagingController.accountsController.lookup(lambda.accountId, lambda.fileName).token.get(), this);

            } else {
                lambda.challenge.pendingDownloads.remove(this);
                lambda.challenge.listeners.e(lambda.rowId).onFailure(exception);
                lambda.challenge.listeners.i(lambda.rowId);
                lambda.challenge.refresh();
            }
            Logger.warn("FileSharingManager", "onDownloadFailed: Download Failed!. " +
                    "exception = ", exception);
        }
    }

    /**
     * The field changes at once, and the storage work is queued afterwards, so reading loadStatus
     * gives the new value before storage reflects it.
     */
    public final void setLoadStatus(FilesTable.LoadStatus status) {
        this.loadStatus = status;
        Logger.info(TAG + Thread.currentThread(), "set file status: " + status + " mFileRowId = " + fileRowId);
        if (fileRowId != -1) {
            FilesDataSource filesDataSource = AppComponent.get().messagingComponents.filesDataSource;
            // Copies the current status and row id into locals, so the queued task carries the
            // values from this call.
            FilesTable.LoadStatus loadStatus = this.loadStatus;
            long rowId = fileRowId;
            A_2 callback = new A_2(6, this);
            TaskExecutor.execute(new SetFileStatusTask(filesDataSource, loadStatus, rowId, callback));
        } else {
            // no file row: the status goes through the message row instead
            AmsMessages amsMessages0 = AppComponent.get().messagingComponents.amsMessages;
            FileInfo fileInfo0 = fileInfo;
            long rowId = fileInfo0.messageRowId;
            new AsyncTask<>(new LoadMessageTask(amsMessages0, rowId, fileInfo0.fileRowId)).execute();
        }
    }

    public final void requestDownloadUrl(boolean isHttp) {
        if (isHttp) {
            setLoadStatus(FilesTable.LoadStatus.REQUESTING_URL);
            String fileUrl = fileInfo.fileUrl;
            // A missing or empty file URL ends the attempt at FAILED without sending any request,
            // right after REQUESTING_URL was set.
            if (fileUrl == null || fileUrl.isEmpty()) {
                setLoadStatus(FilesTable.LoadStatus.FAILED);
            } else {
                // For example, "files/123/report.pdf" becomes "report.pdf". A value with no slash
                // is used whole, and a trailing slash leaves an empty id.
                String uuid = fileUrl;
                //keep only the part after the last slash
                if (uuid.contains("/")) {
                    uuid = uuid.substring(uuid.lastIndexOf("/") + 1);
                }
                HttpGetForDownloadRequest request = new HttpGetForDownloadRequest(AppComponent.get().messagingComponents, fileInfo.accountId, fileInfo.token, uuid, new DownloadUriCallback(this));
                request.execute();
            }
        } else {
            setLoadStatus(FilesTable.LoadStatus.REQUESTING_URL);

            Logger.info(TAG + Thread.currentThread(), "generateUrlRunnable");

            SocketManager socketManager = SocketManager.getInstance();
            GetUrlForDownloadRequest request = new GetUrlForDownloadRequest(AppComponent.get().messagingComponents, fileInfo.accountId, new UrlGenerationCallback(this));
            // On the socket path, the full fileUrl is sent as the file id, with no path segments
            // removed.
            request.fileId = fileInfo.fileUrl;
            socketManager.sendRequest(request);
        }
    }
}
