/*
 * Receives the outcome of URL generation for a DownloadFileTask. On success it stores the URI path
 * in task.c and queues a FileCleanupTask for that path. Then, unless DownloadFileTask.a reports
 * true, it passes the temp_url_sig and temp_url_expires query values to DownloadFileTask.b. On
 * error, unless a reports true, it reports through task.c, passing invalid-session errors
 * unchanged and wrapping all others.
 */
package app.messaging;

import app.render.FileCleanupTask;

import messaging.response.AppComponent;

import app.messaging.db.FilesDataSource;

import android.net.Uri;

import app.ui.util.UiHelpers;

import com.evdedex.messaging.background.DownloadFileTask;

import async.TaskExecutor;

public final class DownloadUriCallback implements com.evdedex.infra.HttpCallback {
    public final DownloadFileTask task;

    public DownloadUriCallback(DownloadFileTask task) {
        this.task = task;
    }

    @Override
    public final void onError(Throwable t) {
        Exception e = (Exception) t;
        if (DownloadFileTask.a(task)) return;
        if (UiHelpers.isInvalidSessionError(e)) {
            task.c(e);
        } else {
            task.c(new Exception("failed to generate url. " + e.toString()));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Uri uri = (Uri) result;
        task.c = uri.getPath();
        FilesDataSource filesDataSource = AppComponent.getInstance().messagingComponents.filesDataSource;
        // Cleanup is queued before the a check, so it happens even when the download goes no
        // further.
        TaskExecutor.execute(new FileCleanupTask(filesDataSource, task.c, task.e, 3));
        if (DownloadFileTask.a(task)) return;
        com.evdedex.api.response.model.i_2 pair = new com.evdedex.api.response.model.i_2();
        pair.a = uri.getQueryParameter("temp_url_sig");
        pair.b = uri.getQueryParameter("temp_url_expires");
        DownloadFileTask.b(task, pair);
    }
}
