package com.evdedex.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.evdedex.infra.model.types.ChatState;

import evdedex.request.AbstractRequest;
import response.JsonResponse;

/**
 * "ms.PublishEvent": publishes one event into a dialog. A ContentEvent carries a message (text, or
 * a file description for hosted files); a ChatStateEvent the consumer's typing state; an
 * AcceptStatusEvent the read status of the agent's messages with the given sequences
 * (DeliveryStatusUpdateRequest).
 */
public final class PublishEvent extends AbstractRequest {
    public String conversationId;
    public String dialogId;
    public String eventId;
    public JSONObject event;
    /**
     * Dialog id, conversation id, chat state and event type, as ChatStateChangeRequest sets them for
     * c(long); an AcceptStatusEvent's status, sequences and delivery info, as DeliveryStatusUpdateRequest
     * sets them.
     */
    public String b;
    public String c;
    public ChatState e;
    public String f;
    public int[] g;
    public Type h;
    public delivery.DeliveryInfo k;

    /** The kinds of event published. */
    public enum Type {
        ContentEvent, ChatStateEvent, AcceptStatusEvent
    }

    /** The service's answer to a published event. */
    public static final class b_2 extends JsonResponse<Object> {
        public b_2(JSONObject json) {
            super(json);
        }
    }

    public static PublishEvent content(String conversationId, String dialogId, String eventId,
                                       String contentType, Object message) throws JSONException {
        PublishEvent request = new PublishEvent();
        request.conversationId = conversationId;
        request.dialogId = dialogId;
        request.eventId = eventId;
        request.event = new JSONObject()
                .put("type", "ContentEvent")
                .put("contentType", contentType)
                .put("message", message);
        return request;
    }

    /**
     * The request (id) publishing into dialog b of conversation c an event of type h: chat state e,
     * or (AcceptStatusEvent) status f of the messages with sequences g.
     */
    public String c(long id) {
        dialogId = b;
        conversationId = c;
        event = new JSONObject();
        try {
            event.put("type", h.name());
            if (h == Type.AcceptStatusEvent) {
                org.json.JSONArray list = new org.json.JSONArray();
                for (int sequence : g) {
                    list.put(sequence);
                }
                event.put("status", f).put("sequenceList", list);
            } else {
                event.put("chatState", e.name());
            }
        } catch (JSONException ignored) {
            // put fails only on a null name or a non-finite number
        }
        return toJson(id);
    }

    @Override
    public String getType() {
        return "ms.PublishEvent";
    }

    @Override
    public void writeBody(JSONObject msg) throws JSONException {
        JSONObject body = this.payload;
        body.put("dialogId", dialogId);
        body.put("conversationId", conversationId);
        if (eventId != null) {
            body.put("eventId", eventId);
        }
        body.put("event", event);
        msg.put("body", body);
    }
}
