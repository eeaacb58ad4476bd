package com.evdedex.infra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The engagement that led the consumer to the conversation (campaign, engagement, context,
 * connector, session and visitor ids), sent with a new conversation request.
 */
public class CampaignInfo implements Parcelable {
    private final Long campaignId;
    private final Long engagementId;
    private final String contextId;
    private final String connectorId;
    private final String sessionId;
    private final String visitorId;
    private boolean outboundCampaign;

    public CampaignInfo(Long campaignId, Long engagementId, String contextId, String connectorId,
                        String sessionId, String visitorId) {
        this.campaignId = campaignId;
        this.engagementId = engagementId;
        this.contextId = contextId;
        this.connectorId = connectorId;
        this.sessionId = sessionId;
        this.visitorId = visitorId;
    }

    protected CampaignInfo(Parcel in) {
        campaignId = (Long) in.readValue(Long.class.getClassLoader());
        engagementId = (Long) in.readValue(Long.class.getClassLoader());
        contextId = in.readString();
        connectorId = in.readString();
        sessionId = in.readString();
        visitorId = in.readString();
        outboundCampaign = in.readInt() == 1;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public Long getEngagementId() {
        return engagementId;
    }

    public String getContextId() {
        return contextId;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public boolean isOutboundCampaign() {
        return outboundCampaign;
    }

    public void setOutboundCampaign(boolean outboundCampaign) {
        this.outboundCampaign = outboundCampaign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(campaignId);
        dest.writeValue(engagementId);
        dest.writeString(contextId);
        dest.writeString(connectorId);
        dest.writeString(sessionId);
        dest.writeString(visitorId);
        dest.writeInt(outboundCampaign ? 1 : 0);
    }

    public static final Creator<CampaignInfo> CREATOR = new Creator<CampaignInfo>() {
        @Override
        public CampaignInfo createFromParcel(Parcel in) {
            return new CampaignInfo(in);
        }

        @Override
        public CampaignInfo[] newArray(int size) {
            return new CampaignInfo[size];
        }
    };

    @Override
    public String toString() {
        return "CampaignInfo{campaignId=" + campaignId + ", engagementId=" + engagementId + ", contextId=" + contextId
                + ", sessionId=" + sessionId + ", visitorId=" + visitorId + "}";
    }
}
