/*
 * Wraps a background network call so that every outcome reaches subclasses as a NetworkResponse
 * holding a CesResponse result, a NetworkCommunicatorException, or both. doInBackground runs
 * doNetworkInBackground and turns any thrown exception into the shared encounteredException field,
 * which finish and onPostExecute read later. finish hands any response that carries pending
 * actions to PendingActionManager. It completes only when its callback task reports back, possibly
 * with a replacement result or a new exception. onPostExecute then resets the heartbeat and
 * delivers the wrapped outcome to onPostNetworkExecute, or null when there is neither a result nor
 * an error.
 */
package com.dalvenia.mobilebanking.task;

import com.dalvenia.mobilebanking.manager.HeartbeatManager;
import com.dalvenia.mobilebanking.manager.PendingActionManager;
import com.dalvenia.mobilebanking.model.PendingAction;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.network.communicator.PendingActionServicesCommunicator;
import com.dalvenia.mobilebanking.util.ErrorUtil;

import java.io.IOException;
import java.util.List;

/**
 * Custom Asynctask that will handle the communicator exceptions for each Device Services Call.
 */
public abstract class NetworkAsyncTask <Params, Progress, Result extends CesResponse> extends
        AsyncTask<Params, Progress, Result> {

    /**
     * Set on the background thread or in the pending-action callback, and read in onPostExecute.
     * It stays null on success, which is how a successful call is told apart from a failed one.
     */
    private NetworkCommunicatorException encounteredException;

    /**
     * Final, so subclasses supply work only through doNetworkInBackground. The returned result is
     * null whenever an exception was caught.
     */
    @Override
    protected final Result doInBackground(Params... params) {
        Result result = null;

        try {
            result = doNetworkInBackground(params);
        } catch (NetworkCommunicatorException ce) {
            encounteredException = ce;
        } catch (Exception e) {
            // Other Exception in doInBackground
            encounteredException = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.CONNECTION);
            // Any exception other than a communicator one is reported as a CONNECTION failure. Its
            // localized message becomes the status code and the exception is kept as the original,
            // so an exception whose message is "X" gets status code "X".
            encounteredException.setStatusCode(e.getLocalizedMessage());
            encounteredException.setOriginalException(e);
        }

        // The error is passed to ErrorUtil here, on the background thread, before the result is
        // returned.
        if (encounteredException != null) {
            ErrorUtil.handleException(encounteredException);
        }

        return result;
    }

    /**
     * Subclasses make the blocking call here. Anything it throws is caught by doInBackground and
     * never reaches the caller.
     */
    protected abstract Result doNetworkInBackground(Params... params) throws Exception;

    /**
     * Intercept finish to deal with PendingActions before returning the allotted response
     */
    @Override
    protected void finish(Result result) {
        try {

            List<PendingAction> pendingActions = result.getPendingActions();
            // Only a non-empty list delays completion. A null or empty list falls through to the
            // else branch and finishes at once.
            if (pendingActions != null && pendingActions.size() > 0) {

                // super.finish is not called here but from the callback's onPostExecute, so this
                // task's onPostExecute runs only after that callback task completes.
                PendingActionManager.getInstance().addPendingActions(pendingActions,
                        new AsyncTask<List<? extends Object>, Void, Object>() {
                            @Override
                            protected Object doInBackground(List<? extends Object>... objects) {
                                // Only the last element of the first list argument decides the
                                // outcome, and with no argument or an empty list the outcome is
                                // null. For a list [a, b, c] the callback sees c.
                                return objects.length > 0 && objects[0].size() > 0 ?
                                        objects[0].get(objects[0].size() - 1) : null;

                            }

                            @Override
                            protected void onPostExecute(Object object) {
                                // A null outcome finishes with a null result and adds no
                                // exception, so onPostExecute reports null unless an exception was
                                // already stored.
                                if(object==null)
                                {
                                    NetworkAsyncTask.super.finish(null);
                                }
                                else if(object instanceof NetworkCommunicatorException)
                                {
                                    encounteredException = (NetworkCommunicatorException) object;
                                    NetworkAsyncTask.super.finish(null);
                                }
                                else if(object instanceof Exception)
                                {
                                    // Any other exception is wrapped the same way doInBackground
                                    // wraps failures that are not communicator exceptions.
                                    encounteredException = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.CONNECTION);
                                    encounteredException.setStatusCode(((Exception)object).getLocalizedMessage());
                                    encounteredException.setOriginalException((Exception)object);
                                    NetworkAsyncTask.super.finish(null);
                                }
                                else
                                {
                                    try {
                                        // Any other outcome must be a
                                        // PendingActionServicesCommunicator, or this cast throws
                                        // ClassCastException.
                                        PendingActionServicesCommunicator communicator = (PendingActionServicesCommunicator) object;
                                        // The communicator's response is parsed into the same
                                        // class as the original result, so subclasses still
                                        // receive their declared type. On this path the original
                                        // result is replaced.
                                        Result communicatorResult = (Result) communicator.getResponseObject(null, result.getClass());
                                        NetworkAsyncTask.super.finish(communicatorResult);
                                    } catch (IOException e) {
                                        encounteredException = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.CONNECTION);
                                        encounteredException.setStatusCode(e.getLocalizedMessage());
                                        encounteredException.setOriginalException(e);
                                        NetworkAsyncTask.super.finish(null);
                                    }
                                }
                            }
                        });

                // Called after addPendingActions, so the pending actions and their callback are
                // registered before the response is handed over.
                PendingActionManager.getInstance().addNetworkResponse(result);

            } else {
                // No PendingAction operation needed, proceed to finish
                super.finish(result);
            }
        } catch (NullPointerException ne) {
            // A null result raises an NPE above; finish with the result as is.
            super.finish(result);
        }
    }

    /**
     * Intercept onPostExecute to digest results and notify the required parties
     */
    @Override
    protected final void onPostExecute(Result result) {
        // The pending-action step in finish has already run by now and may have replaced the
        // result.
        super.onPostExecute(result);

        // This case arises from a null return by doNetworkInBackground or a null callback outcome.
        // Subclasses then get a null NetworkResponse, not an empty wrapper.
        if (result == null && encounteredException == null) {
            onPostNetworkExecute(null);
        } else {
            // Result or exception available
            HeartbeatManager.getInstance().reset();

            // Build and send response
            NetworkResponse<Result> networkResponse = new NetworkResponse<>();
            // When an exception was caught in doInBackground, the result is null, because it is
            // only assigned on success.
            networkResponse.setResult(result);
            networkResponse.setException(encounteredException);

            onPostNetworkExecute(networkResponse);
        }
    }

    /**
     * Empty hook. Overrides receive null or a wrapper, as decided in onPostExecute.
     */
    protected void onPostNetworkExecute(NetworkResponse<Result> networkResponse) {

    }

    ///////////////////////////////
    /// NETWORKRESPONSE MODEL /////
    ///////////////////////////////

    /**
     * Wrapper for the returned result, meant for streamlining the error handling as well
     */
    public static class NetworkResponse<Result extends CesResponse> {
        /**
         * Null when the call failed or returned nothing.
         */
        private Result result;
        private NetworkCommunicatorException exception;

        public NetworkResponse() {
        }

        /**
         * Each single-argument constructor sets only one field and leaves the other null.
         */
        public NetworkResponse(Result result) {
            this.result = result;
        }

        public NetworkResponse(NetworkCommunicatorException exception) {
            this.exception = exception;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public NetworkCommunicatorException getException() {
            return exception;
        }

        public void setException(NetworkCommunicatorException exception) {
            this.exception = exception;
        }
    }
}
