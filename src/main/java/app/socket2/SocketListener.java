/*
 * Callback contract for socket state changes and for closure with a code and a reason.
 */
package app.socket2;

import com.evdedex.infra.network.socket.SocketState;

public interface SocketListener {
    void onStateChange(SocketState newState);
    void onClosed(int code, String reason);
}
