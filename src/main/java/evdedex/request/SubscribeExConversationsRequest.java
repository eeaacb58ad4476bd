/*
 * Builds a subscription request for conversations filtered by agents, consumer, brand, states,
 * last-update time range and maximum TTR. Unset numeric bounds are sent as JSON null, and the
 * nested response holds the conversation id that comes back.
 */
package evdedex.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponse;

public final class SubscribeExConversationsRequest extends AbstractRequest {
   public String[] agentIds;
   public String brandId;
   public String consumerId;
   public String[] convStates;
   public int maxETTR;
   public long maxLastUpdatedTime;
   public long minLastUpdatedTime;

   @Override
   public String getType() {
      return "cqm.SubscribeExConversations";
   }

   @Override
   public void writeBody(JSONObject msg) throws JSONException {
      JSONObject body = this.payload;
      // -1 means no bound and is sent as JSON null
      Object ettr;
      // Any value other than -1, including 0, is sent as a number. One Object variable is reused
      // for every nullable value below.
      if (this.maxLastUpdatedTime != -1L) {
         ettr = this.maxLastUpdatedTime;
      } else {
         ettr = JSONObject.NULL;
      }

      body.put("maxLastUpdatedTime", ettr);
      if (this.minLastUpdatedTime != -1L) {
         ettr = this.minLastUpdatedTime;
      } else {
         ettr = JSONObject.NULL;
      }

      body.put("minLastUpdatedTime", ettr);
      JSONArray agentIds = new JSONArray();
      String[] agentIdValues = this.agentIds;

      // agentIds must not be null, because iterating a null array throws NullPointerException. The
      // same holds for convStates.
      for (String aid : agentIdValues) {
         agentIds.put(aid);
      }

      body.put("agentIds", agentIds);
      body.put("consumerId", this.consumerId);
      body.put("brandId", this.brandId);
      int ettr_ = this.maxETTR;
      // Zero or negative means no limit, so 0 is sent as null and 30 as 30. The Java null is
      // swapped for JSONObject.NULL because org.json's put with null would remove the key instead
      // of sending it.
      if (ettr_ > 0) {
         ettr = this.maxETTR;
      } else {
         ettr = null;
      }

      if (ettr == null) {
         ettr = JSONObject.NULL;
      }

      body.put("maxETTR", ettr);
      JSONArray convStates = new JSONArray();
      String[] stateValues = this.convStates;

      for (String state : stateValues) {
         convStates.put(state);
      }

      // The same state array is sent under both "convState" and "stage".
      body.put("convState", convStates);
      body.put("stage", convStates);
      msg.put("body", body);
   }

   public static final class SubscribeExResponse extends JsonResponse {
      public SubscribeExResponse.SubscribeExResult subscribeExResult;

      public SubscribeExResponse(JSONObject body) {
         super(body);
      }

      public static final class SubscribeExResult {
         public String conversationId;
      }
   }
}
