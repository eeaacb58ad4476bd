package evdedex.request;

import response.JsonResponse;

import org.json.JSONObject;

public abstract class ConversationResponseBase extends AbstractRequest {
   /**
    * Reply whose body holds the id of the conversation.
    */
   public static final class ConversationResponse extends JsonResponse<ConversationResponse.ConversationBody> {
      public ConversationBody body;

      @Override
      public String toString() {
         // Requires body to be set; a null one throws NullPointerException.
         return "{ response: { body: '" + this.body.conversationId + "' } }";
      }

      public ConversationResponse(JSONObject object) {
         super(object);
      }

      public static final class ConversationBody {
         public String conversationId;

         @Override
         public String toString() {
            return this.conversationId;
         }
      }
   }
}
