/*
 * Handles one incoming socket message: parses it as JSON, picks the handler registered under its
 * reqId, else a general handler for its type, parses the payload and reports the result to the
 * request's listeners. A request-linked handler stays registered until isComplete returns true, so
 * one request can receive several messages; only then is its entry removed from the shared store.
 */
package app.socket;

import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;

import logging.Logger;
import messaging.GeneralResponseProvider;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that handles a single web socket response.
 */
public final class SocketResponseTask implements Runnable {
    public final SocketHandler handler;
    public final String json;

    /**
     * Attaches the given response string to the socket handler object.
     *
     * @param handler socket handler to attach the response
     * @param json    given response JSON string
     */
    public SocketResponseTask(SocketHandler handler, String json) {
        this.handler = handler;
        this.json = json;
    }

    @Override
    public void run() {
        JSONObject response = null;
        try {
            response = new JSONObject(json);
        } catch (JSONException e) {
            Logger.error("SocketHandler", ErrorCode.ERR_00000045, "Error converting response to json object! should never happened!", e);
        }
        // Malformed JSON is logged and the message dropped; no listener hears of it.
        if (response == null) return;

        // get message type
        String msgType = response.optString("type", "AbstractResponse");
        // A missing reqId gives -1; a missing type gives AbstractResponse.
        int reqId = response.optInt("reqId", -1);

        // look up the handler registered for this request, else fall back to a general one
        ResponseStore responseStore = handler.responseStore;
        // Widened to long because the map keys are Long and a boxed Integer never equals one;
        // reqId 42 becomes key 42L, matching a request whose id is 42.
        long requestId = reqId;
        ResponseHandler rh = responseStore.responseHandlers.get(requestId);
        if (rh == null) {
            Logger.debug("FLOW_RESPONSES_ResponseMap", "Getting general response for message type :" + msgType);
            GeneralResponseProvider provider = responseStore.generalResponseProvider;
            // Without a general provider an unmatched message ends as a lost response.
            if (provider == null) {
                rh = null;
            } else {
                rh = provider.getGeneralResponseHandler(msgType);
            }
        } else {
            Logger.debug("FLOW_RESPONSES_ResponseMap", "Found response in map :" + msgType + " requestId = " + requestId);
        }
        String expectedType = rh != null ? rh.getMessageType() : null;
        Logger.debug("FLOW_RESPONSES_", "extractExpectedParsingType expectedType = " + expectedType + " received messageType = " + msgType);
        // On a type mismatch the handler may supply an adapted one; the base adaptToType returns
        // itself.
        if (rh != null && !TextUtils.equals(msgType, expectedType)) {
            rh = rh.adaptToType(msgType);
        }

        Object responseObj = null;
        if (rh != null) {
            try {
                Logger.info("SocketHandler", "Got response = " + msgType + (rh.request != null ? " for request " + rh.request.getRequestName() : ""));

                // Any exception, not only JSONException, is caught and leaves a null result.
                responseObj = rh.parseResponse(response);
            } catch (Exception e) {
                Logger.error("SocketHandler", ErrorCode.ERR_00000046, "Error parsing response!", e);
            }
            // A null result counts as failure; the entry is not removed, and a handler without a
            // request notifies no one.
            if (responseObj == null) {
                //request failed
                if (rh.request != null) {
                    for (Object requestListener : rh.request.listeners) {
                        ((RequestListener) requestListener).onFailure();
                    }
                }
            } else {
                //request succeed
                if (rh.request != null) {
                    for (Object requestListener : rh.request.listeners) {
                        ((RequestListener) requestListener).onSuccess(responseObj);
                    }
                }
                // Asked even without a request, but only a request-linked handler is removed.
                boolean isComplete = rh.isComplete(responseObj);
                if (rh.request != null && isComplete) {
                    long handledId = rh.request.id;
                    ConcurrentHashMap responseMap = handler.responseStore.responseHandlers;
                    // Removal uses the request's own id; the warning covers an entry already gone,
                    // for example removed by close finalization.
                    if (responseMap.containsKey(handledId)) {
                        responseMap.remove(Long.valueOf(handledId));
                        Logger.debug("ResponseMap",
                                "onRequestHandled: " + handledId + ", removing it from map. map = "
                                        + Logger.mask(Arrays.toString(((AbstractMap) responseMap).keySet().toArray())));
                    } else {
                        Logger.warn("ResponseMap",
                                "onRequestHandled NOT IN MAP! " + handledId + ", map = "
                                        + Logger.mask(Arrays.toString(((AbstractMap) responseMap).keySet().toArray())));
                    }
                }
            }
        } else {
            // Unmatched messages are only logged, with their type and reqId.
            Logger.debug("SocketHandler", "Lost response:" + msgType + "(" + reqId + ")");
            Logger.info("SocketHandler", "Got response = " + msgType + ", no response handler");
        }
    }
}
