package messaging;

import app.socket.ResponseHandler;

/**
 * Gives the handler for a socket message that answers no request of ours (a notification), by its
 * "type"; null when the type is unknown.
 */
public interface GeneralResponseProvider {
    ResponseHandler getGeneralResponseHandler(String messageType);
}
