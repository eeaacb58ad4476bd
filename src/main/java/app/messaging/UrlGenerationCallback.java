/*
 * Receives a generated download URL for a DownloadFileTask. On success it stores the URL in task.c
 * and queues a FileCleanupTask for it. Then, unless DownloadFileTask.a reports true, it passes the
 * result's id/value pair to DownloadFileTask.b. On failure, unless a reports true, it wraps the
 * message in an exception and reports it through task.c.
 */
package app.messaging;

import app.render.FileCleanupTask;

import messaging.response.AppComponent;

import app.messaging.db.FilesDataSource;

import androidx.activity.o_2;
import androidx.activity.compose.d_2;

import com.evdedex.messaging.background.DownloadFileTask;

import network.UrlListener;
import network.UrlResult;
import async.TaskExecutor;

public final class UrlGenerationCallback implements UrlListener {
    public final DownloadFileTask task;

    public UrlGenerationCallback(DownloadFileTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(UrlResult urlResult) {
        final String tag = "DownloadFileTask" + Thread.currentThread();
        d_2.g(new StringBuilder("URL ready!!"), urlResult.url, tag);
        task.c = urlResult.url;
        FilesDataSource filesDataSource = AppComponent.getInstance().messagingComponents.filesDataSource;
        // Cleanup is queued before the a check, so it is queued even when the download goes no
        // further.
        TaskExecutor.execute(new FileCleanupTask(filesDataSource, task.c, task.e, 3));
        if (DownloadFileTask.a(task)) return;
        DownloadFileTask.b(task, urlResult.idValuePair);
    }

    @Override
    public final void onFailure(String errorMessage) {
        if (DownloadFileTask.a(task)) return;
        task.c(new Exception(o_2.c("failed to generate url.", errorMessage)));
    }
}
