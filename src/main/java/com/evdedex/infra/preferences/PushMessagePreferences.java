package com.evdedex.infra.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.Infra;
import com.evdedex.infra.model.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * The push messages the SDK received, kept per brand until the consumer opens the conversation
 * they belong to: the one the consumer tapped (clicked id) and the latest one per brand.
 */
public final class PushMessagePreferences {
    private static final String FILE = "push_message_preferences";
    private static final String CLICKED_ID = "clicked_push_message_id";
    private static final String LATEST_ID = "latest_push_message_id_";

    private PushMessagePreferences() {
    }

    public static SharedPreferences getSharedPreferences() {
        return Infra.instance.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Keeps a received push message and marks it the brand's latest. */
    public static void savePushMessage(PushMessage message) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", message.getPushMessageId());
            json.put("brandId", message.getBrandId());
            json.put("from", message.getFrom());
            json.put("message", message.getMessage());
            json.put("timeCreated", message.getTimeCreated());
            json.put("lookBackPeriod", message.getLookBackPeriod());
            json.put("transactionId", message.getTransactionId());
            json.put("messageEvent", message.getMessageEvent());
            json.put("conversationId", message.getConversationId());
            CampaignInfo campaign = message.getCampaignInfo();
            if (campaign != null) {
                json.put("campaignId", campaign.getCampaignId());
                json.put("engagementId", campaign.getEngagementId());
                json.put("contextId", campaign.getContextId());
                json.put("outbound", campaign.isOutboundCampaign());
            }
            getSharedPreferences().edit()
                    .putString(key(message.getPushMessageId(), message.getBrandId()), json.toString())
                    .putString(LATEST_ID + message.getBrandId(), message.getPushMessageId())
                    .apply();
        } catch (JSONException e) {
            Logger.warn("PushMessagePreferences", "savePushMessage: " + e);
        }
    }

    /** Remembers the push message the consumer tapped. */
    public static void setClickedPushMessageId(String pushId) {
        getSharedPreferences().edit().putString(CLICKED_ID, pushId).apply();
    }

    /** The id of the push message the consumer tapped, or null. */
    public static String getClickedPushMessageId() {
        return getSharedPreferences().getString(CLICKED_ID, null);
    }

    /** The id of the brand's latest push message, or null. */
    public static String getLatestPushMessageId(String brandId) {
        return getSharedPreferences().getString(LATEST_ID + brandId, null);
    }

    public static PushMessage getPushMessage(String pushId, String brandId) {
        String stored = getSharedPreferences().getString(key(pushId, brandId), null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            PushMessage message = new PushMessage(json.optString("brandId"), json.optString("from"), json.optString("message"));
            message.setPushMessageId(json.optString("id"));
            message.setTimeCreated(json.optLong("timeCreated"));
            message.setLookBackPeriod(json.optLong("lookBackPeriod", -1L));
            message.setTransactionId(json.optString("transactionId", null));
            message.setMessageEvent(json.optString("messageEvent", null));
            message.setConversationId(json.optString("conversationId", null));
            if (json.has("campaignId")) {
                CampaignInfo campaign = new CampaignInfo(json.optLong("campaignId"), json.optLong("engagementId"),
                        json.optString("contextId", null), null, null, null);
                campaign.setOutboundCampaign(json.optBoolean("outbound"));
                message.setCampaignInfo(campaign);
            }
            return message;
        } catch (JSONException e) {
            Logger.warn("PushMessagePreferences", "getPushMessage: " + e);
            return null;
        }
    }

    /** Forgets a push message once it was used (and the clicked id if it was that one). */
    public static void removePushMessage(String brandId, String pushId) {
        SharedPreferences.Editor editor = getSharedPreferences().edit().remove(key(pushId, brandId));
        if (pushId != null && pushId.equals(getClickedPushMessageId())) {
            editor.remove(CLICKED_ID);
        }
        editor.apply();
    }

    private static String key(String pushId, String brandId) {
        return brandId + "_" + pushId;
    }
}
