package com.evdedex.api.response.model;

/**
 * A user's profile as userprofile.GetUserProfile answers it; the nickname is the first name.
 */
public class UserProfile {
    public enum UserType {
        AGENT
    }

    /** A profile's private data. */
    public static final class PrivateData {
        public String mobileNumber;
        public String mail;
    }

    public String firstName;
    public String lastName;
    public String nickname;
    public UserType userType;
    public String userId;
    public String avatarUrl;
    public String backgroundImage;
    public String description;
    public String role;
    public PrivateData privateData;

    public UserProfile() {
    }

    public UserProfile(String firstName, String lastName, UserType userType) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = firstName;
        this.userType = userType;
    }

    /** Sets the avatar URL. */
    public final void setAvatar(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
