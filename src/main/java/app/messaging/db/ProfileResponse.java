package app.messaging.db;

import com.evdedex.api.response.model.UserProfile;

/**
 * A profile as the users table keeps it (MessagingComponents.database.profileDao): the user's
 * names and type, id, avatar, background image, description, role and private data, and userKey,
 * the brand it was asked for.
 */
public final class ProfileResponse extends UserProfile {
    public String userId;
    public String backgroundImage;
    public String description;
    public String role;
    public UserProfile.PrivateData privateData;
    public String userKey;

    public ProfileResponse(String firstName, String lastName, UserProfile.UserType userType) {
        super(firstName, lastName, userType);
    }

    public void setAvatarUrl(String avatarUrl) {
        setAvatar(avatarUrl);
    }
}
