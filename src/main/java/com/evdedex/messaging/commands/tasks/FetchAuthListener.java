/*
 * Waits for one auth state change that decides the fate of a held history query. If authentication
 * completes with a new key, it runs the query. If authentication fails, it marks the dialog as
 * failed and signals the end of its queue. Both branches unregister the listener first, so it acts
 * at most once. Any other transition leaves it registered for the next change.
 */
package com.evdedex.messaging.commands.tasks;

import tasks2.RetryTask;

import android.text.TextUtils;

import app.dialog.AuthData;

import auth.AuthStateObserver;

import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.messaging.TaskExecutionState;

import messaging.send.MessageQuery;

public final class FetchAuthListener implements AuthStateObserver {

    public final MessageQuery fetchTask;
    public final FetchConversationManager.FetchCallback fetchParams;
    public final ConsumerManager consumerManager;

    /**
     * Constructor
     *
     * @param consumerManager source of the auth state changes
     * @param fetchTask       task to be executed
     * @param callback        fetchHistory callback
     * @param handshakeError  not stored by this listener
     */
    public FetchAuthListener(ConsumerManager consumerManager, MessageQuery fetchTask, RetryTask callback, Throwable handshakeError) {
        this.consumerManager = consumerManager;
        this.fetchTask = fetchTask;
        this.fetchParams = callback;
    }

    @Override
    public final void onAuthStateChanged(ConsumerManager.AuthState oldState, ConsumerManager.AuthState newState, AuthData oldAuthData, AuthData newAuthData) {
        // Runs the query only when the state goes from AUTH_IN_PROGRESS to AUTHENTICATED and both
        // auth keys are non-null and different. Re-authenticating with the same key does nothing.
        boolean fetched = oldState.equals(ConsumerManager.AuthState.AUTH_IN_PROGRESS) &
                newState.equals(ConsumerManager.AuthState.AUTHENTICATED) &
                ConsumerManager.getAuthKey(oldAuthData) != null &
                ConsumerManager.getAuthKey(newAuthData) != null &
                !TextUtils.equals(ConsumerManager.getAuthKey(oldAuthData), ConsumerManager.getAuthKey(newAuthData)) ;
        if (fetched) {
            // Unregistering before execute keeps a later state change from running the query a
            // second time.
            consumerManager.unregisterAuthStateObserver(this);
            fetchTask.execute();

        } else if (newState.equals(ConsumerManager.AuthState.AUTH_FAILED)) {
            consumerManager.unregisterAuthStateObserver(this);
            // The failure path reads the query, queue, queue index and conversation from the
            // callback as a RetryTask.
            RetryTask callback = (RetryTask) fetchParams;

            // The dialog is marked FAILURE before the queue end is signalled, with false passed as
            // the last argument.
            FetchConversationManager.dialogStates.put(callback.query.dialogId, TaskExecutionState.FAILURE);
            FetchConversationManager.signalQueueEnd(callback.callback.manager,
                    callback.queue,
                    callback.queueIndex,
                    callback.conversation,
                    false);
        }
    }
}
