/*
 * Hosts a NetworkAsyncTask inside a fragment that is kept across activity recreation, and forwards
 * its lifecycle events to the attached activity through TaskCallback with this task's request ID.
 * start builds the task from getTask and runs it at once if the fragment is attached. Otherwise
 * execution waits until onAttach. Detaching clears the callback so events fired in the meantime
 * are dropped, and destroying the fragment cancels the task. The running flag is set by start and
 * cleared on completion, on cancellation, or by a successful cancel call.
 */
package com.dalvenia.mobilebanking.task.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;

public abstract class BaseFragmentTask <Progress, Result extends
        CesResponse> extends Fragment {

    protected boolean running;
    protected int requestId;
    protected TaskCallback<Progress, Result> taskCallback;
    private BaseFragmentTask<Progress, Result>.TaskAsyncTask task;
    private boolean isAttached;
    private boolean isStarting;

    public BaseFragmentTask(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Keep Reference to Activity/Callbacks
        taskCallback = (TaskCallback<Progress, Result>) activity;
        // The cast above throws ClassCastException if the activity does not implement
        // TaskCallback.
        isAttached = true;

        // Runs a task that start created while detached. isStarting is then cleared so a later
        // reattach does not execute it again.
        if (isStarting && task != null) {
            task.execute();
            isStarting = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the task and running state through activity recreation, and
        // onAttach then reconnects the callback.
        setRetainInstance(true);
    }

    public void start() {
        running = true;

        // Each start builds a new task and replaces the reference to any previous one, which is
        // not cancelled first.
        task = getTask();

        if (isAttached) {
            task.execute();
        } else {
            isStarting = true;
        }
    }

    protected abstract TaskAsyncTask getTask();

    public void cancel() {
        // running is cleared only when cancel reports success. With no task yet, it is left
        // unchanged.
        if (task != null && task.cancel(true)) {
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the callback so events from a task that is still running are not sent to a
        // detached activity.
        taskCallback = null;
        isAttached = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancel();
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    protected abstract class TaskAsyncTask extends NetworkAsyncTask<Void,
            Progress, Result> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Every callback hook checks for null, because the fragment may be detached while the
            // task runs.
            if (taskCallback != null) {
                taskCallback.onTaskPreExecute(requestId);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            running = false;
            if (taskCallback != null) {
                taskCallback.onTaskCancel(requestId);
            }
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            super.onProgressUpdate(values);

            if (taskCallback != null && !isCancelled()) {
                taskCallback.onTaskProgressUpdate(requestId, values);
            }
        }

        @Override
        protected Result doNetworkInBackground(Void... params) throws
                Exception {
            // With no activity attached, the task is marked cancelled, and doTaskInBackground is
            // still called below.
            if (taskCallback == null) {
                cancel(true);
            }

            return doTaskInBackground();
        }

        protected abstract Result doTaskInBackground() throws Exception;

        @Override
        protected void onPostNetworkExecute(
                NetworkResponse<Result> networkResponse) {
            super.onPostNetworkExecute(networkResponse);

            // Cleared before the callback, so isRunning is already false inside onTaskPostExecute.
            running = false;
            if (taskCallback != null) {
                taskCallback.onTaskPostExecute(networkResponse, requestId);
            }
        }
    }

}
