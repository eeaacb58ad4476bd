package app.socket;

import com.evdedex.infra.network.ServerHosts;
import com.evdedex.infra.network.socket.SocketState;

import java.util.concurrent.TimeUnit;

import logging.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The OkHttp WebSocket of one SocketHandler: opens it with the consumer's token and reports open,
 * messages, closing and failures to the handler. Messages are parsed on the handler's executor.
 */
public final class SocketWrapper extends WebSocketListener {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    public SocketHandler socketHandler;
    public WebSocket webSocket;

    /** Opens the socket; the token goes in the Authorization header. */
    public void connect(String url, String token) {
        if (webSocket != null) {
            Logger.debug("SocketWrapperOK", "connect: already connected");
            return;
        }
        Request.Builder builder = new Request.Builder().url(ServerHosts.url(url));
        if (token != null) {
            builder.addHeader("Authorization", "jwt " + token);
        }
        socketHandler.onStateChanged(SocketState.CONNECTING);
        webSocket = CLIENT.newWebSocket(builder.build(), this);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Logger.debug("SocketWrapperOK", "onOpen");
        socketHandler.executor.post(socketHandler.new OpenTask());
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        socketHandler.executor.post(new SocketResponseTask(socketHandler, text));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Logger.debug("SocketWrapperOK", "onClosing " + code + " " + reason);
        socketHandler.onStateChanged(SocketState.CLOSING);
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Logger.debug("SocketWrapperOK", "onClosed " + code + " " + reason);
        this.webSocket = null;
        socketHandler.onStateChanged(SocketState.CLOSED);
        socketHandler.onDisconnected(code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger.warn("SocketWrapperOK", "onFailure " + t);
        this.webSocket = null;
        socketHandler.onStateChanged(SocketState.ERROR);
        socketHandler.onDisconnected(response != null ? response.code() : 1006, String.valueOf(t.getMessage()));
    }
}
