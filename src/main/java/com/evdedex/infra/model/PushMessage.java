/*
 * Push notification payload with brand, sender and message text plus conversation, campaign and
 * routing fields, parcelled so it can travel between Android components. The public constructor
 * stamps the creation time from the device clock and reuses it as the default id. isExpired
 * compares that time against lookBackPeriod, shifting the clock by a shared server offset read
 * from CommonUtils. Only some fields cross the parcel, and the rest take their defaults after it
 * is read back.
 */
package com.evdedex.infra.model;

import app.util3.CommonUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdedex.infra.CampaignInfo;

public class PushMessage implements Parcelable {
    private String messageEvent;
    private String id;
    private Long timeCreated;
    private String title;
    /**
     * -1 marks no look-back limit, so isExpired then always returns false. Reading from a parcel
     * overwrites this default.
     */
    private Long lookBackPeriod = -1L;
    private String transactionId;
    private String agentPid;
    private String mConversationId;
    private String mCollapseKey;
    private String mBackendService;
    private String mBrandId;
    private String mFrom;
    private String mMessage;
    private CampaignInfo campaignInfo;
    /**
     * Stays -1 until a counter is set. The field is not parcelled, so a read-back copy holds -1.
     */
    private int mCurrentUnreadMessagesCounter = -1;
    public static final Creator<PushMessage> CREATOR = new Creator() {
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    /**
     * The id is the creation time in milliseconds as text, so a time of 12345 gives the id
     * "12345", until setPushMessageId replaces it.
     */
    public PushMessage(String brandId, String from, String message) {
        this.mBrandId = brandId;
        this.mFrom = from;
        this.mMessage = message;
        this.timeCreated = System.currentTimeMillis();
        this.id = String.valueOf(this.timeCreated);
    }

    public String getBrandId() {
        return this.mBrandId;
    }

    public String getFrom() {
        return this.mFrom;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public Long getTimeCreated() {
        return this.timeCreated;
    }

    /**
     * Changing the creation time moves the expiry window but leaves the id as it was.
     */
    public void setTimeCreated(Long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getPushMessageId() {
        return this.id;
    }

    public void setPushMessageId(String id) {
        this.id = id;
    }

    /**
     * Expired once the elapsed time exceeds lookBackPeriod. CommonUtils.serverClockOffset is added to the
     * clock as an offset, or 0 when it is null. Example: created at 1000, clock 6000, offset 0,
     * period 4000 gives 5000 > 4000, which is expired.
     */
    public boolean isExpired() {
        // -1 returns before the clock is read, so neither the offset nor the creation time is
        // involved.
        if (this.lookBackPeriod == -1L) {
            return false;
        } else {
            Long serverClockOffset = CommonUtils.serverClockOffset;
            // With an offset of 500 and a device clock of 6000, now is 6500.
            long now = System.currentTimeMillis() + (serverClockOffset == null ? 0 : serverClockOffset.longValue());
            return now - this.timeCreated > this.lookBackPeriod;
        }
    }

    public void setMessage(String msg) {
        this.mMessage = msg;
    }

    public void setMessageEvent(String messageEvent) {
        this.messageEvent = messageEvent;
    }

    public String getMessageEvent() {
        return this.messageEvent;
    }

    public void setConversationId(String convId) {
        this.mConversationId = convId;
    }

    public String getConversationId() {
        return this.mConversationId;
    }

    public void setCollapseKey(String collapseKey) {
        this.mCollapseKey = collapseKey;
    }

    public String getCollapseKey() {
        return this.mCollapseKey;
    }

    public void setBackendService(String backendService) {
        this.mBackendService = backendService;
    }

    public String getBackendService() {
        return this.mBackendService;
    }

    public void setCampaignInfo(CampaignInfo campaignInfo) {
        this.campaignInfo = campaignInfo;
    }

    public CampaignInfo getCampaignInfo() {
        return this.campaignInfo;
    }

    public String toString() {
        return "mBrandId: " + this.mBrandId + " from: " + this.mFrom + " Message: " + this.mMessage + " convId: " + this.mConversationId + " mCollapseKey: " + this.mCollapseKey + " mBackendService: " + this.mBackendService;
    }

    public void setCurrentUnreadMessagesCounter(int currentUnreadMessagesCounter) {
        this.mCurrentUnreadMessagesCounter = currentUnreadMessagesCounter;
    }

    public int getCurrentUnreadMessagesCounter() {
        return this.mCurrentUnreadMessagesCounter;
    }

    public Long getLookBackPeriod() {
        return this.lookBackPeriod;
    }

    public void setLookBackPeriod(Long lookBackPeriod) {
        this.lookBackPeriod = lookBackPeriod;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAgentPid(String agentPid) {
        this.agentPid = agentPid;
    }

    public String getAgentPid() {
        return this.agentPid;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Reads nine values in exactly the order writeToParcel writes them, so any change to one side
     * must be mirrored on the other. Conversation id, collapse key, backend service, agent pid,
     * transaction id and the unread counter are not read, so they keep their field defaults.
     */
    private PushMessage(Parcel parcel) {
        this.mBrandId = parcel.readString();
        this.mFrom = parcel.readString();
        this.mMessage = parcel.readString();
        this.title = parcel.readString();
        this.id = parcel.readString();
        this.timeCreated = parcel.readLong();
        this.lookBackPeriod = parcel.readLong();
        this.campaignInfo = parcel.readParcelable(CampaignInfo.class.getClassLoader());
        this.messageEvent = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeLong unboxes timeCreated and lookBackPeriod, so both must be non-null here. Passing
     * null to setTimeCreated or setLookBackPeriod makes this call throw.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mBrandId);
        out.writeString(this.mFrom);
        out.writeString(this.mMessage);
        out.writeString(this.title);
        out.writeString(this.id);
        out.writeLong(this.timeCreated);
        out.writeLong(this.lookBackPeriod);
        // campaignInfo may be null, because writeParcelable and readParcelable carry null across.
        out.writeParcelable(this.campaignInfo, flags);
        out.writeString(this.messageEvent);
    }
}
