/*
 * Watches socket state changes for one key and turns them into an outcome for the
 * CloseConnectionTask that created it. That task registers the listener before it disconnects. The
 * listener unregisters itself before it reports a final success or error to the task's listener.
 */
package tasks2;

import androidx.annotation.NonNull;

import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

import analytics.ScopeProvider;
import app.socket2.NoOpSocketListener;
import logging.Logger;
import app.socket.SocketManager;

public final class CloseConnectionStateListener extends NoOpSocketListener {

    public final CloseConnectionTask task;
    public final String brandId;

    public CloseConnectionStateListener(@NonNull CloseConnectionTask task, @NonNull String brandId) {
        this.task = task;
        this.brandId = brandId;
    }

    @Override
    public void onStateChange(SocketState state) {
        Logger.v("CloseConnectionTask", "new socket state:" + state.name());

        // states are matched by their declaration position in SocketState
        switch (state.ordinal()) {
            // Positions 4 and 5 count as closed. The listener is removed before reporting, and the
            // elapsed time is measured from the start time that CloseConnectionTask.execute
            // stored.
            case 4:
            case 5:
		SocketManager.getInstance().removeSocketStateListener(brandId, this);
		ScopeProvider.closeConnectionEndTime = System.currentTimeMillis();
		Logger.i("AmsConnectionAnalytics",FlowTags.LOGIN,"CloseConnectionTask: task time = "+(ScopeProvider.closeConnectionEndTime-ScopeProvider.closeConnectionStartTime)+" millis");
                task.listener.onSuccess();
                break;

            // Position 3 is intermediate: the listener stays registered and waits for the next
            // change.
            case 3:
                break;

            // Every other position is a failure, and the state name goes into the error message.
            default:
                SocketManager.getInstance().removeSocketStateListener(brandId, this);
                task.listener.onError(TaskType.CLOSING_SOCKET, LpError.SOCKET, new Exception("Failed to close socket. Current status: " + state.name()));
                break;
        }
    }
}
