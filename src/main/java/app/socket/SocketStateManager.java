package app.socket;

import com.evdedex.infra.network.socket.SocketState;

import java.util.ArrayList;
import java.util.List;

import app.socket2.SocketListener;
import logging.Logger;

/**
 * State of one socket and the listeners told when it changes (the socket role of the merged class
 * B4.SocketStateManager).
 */
public final class SocketStateManager {
    public List<SocketListener> listeners = new ArrayList<>();
    public SocketState state = SocketState.INIT;

    public synchronized SocketState getState() {
        return state;
    }

    /**
     * Setting the current state again only logs. Listeners are called on a snapshot, so one that
     * unregisters itself does not disturb the loop.
     */
    public synchronized void setState(SocketState socketState) {
        if (state == socketState) {
            Logger.debug("SocketStateManager", "Request state and current state are equal");
            return;
        }
        Logger.debug("SocketStateManager", "new socket state " + socketState.name());
        state = socketState;
        for (SocketListener listener : new ArrayList<>(listeners)) {
            listener.onStateChange(socketState);
        }
    }
}
