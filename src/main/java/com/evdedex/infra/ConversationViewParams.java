package com.evdedex.infra;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdedex.infra.model.LPWelcomeMessage;

/**
 * How the conversation screen opens: read-only or not, how much history it shows, the welcome
 * message and the campaign that led to it. Passed to the conversation screen as a Parcelable extra.
 */
public class ConversationViewParams implements Parcelable {
    private boolean readOnlyMode;
    private int historyConversationsMaxDays = -1;
    private LPConversationHistoryMaxDaysDateType historyConversationMaxDaysType =
            LPConversationHistoryMaxDaysDateType.startConversationDate;
    private LPConversationsHistoryStateToDisplay historyConversationsStateToDisplay =
            LPConversationsHistoryStateToDisplay.ALL;
    private LPWelcomeMessage lpWelcomeMessage = new LPWelcomeMessage(null);
    private CampaignInfo campaignInfo;

    public ConversationViewParams() {
    }

    protected ConversationViewParams(Parcel in) {
        readOnlyMode = in.readInt() == 1;
        historyConversationsMaxDays = in.readInt();
        historyConversationMaxDaysType = LPConversationHistoryMaxDaysDateType.values()[in.readInt()];
        historyConversationsStateToDisplay = LPConversationsHistoryStateToDisplay.values()[in.readInt()];
        lpWelcomeMessage = in.readParcelable(LPWelcomeMessage.class.getClassLoader());
        campaignInfo = in.readParcelable(CampaignInfo.class.getClassLoader());
    }

    public boolean isReadOnlyMode() {
        return readOnlyMode;
    }

    public void setReadOnlyMode(boolean readOnlyMode) {
        this.readOnlyMode = readOnlyMode;
    }

    public int getHistoryConversationsMaxDays() {
        return historyConversationsMaxDays;
    }

    public void setHistoryConversationsMaxDays(int historyConversationsMaxDays) {
        this.historyConversationsMaxDays = historyConversationsMaxDays;
    }

    public LPConversationHistoryMaxDaysDateType getHistoryConversationMaxDaysType() {
        return historyConversationMaxDaysType;
    }

    public void setHistoryConversationMaxDaysType(LPConversationHistoryMaxDaysDateType type) {
        this.historyConversationMaxDaysType = type;
    }

    public LPConversationsHistoryStateToDisplay getHistoryConversationsStateToDisplay() {
        return historyConversationsStateToDisplay;
    }

    public void setHistoryConversationsStateToDisplay(LPConversationsHistoryStateToDisplay state) {
        this.historyConversationsStateToDisplay = state;
    }

    public LPWelcomeMessage getLpWelcomeMessage() {
        return lpWelcomeMessage;
    }

    public void setLpWelcomeMessage(LPWelcomeMessage lpWelcomeMessage) {
        this.lpWelcomeMessage = lpWelcomeMessage;
    }

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }

    public void setCampaignInfo(CampaignInfo campaignInfo) {
        this.campaignInfo = campaignInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(readOnlyMode ? 1 : 0);
        dest.writeInt(historyConversationsMaxDays);
        dest.writeInt(historyConversationMaxDaysType.ordinal());
        dest.writeInt(historyConversationsStateToDisplay.ordinal());
        dest.writeParcelable(lpWelcomeMessage, flags);
        dest.writeParcelable(campaignInfo, flags);
    }

    public static final Creator<ConversationViewParams> CREATOR = new Creator<ConversationViewParams>() {
        @Override
        public ConversationViewParams createFromParcel(Parcel in) {
            return new ConversationViewParams(in);
        }

        @Override
        public ConversationViewParams[] newArray(int size) {
            return new ConversationViewParams[size];
        }
    };
}
