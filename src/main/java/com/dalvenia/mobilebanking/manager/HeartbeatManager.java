/*
 * Drives a periodic heartbeat: a timer task ticks every 100 ms, counts a shared millisRemaining
 * down from five minutes, and at zero restarts the count and sends a HeartbeatService request.
 * initialize starts the cycle and sets heartbeatRunning; pause and resume only stop and restart
 * the timer task. cancel also clears heartbeatRunning, so resume does nothing until initialize
 * runs again. A heartbeat response carrying any exception type other than INTERNAL logs the user
 * out.
 */
package com.dalvenia.mobilebanking.manager;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.HeartbeatService;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.task.AsyncTask;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;

public class HeartbeatManager {

    private static HeartbeatManager heartbeatManager;

    private HeartbeatTimer heartbeatTimer;

    /**
     * Outlives individual timer tasks, so pause then resume, and therefore reset, continue from
     * the remaining count; only initialize and a finished countdown set it back to 300000.
     */
    private long millisRemaining;
    private boolean heartbeatRunning = false;

    public static HeartbeatManager getInstance() {
        if (heartbeatManager == null) {
            heartbeatManager = new HeartbeatManager();
        }
        return heartbeatManager;
    }

    private HeartbeatManager() { }

    /**
     * Safe to call if heartbeat is running or not.
     */
    public void initialize() {
        this.millisRemaining = 300000; // 5 minutes
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel(true);
        }
        heartbeatTimer = new HeartbeatTimer();
        heartbeatTimer.execute();
        heartbeatRunning = true;
    }

    public void pause() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel(true);
            heartbeatTimer = null;
        }
    }

    public void resume() {
        if (heartbeatRunning) {
            if (heartbeatTimer == null) {
                heartbeatTimer = new HeartbeatTimer();
                heartbeatTimer.execute();
            }
        }
    }

    public void reset() {
        pause();
        resume();
    }

    public void cancel() {
        heartbeatRunning = false;
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel(true);
            heartbeatTimer = null;
        }
    }

    public boolean isHeartbeatRunning() {
        return this.heartbeatRunning;
    }

    private void doHeartbeatServiceCall() {

        NetworkAsyncTask<Void, Void, CesResponse> task = new NetworkAsyncTask<Void, Void, CesResponse>() {
            @Override
            protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                // request a heartbeat from the service
                HeartbeatService service = new HeartbeatService();
                return service.requestHeartbeat();
            }
            @Override
            protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
                // A null response or a response without an exception leaves the session alone.
                if(networkResponse != null) {
                	//We got anything but INTERNAL error, Log user off the session.
                    if (networkResponse.getException() != null && NetworkCommunicatorExceptionType.INTERNAL != networkResponse.getException().getType()) {
                    	DalveNiaApplication.logout();
                    }
                }
            }
        };
        task.execute();
    }

    private class HeartbeatTimer extends AsyncTask<Void, Void, Void> {

        private long milliInteverval = 100;

        @Override
        protected Void doInBackground(Void... params) {
            while (!isCancelled()) {
                try {
                    // An interrupt is swallowed; the isCancelled check right after stops the loop
                    // without publishing another tick.
                    Thread.sleep(milliInteverval);
                } catch (InterruptedException ie) {
                    // ignored
                }
                if (isCancelled())
                    return null;
                publishProgress();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // Each tick subtracts the 100 ms interval, so a full count from 300000 takes 3000
            // ticks.
            millisRemaining -= milliInteverval;
            if (millisRemaining <= 0) {
                millisRemaining = 300000; // 5 minutes in milliseconds
                doHeartbeatServiceCall();
            }
        }
    }

}
