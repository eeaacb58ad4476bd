/*
 * Requests one user's profile by user id. The nested response holds the result as a UserProfile.
 */
package evdedex.request;

import com.evdedex.api.response.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponse;

public final class UserProfileRequest extends AbstractRequest {
   public String userId;

   @Override
   public String getType() {
      return "userprofile.GetUserProfile";
   }

   @Override
   public void writeBody(JSONObject msg) throws JSONException {
      // The body is the bare id string, not an object. If userId is null, org.json's put removes
      // the key, so no body is sent.
      msg.put("body", this.userId);
   }

   public static final class UserProfileResponse extends JsonResponse<UserProfile> {
      public UserProfile profile;

      public UserProfileResponse(JSONObject request) {
         super(request);
      }
   }
}
