package evdedex.request;

import response.JsonResponse;

import org.json.JSONObject;

public abstract class ConversationResponseBase extends AbstractRequest {
   /**
    * Reply whose body holds one text string.
    */
   public static final class ConversationResponse extends JsonResponse<ConversationResponse.ConversationBody> {
      public ConversationBody conversationBody;

      @Override
      public String toString() {
         // Requires conversationBody to be set; a null one throws NullPointerException.
         return "{ response: { body: '" + this.conversationBody.text + "' } }";
      }

      public ConversationResponse(JSONObject object) {
         super(object);
      }

      public static final class ConversationBody {
         public String text;

         @Override
         public String toString() {
            return this.text;
         }
      }
   }
}
