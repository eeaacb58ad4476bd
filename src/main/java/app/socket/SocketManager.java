/*
 * Keeps one socket handler per URL and routes requests to them. The process-wide instance holds a
 * single response store shared by every handler it creates, so a handler registered under a
 * request id is found whichever socket the answer arrives on. Sending a request first registers
 * its response handler, then finds or creates the URL's socket handler and queues the message on
 * that handler's executor. The handler map is guarded by lock; listener lists are guarded by each
 * handler's state manager.
 */
package app.socket;

import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.network.socket.SocketState;

import app.socket2.SocketListener;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages web socket lifecycle and messaging.
 */
public final class SocketManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile SocketManager instance;

    /**
     * Its map is concurrent because entries are added here and removed by response tasks and by
     * close finalization.
     */
    public final ResponseStore eventStore;
    /**
     * A plain HashMap, so every access goes through lock.
     */
    public final HashMap<String, SocketHandler> socketHandlers;
    public SocketHandlerFactory factory;

    public final Object lock = new Object();

    public SocketManager() {
        eventStore = new ResponseStore();
        eventStore.responseHandlers = new ConcurrentHashMap<>();
        // With generalResponseProvider null, a response that has no registered handler finds no
        // general handler either; the messaging controller sets it to its MessageResponseFactory.
        eventStore.generalResponseProvider = null;
        socketHandlers = new HashMap<>();
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second stops two
     * threads from each creating one.
     */
    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null for a null request. Otherwise a response handler, if any, is linked back to its request
     * and stored under the request id, replacing an earlier one for that id; then the URL's
     * handler is returned.
     */
    public SocketHandler getSocketHandler(BaseSocketRequest request) {
        if (request == null) {
            Logger.error("SocketManager", ErrorCode.ERR_0000004A, "can't get SocketHandler with null request");
            return null;
        }
        Logger.debug("SocketManager", "getSocketHandler req id " + request.id);
        ResponseHandler responseHandler = request.getResponseHandler();
        if (responseHandler != null) {
            Logger.debug("SocketManager", "getResponseHandler for request " + request.id + " is not null");
            responseHandler.request = request;
            long requestId = request.id;
            ConcurrentHashMap responseMap = eventStore.responseHandlers;
            responseMap.remove(Long.valueOf(requestId));
            responseMap.put(requestId, responseHandler);
        }
        return getOrCreateSocketHandler(request.getUrl());
    }

    /**
     * Reports INIT both for an unknown URL and for a handler without a state manager; never
     * creates a handler.
     */
    public SocketState getSocketState(String key) {
        synchronized (lock) {
            SocketHandler socketHandler = socketHandlers.get(key);
            if (socketHandler != null) {
                SocketStateManager state = socketHandler.socketState;
                return state == null ? SocketState.INIT : state.getState();
            }
        }
        return SocketState.INIT;
    }

    /**
     * Null for a null or empty URL; otherwise the stored handler, created and stored under lock so
     * two threads asking for one URL get the same instance.
     */
    public SocketHandler getOrCreateSocketHandler(String key) {
        SocketHandler socketHandler;

        if (factory == null) {
            factory = new SocketHandlerFactory();
        }

        if (TextUtils.isEmpty(key)) {
            Logger.error("SocketManager", ErrorCode.ERR_00000049, "Can't obtain socket! url is empty");
            return null;
        }
        synchronized (lock) {
            socketHandler = this.socketHandlers.get(key);
            if (socketHandler == null) {
                // Each new handler receives this manager's shared response store.
                socketHandler = factory.createSocketHandler(eventStore);
                this.socketHandlers.put(key, socketHandler);
            }
        }

        return socketHandler;
    }

    /**
     * Adds a listener that listens to web socket status changes
     *
     * @param key      url of the socket
     * @param listener listens to web socket state changes
     */
    public void addSocketStateListener(String key, SocketListener listener) {
        // Creates the handler if needed, so a listener can be attached before any request; null
        // means the URL was empty.
        SocketHandler socketHandler = getOrCreateSocketHandler(key);
        if (socketHandler != null) {
            SocketStateManager stateManager = socketHandler.socketState;
            stateManager.getClass();
            Logger.info("SocketStateManager", "register SocketStateListener " + listener.hashCode());
            // Same monitor onDisconnected holds while copying the list; a listener already present
            // is skipped, so it is not notified twice.
            synchronized (stateManager) {
                if (!((List) stateManager.listeners).contains(listener)) {
                    ((List) stateManager.listeners).add(listener);
                }
            }
        }
    }

    /**
     * Sends a request via web socket
     *
     * @param request the request to send
     */
    public void sendRequest(BaseSocketRequest request) {
        // The response handler is registered before the message is posted, so an answer cannot
        // arrive ahead of its handler.
        SocketHandler socketHandler = getSocketHandler(request);
        if (socketHandler != null) {
            Logger.info("SocketManager", "Sending request " + request.getRequestName());
            String message = request.getMessage();
            Logger.debug("SocketHandler", "Sending message " + Logger.mask(message));
            // The message is built on the calling thread; the queued task sends it only when OPEN,
            // otherwise it lands in pendingMessages.
            socketHandler.executor.post(socketHandler.new SendMessageTask(message));
        }
    }


    /**
     * Removes a web socket status listener
     *
     * @param key      url of the socket
     * @param listener listener to remove
     */
    public void removeSocketStateListener(String key, SocketListener listener) {
        // Only looks up; an unknown URL does not get a handler created.
        SocketHandler socketHandler;
        synchronized (lock) {
            socketHandler = socketHandlers.get(key);
        }
        if (socketHandler != null) {
            SocketStateManager stateManager = socketHandler.socketState;
            stateManager.getClass();
            Logger.info("SocketStateManager", "unregister SocketStateListener " + listener.hashCode());
            synchronized (stateManager) {
                ((List) stateManager.listeners).remove(listener);
            }
        }
    }


    public static final class SocketHandlerFactory {
        /**
         * Creates a new socket handler object
         *
         * @param responseMap map that contains response handlers
         * @return a new fresh socket handler object
         */
        public static SocketHandler createSocketHandler(ResponseStore responseMap) {
            SocketHandler socketHandler = new SocketHandler();
            socketHandler.closeTimeout = null;
            socketHandler.responseStore = responseMap;
            socketHandler.pendingMessages = new LinkedList();
            if (socketHandler.requestMonitor == null) {
                socketHandler.requestMonitor = new SocketHandler.RequestMonitor();
            }
            if (socketHandler.connectionMonitor == null) {
                socketHandler.connectionMonitor = new SocketHandler.ConnectionMonitor();
            }
            if (socketHandler.responseMonitor == null) {
                socketHandler.responseMonitor = new SocketHandler.ResponseMonitor();
            }
            socketHandler.requestMonitor.getClass();
            // Two separate queues, though both carry the same name: sends and close timeouts go to
            // executor, close finalization to closeExecutor.
            socketHandler.executor = new com.evdedex.infra.utils.DispatchQueue("SocketHandler_Requests");
            socketHandler.requestMonitor.getClass();
            socketHandler.closeExecutor = new com.evdedex.infra.utils.DispatchQueue("SocketHandler_Requests");
            socketHandler.connectionMonitor.getClass();
            SocketStateManager stateHandler = new SocketStateManager();
            stateHandler.listeners = new ArrayList();
            SocketState state = SocketState.INIT;
            stateHandler.state = state;
            socketHandler.socketState = stateHandler;
            socketHandler.responseMonitor.getClass();
            SocketWrapper wrapper = new SocketWrapper();
            wrapper.socketHandler = socketHandler;
            // Runs before socketWrapper is assigned; for INIT, onStateChanged only records and
            // logs the state, as neither the CLOSED nor CLOSING branch runs.
            socketHandler.onStateChanged(state);
            socketHandler.socketWrapper = wrapper;
            return socketHandler;
        }
    }
}
