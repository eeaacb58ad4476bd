/*
 * Builds the consumer's request to open a conversation. Before it writes the body, it may take
 * over a stored outbound-campaign push message, which then replaces campaignInfo and transactionId
 * and is deleted. The body comes from the shared payload and carries the app id context, a
 * conversation context whose type depends on the campaign, the TTR name, the brand and the skill.
 */
package evdedex.request;

import android.text.TextUtils;

import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.model.PushMessage;
import com.evdedex.infra.preferences.PushMessagePreferences;

import org.json.JSONException;
import org.json.JSONObject;

import config.FeatureFlags;

import logging.Logger;

public final class ConversationRequest extends ConversationResponseBase {
   public String appId;
   public String brandId;
   public CampaignInfo campaignInfo;
   public boolean hasMessageEvent;
   public boolean outboundCampaign;
   public String sessionToken;
   public String le;
   public String skillId;
   public String transactionId;
   public TTRType ttrType;

   @Override
   public String getType() {
      return "cm.ConsumerRequestConversation";
   }

   @Override
   public void writeBody(JSONObject msg) throws JSONException {
      JSONObject context = new JSONObject();
      context.put("APP_ID", this.appId);
      JSONObject conversationContext = new JSONObject();
      // The clicked push id comes first. Only when it is empty and the feature flag is on does the
      // latest stored push for this brand take its place.
      String pushId = PushMessagePreferences.getClickedPushMessageId();
      boolean hasValidPushId = !TextUtils.isEmpty(pushId);
      String brandId = this.brandId;
      if (!hasValidPushId && FeatureFlags.isEnabled(2131034169)) {
         pushId = PushMessagePreferences.getLatestPushMessageId(brandId);
      }

      if (!TextUtils.isEmpty(pushId)) {
         PushMessage persistedPushMessage = PushMessagePreferences.getPushMessage(pushId, brandId);
         // The stored message is used only if it is an outbound campaign that has not expired. It
         // is then removed, so a later request will not find it again.
         if (persistedPushMessage != null
            && persistedPushMessage.getCampaignInfo().isOutboundCampaign()
            && !persistedPushMessage.isExpired()) {
            Logger.debug("ConsumerRequestConversation", "useOutboundCampaignIfAvailable: We have a valid outbound Campaign Info. Use it for consumer's conversation request.");
            this.outboundCampaign = true;
            // This overwrites any campaignInfo the caller set before writeBody ran.
            this.campaignInfo = persistedPushMessage.getCampaignInfo();
            this.transactionId = persistedPushMessage.getTransactionId();
            if (persistedPushMessage.getMessageEvent() != null) {
               this.hasMessageEvent = true;
            }

            PushMessagePreferences.removePushMessage(brandId, pushId);
         } else if (persistedPushMessage != null && persistedPushMessage.isExpired()) {
            Logger.debug("ConsumerRequestConversation", "useOutboundCampaignIfAvailable: Outbound campaign has expired...");
         }
      }

      JSONObject body = this.payload;
      // Without both a campaign id and an engagement id, no campaignInfo is sent and the context
      // type is MobileAppContext. With both, outbound campaigns also use MobileAppContext and all
      // others use SharkContext.
      if (this.campaignInfo == null
         || this.campaignInfo.getCampaignId() == null
         || this.campaignInfo.getEngagementId() == null) {
         conversationContext.put("type", "MobileAppContext");
      } else {
         JSONObject campaignInfo = new JSONObject();
         campaignInfo.put("campaignId", this.campaignInfo.getCampaignId());
         campaignInfo.put("engagementId", this.campaignInfo.getEngagementId());
         body.put("campaignInfo", campaignInfo);
         if (this.campaignInfo.isOutboundCampaign()) {
            conversationContext.put("type", "MobileAppContext");
         } else {
            conversationContext.put("type", "SharkContext");
         }

         // The context id is added only when it is non-empty, while the session and visitor ids
         // are added whenever they are non-null, even if empty.
         if (!TextUtils.isEmpty(this.campaignInfo.getContextId())) {
            conversationContext.put("interactionContextId", this.campaignInfo.getContextId());
         }

         if (this.campaignInfo.getSessionId() != null) {
            conversationContext.put("sessionId", this.campaignInfo.getSessionId());
         }

         if (this.campaignInfo.getVisitorId() != null) {
            conversationContext.put("visitorId", this.campaignInfo.getVisitorId());
         }
      }

      conversationContext.put("lang", com.evdedex.infra.utils.LocaleManager.getInstance().getLanguage());
      body.put("conversationContext", conversationContext);
      body.put("context", context);
      // ttrType must be set, because calling name() on a null one throws NullPointerException
      // here.
      body.put("ttrDefName", this.ttrType.name());
      body.put("brandId", brandId);
      String skillId = this.skillId;
      // A null or empty skill is sent as the number -1. Any other value is sent as its string, so
      // "123" goes out as "123".
      if (TextUtils.isEmpty(skillId)) {
         body.put("skillId", -1);
      } else {
         body.put("skillId", skillId);
      }

      msg.put("body", body);
   }
}
