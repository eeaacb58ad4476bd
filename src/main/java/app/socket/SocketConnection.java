package app.socket;

import com.evdedex.infra.network.socket.SocketState;

/** What the WebSocket reports to its handler, and how the handler closes it. */
public interface SocketConnection {
    void disconnect();

    void onDisconnected(int code, String reason);

    void onStateChanged(SocketState newState);
}
