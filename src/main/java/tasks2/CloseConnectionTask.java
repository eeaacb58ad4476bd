/*
 * Closes the socket for a brand. It reports success at once when the socket is not open,
 * connecting or closing, and otherwise hands completion to a CloseConnectionStateListener.
 */
package tasks2;

import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.messaging.controller.a_2;

import analytics.ScopeProvider;
import logging.Logger;
import app.socket.SocketManager;

public final class CloseConnectionTask extends NamedTask {

    public a_2 controller;

    @Override
    public String taskName() {
        return "CloseConnectionTask";
    }

    @Override
    public void execute() {
        Logger.d("CloseConnectionTask", "Running close socket task...");
	ScopeProvider.closeConnectionStartTime = System.currentTimeMillis();
        // This value is the key for every SocketManager call here, and the state listener also
        // uses it to unregister.
        String pageId = controller.d(this.brandId);
        SocketState socketState = SocketManager.getInstance().getSocketState(pageId);
        Logger.v("CloseConnectionTask", "Current socket state: " + socketState);
        switch (socketState) {
            case OPEN:
            case CONNECTING:
            case CLOSING:
                // The listener is added before disconnect so that a state change caused by the
                // disconnect call is not missed.
                SocketManager.getInstance().addSocketStateListener(pageId, new CloseConnectionStateListener(this, pageId));
                SocketManager.getInstance().disconnect(pageId);
                break;
            default:
                listener.onSuccess();
                break;
        }
    }
}
