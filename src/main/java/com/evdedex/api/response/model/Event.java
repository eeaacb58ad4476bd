package com.evdedex.api.response.model;

import com.evdedex.infra.model.types.ChatState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One event of a dialog as the messaging service sends it: a message (ContentEvent, or
 * RichContentEvent for structured content), a read/accept status (AcceptStatusEvent) or a typing
 * state (ChatStateEvent).
 */
public final class Event {
    public enum Types {
        ContentEvent, RichContentEvent, AcceptStatusEvent, ChatStateEvent, Unknown;

        public static Types parse(String name) {
            for (Types type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    public final Types type;
    /** Text of a ContentEvent; for hosted files and structured content the JSON as text. */
    public final String message;
    public final String contentType;
    public final ChatState chatState;
    /** Status of an AcceptStatusEvent ("ACCEPT", "READ", ...). */
    public final String status;
    public final int[] sequenceList;

    public Event(JSONObject json) {
        this.type = Types.parse(json.optString("type"));
        Object content = type == Types.RichContentEvent ? json.opt("content") : json.opt("message");
        this.message = content == null || content == JSONObject.NULL ? "" : content.toString();
        this.contentType = type == Types.RichContentEvent ? "structured-content" : json.optString("contentType", "text/plain");
        ChatState state = null;
        String chatStateName = json.optString("chatState", null);
        if (chatStateName != null) {
            try {
                state = ChatState.valueOf(chatStateName);
            } catch (IllegalArgumentException ignored) {
                state = null;
            }
        }
        this.chatState = state;
        this.status = json.optString("status", null);
        JSONArray list = json.optJSONArray("sequenceList");
        this.sequenceList = new int[list == null ? 0 : list.length()];
        for (int i = 0; i < sequenceList.length; i++) {
            sequenceList[i] = list.optInt(i);
        }
    }
}
