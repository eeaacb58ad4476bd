/*
 * Socket task callback that reacts the same way to success and error: each queues a new
 * InstallationTask on TaskExecutor, built from the manager's AmsMessages with 1 and true.
 */
package com.evdedex.messaging.commands.tasks;

import tasks2.SocketTaskCallback;

import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.model.AmsMessages;

import executor.TaskExecutor;

import fragment.installations.InstallationTask;

public final class FetchHistoryCallback implements SocketTaskCallback {
    public final FetchConversationManager manager;

    public FetchHistoryCallback(FetchConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess() {
        AmsMessages amsMessages = manager.components.amsMessages;
        TaskExecutor.execute(new InstallationTask(1, amsMessages, true));
    }

    /**
     * The task type and throwable are ignored, so a failed socket task does the same follow-up
     * work as a successful one.
     */
    @Override
    public final void onError(SocketTaskType taskType, Throwable t) {
        AmsMessages amsMessages = manager.components.amsMessages;
        TaskExecutor.execute(new InstallationTask(1, amsMessages, true));
    }
}
