/*
 * Fetches one user's profile and stores it locally. The request id is resolved from the account
 * id, and userId is sent in the message. parseResponse reads the body's fields into a UserProfile
 * and rejects a reply whose userId is empty. isComplete copies the profile into a ProfileResponse
 * tagged with the account id and the requested user type. It saves the profile through the profile
 * DAO and queues a consumer id update on the task executor. For agents, it also starts a channel
 * task whose callback receives the profile.
 */
package app.requests2;

import android.text.TextUtils;

import app.messaging.db.ConsumerIdProvider;
import app.messaging.db.ProfileResponse;
import app.socket.ResponseHandler;
import com.evdedex.api.response.model.UserProfile;
import evdedex.request.TypedRequest;
import evdedex.request.UserProfileRequest;
import messaging.response.MessagingComponents;
import org.json.JSONException;
import org.json.JSONObject;
import storage.AsyncTask;
import tasks.TaskExecutor;

public final class GetUserProfileRequest extends TypedRequest<UserProfileRequest.UserProfileResponse, GetUserProfileRequest> {

    public final MessagingComponents connection;
    /**
     * Sent in the message. It stays empty unless the caller sets it.
     */
    public String userId = "";
    /**
     * The account id given at construction, written onto the saved profile as userKey.
     */
    public final String userKey;
    /**
     * Copied onto the parsed profile in isComplete, because parseResponse sets no user type.
     */
    public final UserProfile.UserType userType;
    /**
     * Used only for AGENT profiles, as the argument to the task factory. It stays empty unless
     * set.
     */
    public String channelId = "";

    public GetUserProfileRequest(MessagingComponents components, String accountId, UserProfile.UserType userType) {
        super(components.urlResolver.resolve(accountId));
        this.connection = components;
        this.userKey = accountId;
        this.userType = userType;
    }

    @Override
    public final String getRequestName() {
        return "GetUserProfile";
    }

    @Override
    public final String getMessage() {
        UserProfileRequest request = new UserProfileRequest();
        request.userId = this.userId;
        return request.toJson(this.id);
    }

    @Override
    public final ResponseHandler<UserProfileRequest.UserProfileResponse, GetUserProfileRequest> getResponseHandler() {
        return new ResponseHandler() {
            @Override
            public final String getMessageType() {
                return "userprofile.GetUserProfileResponse";
            }

            @Override
            public final boolean isComplete(Object data) {
                UserProfile userProfileData = ((UserProfileRequest.UserProfileResponse)data).profile;
                userProfileData.userType = GetUserProfileRequest.this.userType;
                ProfileResponse profileResponse = new ProfileResponse(userProfileData.firstName, userProfileData.lastName, userProfileData.userType);
                profileResponse.userId = userProfileData.userId;
                profileResponse.setAvatarUrl(userProfileData.avatarUrl);
                String backgroundImage = userProfileData.backgroundImage;
                // An empty, null or literal "null" background image, in any letter case such as
                // "NULL", is stored as an empty string.
                if (!TextUtils.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("null")) {
                } else {
                    backgroundImage = "";
                }

                profileResponse.backgroundImage = backgroundImage;
                profileResponse.description = userProfileData.description;
                profileResponse.role = userProfileData.role;
                profileResponse.privateData = userProfileData.privateData;
                profileResponse.userKey = GetUserProfileRequest.this.userKey;
                MessagingComponents connection = GetUserProfileRequest.this.connection;
                // The save is called here, before the consumer id update is queued and before any
                // agent task starts.
                connection.database.profileDao().save(profileResponse);
                ConsumerIdProvider consumerIdProvider = connection.consumerIdProvider;
                TaskExecutor.execute(new ConsumerIdUpdateRunnable(9, consumerIdProvider, profileResponse));
                // Only AGENT profiles trigger the extra task built from channelId.
                if (GetUserProfileRequest.this.userType == UserProfile.UserType.AGENT) {
                    AsyncTask task = connection.taskFactory.createTask(GetUserProfileRequest.this.channelId);
                    task.callback = new AgentProfileCallback(5, this, profileResponse);
                    task.execute();
                }
                // True is returned after all steps. An exception thrown by any of them propagates
                // instead.
                return true;
            }

            @Override
            public final Object parseResponse(JSONObject responseJson) throws JSONException {
                UserProfileRequest.UserProfileResponse response = new UserProfileRequest.UserProfileResponse(responseJson);
                JSONObject responseData = responseJson.getJSONObject("body");
                response.profile = new UserProfile();
                // getString throws JSONException when userId, firstName, lastName, avatarUrl,
                // role, backgndImgUri or description is missing, so any absent field rejects the
                // whole reply.
                response.profile.userId = responseData.getString("userId");
                if (TextUtils.isEmpty(response.profile.userId)) {
                    throw new JSONException("no originator id");
                }

                response.profile.firstName = responseData.getString("firstName");
                response.profile.lastName = responseData.getString("lastName");
                // The avatar is set through setAvatar rather than assigned to a field directly.
                response.profile.setAvatar(responseData.getString("avatarUrl"));
                response.profile.role = responseData.getString("role");
                String backgroundImage = responseData.getString("backgndImgUri");
                // Same rule as in isComplete, for example "Null" or "" becomes "".
                if (!TextUtils.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("null")) {
                } else {
                    backgroundImage = "";
                }

                response.profile.backgroundImage = backgroundImage;
                response.profile.description = responseData.getString("description");
                // privateData is optional. When it is absent or JSON null, profile.privateData stays
                // unset, but when present it must contain both mobileNum and mail.
                if (!responseData.isNull("privateData")) {
                    JSONObject privateData = responseData.getJSONObject("privateData");
                    UserProfile.PrivateData userProfilePrivateData = new UserProfile.PrivateData();
                    userProfilePrivateData.mobileNumber = privateData.getString("mobileNum");
                    userProfilePrivateData.mail = privateData.getString("mail");
                    response.profile.privateData = userProfilePrivateData;
                }
                return response;
            }
        };
    }

}
