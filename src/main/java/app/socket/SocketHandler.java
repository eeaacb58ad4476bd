package app.socket;

import com.evdedex.infra.network.socket.SocketState;

import app.socket2.SocketListener;
import logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.WebSocket;

/**
 * Handles a web socket connection and delegates the proper messages.
 */
public final class SocketHandler implements SocketConnection {
    public com.evdedex.infra.utils.DispatchQueue executor;
    public com.evdedex.infra.utils.DispatchQueue closeExecutor;
    public Runnable closeTimeout;
    public ResponseStore responseStore;

    public RequestMonitor requestMonitor;
    public ConnectionMonitor connectionMonitor;
    public ResponseMonitor responseMonitor;

    public SocketStateManager socketState;
    public SocketWrapper socketWrapper;
    public LinkedList pendingMessages;

    @Override
    public void disconnect() {
        Logger.debug("SocketHandler", "disconnect");
        // The disconnect work is posted to executor instead of running on the calling thread.
        executor.post(new DisconnectTask());
    }

    @Override
    public void onDisconnected(int code, String reason) {
        SocketStateManager stateHandler = socketState;
        stateHandler.getClass();
        Logger.debug("SocketStateManager", "onDisconnected, reason " + reason + " code " + code);
        // Listeners are copied first so one that unregisters itself during onClosed cannot break
        // the iteration.
        synchronized (stateHandler) {
            ArrayList arrayList = new ArrayList((List) stateHandler.listeners);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((SocketListener) it.next()).onClosed(code, reason);
            }
        }
    }

    @Override
    public void onStateChanged(SocketState newState) {
        // A null state manager is treated as a closed connection, and the change is dropped.
        if (socketState == null) {
            Logger.debug("SocketHandler", "Can't change socket state. Connection is closed.");
            return;
        }
        Logger.debug("SocketHandler", "onStateChanged newState " + newState.name());
        // The new state is stored before the switch, so queued send tasks see it.
        socketState.setState(newState);
        switch (newState) {
            case CLOSED:
                Runnable task = closeTimeout;

                // Reaching CLOSED makes the CLOSING fallback unnecessary, so the pending timeout
                // goes to executor.remove and is forgotten.
                if (task != null) {
                    executor.remove(task);
                    closeTimeout = null;
                }

                // The close work runs on closeExecutor, not on the executor that carries messages.
                closeExecutor.post(new FinalizeCloseTask());
                break;
            case CLOSING:
                // Execute close task on timeout if onClosed callback has not been called yet. A close
                // the device starts says CLOSING twice (its own, then the server's answer): the one
                // timeout stays, which CLOSED cancels (a second one would close the next socket).
                if (closeTimeout != null) break;
                closeTimeout = new FinalizeCloseTask();
                // The fallback fires 5000 ms (5 s) after CLOSING if CLOSED has not arrived by
                // then.
                executor.postDelayed(closeTimeout, 5000L);
                break;
        }
    }

    /**
     * Task that sends a message over the web socket,
     * or queues it while the socket is not open.
     */
    public final class SendMessageTask implements Runnable {
        public final String message;

        /**
         * Creates a new send message task
         *
         * @param message message to send
         */
        public SendMessageTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            // The state is read when the task runs on the executor, not when it was queued.
            if (socketState.getState() == SocketState.OPEN) {
                Logger.debug("SocketHandler", "Sending data: " + Logger.mask(message));
                SocketWrapper wrapper = socketWrapper;
                wrapper.getClass();
                Logger.debug("SocketWrapperOK", "Socket send " + Logger.mask(message));
                WebSocket webSocket = wrapper.webSocket;
                // With no WebSocket the message is neither sent nor queued.
                if (webSocket != null) {
                    webSocket.send(message);
                }
            } else {
                Logger.warn("SocketHandler", "Ignoring message(" + socketState.getState() + ") " + Logger.mask(message));
                // A message sent while the socket is not OPEN is kept in pendingMessages instead
                // of being sent.
                pendingMessages.add(message);
                Logger.debug("SocketHandler", "addPendingMessage to list: " + Logger.mask(message));
            }
        }
    }

    /**
     * Closes the socket with the normal-closure code (1000); the handler sees CLOSING first. Without
     * an open socket nothing happens.
     */
    public final class DisconnectTask implements Runnable {
        @Override
        public void run() {
            Logger.debug("SocketWrapperOK", "Socket disconnect was called");
            if (socketWrapper.webSocket != null) {
                onStateChanged(SocketState.CLOSING);
                socketWrapper.webSocket.close(1000, "Disconnected by device");
            }
        }
    }

    /**
     * Ends the closing phase: the state becomes CLOSED (if it is not already), and the queued
     * messages are dropped, since the server never received them. The requests still waiting for
     * their answer are lost with the socket: each handler hears of it (onSent) and is unregistered.
     */
    public final class FinalizeCloseTask implements Runnable {
        @Override
        public void run() {
            if (socketState == null) {
                Logger.debug("SocketHandler", "Can't finalizeClosing. Connection is closed.");
                return;
            }
            socketState.setState(SocketState.CLOSED);
            pendingMessages.clear();
            java.util.Map<?, ?> waiting = responseStore.responseHandlers;
            for (Object requestId : waiting.keySet()) {
                ResponseHandler handler = (ResponseHandler) waiting.remove(requestId);
                if (handler != null) {
                    handler.onSent();
                }
            }
        }
    }

    /** The socket is open: the state becomes OPEN and the messages queued meanwhile are sent in order. */
    public final class OpenTask implements Runnable {
        @Override
        public void run() {
            onStateChanged(SocketState.OPEN);
            while (!pendingMessages.isEmpty()) {
                String message = (String) pendingMessages.removeFirst();
                if (socketWrapper.webSocket != null) {
                    Logger.debug("SocketHandler", "Sending pending data: " + Logger.mask(message));
                    socketWrapper.webSocket.send(message);
                }
            }
        }
    }

    public static final class ResponseMonitor {
    }

    public static final class RequestMonitor {
    }

    public static final class ConnectionMonitor {
    }

}
