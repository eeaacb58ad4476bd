// The messaging socket layer's response store: responseHandlers holds the map of request id to pending
// ResponseHandler, generalResponseProvider the provider of handlers for notifications
// (messaging.GeneralResponseProvider).
package app.socket;

public final class ResponseStore {
    public Object responseHandlers;
    public Object generalResponseProvider;
}
