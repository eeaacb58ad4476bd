/*
 * SocketListener that ignores all events; subclasses may override onStateChange, but onClosed is
 * final and always stays empty.
 */
package app.socket2;

import com.evdedex.infra.network.socket.SocketState;

public class NoOpSocketListener implements SocketListener{
    @Override
    public void onStateChange(SocketState newState) {

    }

    @Override
    public final void onClosed(int code, String reason) {

    }
}
