package com.evdedex.api.response.model;

/**
 * A user's profile as userprofile.GetUserProfile answers it: a first name, b last name, c nickname
 * (the first name), d the user's type, e user id, f avatar URL, g background image, h description,
 * i role and j private data.
 */
public class UserProfile {
    public enum UserType {
        AGENT
    }

    /** A profile's private data: a mobile number, b mail address. */
    public static final class a_2 {
        public String a;
        public String b;
    }

    public String a;
    public String b;
    public String c;
    public UserType d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public a_2 j;

    public UserProfile() {
    }

    public UserProfile(String firstName, String lastName, UserType userType) {
        this.a = firstName;
        this.b = lastName;
        this.c = firstName;
        this.d = userType;
    }

    /** Sets the avatar URL. */
    public final void b(String avatarUrl) {
        this.f = avatarUrl;
    }
}
