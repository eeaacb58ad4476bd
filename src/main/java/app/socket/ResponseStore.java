// The messaging socket layer's response store: responseHandlers holds the map of request id to pending
// ResponseHandler, generalResponseProvider the provider of handlers for notifications.
package app.socket;

import java.util.concurrent.ConcurrentHashMap;

import messaging.GeneralResponseProvider;

public final class ResponseStore {
    public ConcurrentHashMap<Long, ResponseHandler> responseHandlers;
    public GeneralResponseProvider generalResponseProvider;
}
