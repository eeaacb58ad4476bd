package com.dalvenia.mobilebanking.listener;

import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;

/**
 * A class to abstract callbacks from AsyncTasks into the containing Activity/ Fragment.
 */
public interface TaskCallback<Progress, Result extends CesResponse> {

    /**
     * Called just before the task is executed so progress wheels, etc. can be
     * started in the UI. The <code>taskId</code> argument is included for the organizing and
     * cancelling of tasks.
     */
    void onTaskPreExecute(int taskId);

    /**
     * Called with the values the task identified by taskId publishes while running. They are of
     * the task's Progress type.
     */
    void onTaskProgressUpdate(int taskId, Progress... values);

    /**
     * Called with the results returned by the executed Task. The <code>taskId</code> argument is
     * included for the organizing and cancelling of tasks.
     */
    void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<Result> callback, int taskId);

    /**
     * Called with the <code>taskId</code> of the AsyncTask that was canceled.
     */
    void onTaskCancel(int taskId);
}
