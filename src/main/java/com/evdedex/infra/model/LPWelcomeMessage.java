package com.evdedex.infra.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * The brand's welcome message shown at the top of a new conversation, with optional quick-reply
 * options and how often it is shown.
 */
public class LPWelcomeMessage implements Parcelable {
    /** How often the welcome message is shown. Stored by ordinal. */
    public enum MessageFrequency {
        FIRST_TIME_CONVERSATION, EVERY_CONVERSATION;

        /** Unknown ordinals give FIRST_TIME_CONVERSATION. */
        public static MessageFrequency fromOrdinal(int ordinal) {
            MessageFrequency[] values = values();
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : FIRST_TIME_CONVERSATION;
        }
    }

    private String welcomeMessage;
    private List<MessageOption> messageOptions = new ArrayList<>();
    private int numberOfItemsPerRow = 8;
    private MessageFrequency messageFrequency = MessageFrequency.FIRST_TIME_CONVERSATION;

    public LPWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    protected LPWelcomeMessage(Parcel in) {
        welcomeMessage = in.readString();
        messageOptions = new ArrayList<>();
        for (Parcelable option : in.readParcelableArray(MessageOption.class.getClassLoader())) {
            messageOptions.add((MessageOption) option);
        }
        numberOfItemsPerRow = in.readInt();
        messageFrequency = MessageFrequency.fromOrdinal(in.readInt());
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public List<MessageOption> getMessageOptions() {
        return messageOptions;
    }

    /** A null list means no options. */
    public void setMessageOptions(List<MessageOption> messageOptions) {
        this.messageOptions = messageOptions == null ? new ArrayList<>() : new ArrayList<>(messageOptions);
    }

    public int getNumberOfItemsPerRow() {
        return numberOfItemsPerRow;
    }

    public void setNumberOfItemsPerRow(int numberOfItemsPerRow) {
        this.numberOfItemsPerRow = numberOfItemsPerRow;
    }

    public MessageFrequency getMessageFrequency() {
        return messageFrequency;
    }

    public void setMessageFrequency(MessageFrequency messageFrequency) {
        this.messageFrequency = messageFrequency;
    }

    /**
     * The options as quick-reply JSON ({"itemsPerRow":n,"replies":[{"title":..,"value":..,"metadata":[..]}]}),
     * or null without options. Offline (connected false) the replies are still listed but marked
     * disabled.
     */
    public String getQuickReplies(boolean connected) {
        if (messageOptions == null || messageOptions.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", "quickReplies");
            json.put("itemsPerRow", numberOfItemsPerRow);
            json.put("disabled", !connected);
            JSONArray replies = new JSONArray();
            for (MessageOption option : messageOptions) {
                JSONObject reply = new JSONObject();
                reply.put("title", option.getDisplayText());
                reply.put("value", option.getValue());
                if (option.getMetadata() != null) {
                    reply.put("metadata", option.getMetadata());
                }
                replies.put(reply);
            }
            json.put("replies", replies);
            return json.toString();
        } catch (JSONException e) {
            Logger.warn("LPWelcomeMessage", "getQuickReplies: " + e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(welcomeMessage);
        dest.writeParcelableArray(messageOptions.toArray(new MessageOption[0]), flags);
        dest.writeInt(numberOfItemsPerRow);
        dest.writeInt(messageFrequency.ordinal());
    }

    public static final Creator<LPWelcomeMessage> CREATOR = new Creator<LPWelcomeMessage>() {
        @Override
        public LPWelcomeMessage createFromParcel(Parcel in) {
            return new LPWelcomeMessage(in);
        }

        @Override
        public LPWelcomeMessage[] newArray(int size) {
            return new LPWelcomeMessage[size];
        }
    };
}
