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
     * buildMessage(long); an AcceptStatusEvent's status, sequences and delivery info, as
     * DeliveryStatusUpdateRequest sets them.
     */
    public String targetDialogId;
    public String targetConversationId;
    public ChatState chatState;
    public String status;
    public int[] sequences;
    public Type eventType;
    public delivery.DeliveryInfo deliveryInfo;

    /** The kinds of event published. */
    public enum Type {
        ContentEvent, ChatStateEvent, AcceptStatusEvent
    }

    /** The service's answer to a published event. */
    public static final class Response extends JsonResponse<Object> {
        public Response(JSONObject json) {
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
     * The request (id) publishing into dialog targetDialogId of conversation targetConversationId an
     * event of type eventType: chatState, or (AcceptStatusEvent) status of the messages with the
     * given sequences.
     */
    public String buildMessage(long id) {
        dialogId = targetDialogId;
        conversationId = targetConversationId;
        event = new JSONObject();
        try {
            event.put("type", eventType.name());
            if (eventType == Type.AcceptStatusEvent) {
                org.json.JSONArray list = new org.json.JSONArray();
                for (int sequence : sequences) {
                    list.put(sequence);
                }
                event.put("status", status).put("sequenceList", list);
            } else {
                event.put("chatState", chatState.name());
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
