package com.evdedex.infra.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * How the consumer signs in to the messaging service: the type, and for AUTH the code that the
 * host app got from its identity provider (authKey) with the redirect URI it used. Passed to the
 * conversation screen as a Parcelable extra.
 */
public class LPAuthenticationParams implements Parcelable {
    private LPAuthenticationType authType;
    private String authKey;
    private String hostAppJWT;
    private String hostAppRedirectUri;
    private String issuerDisplayName;
    private final ArrayList<String> certificatePinningKeys = new ArrayList<>();

    public LPAuthenticationParams() {
        this(LPAuthenticationType.SIGN_UP);
    }

    public LPAuthenticationParams(LPAuthenticationType authType) {
        this.authType = authType;
    }

    protected LPAuthenticationParams(Parcel in) {
        int type = in.readInt();
        this.authType = type < 0 ? null : LPAuthenticationType.values()[type];
        this.authKey = in.readString();
        this.hostAppJWT = in.readString();
        this.hostAppRedirectUri = in.readString();
        this.issuerDisplayName = in.readString();
        in.readStringList(certificatePinningKeys);
    }

    public LPAuthenticationType getAuthType() {
        return authType;
    }

    public void setAuthType(LPAuthenticationType authType) {
        this.authType = authType;
    }

    public String getAuthKey() {
        return authKey;
    }

    public LPAuthenticationParams setAuthKey(String authKey) {
        this.authKey = authKey;
        return this;
    }

    public String getHostAppJWT() {
        return hostAppJWT;
    }

    public LPAuthenticationParams setHostAppJWT(String hostAppJWT) {
        this.hostAppJWT = hostAppJWT;
        return this;
    }

    public String getHostAppRedirectUri() {
        return hostAppRedirectUri;
    }

    public LPAuthenticationParams setHostAppRedirectUri(String hostAppRedirectUri) {
        this.hostAppRedirectUri = hostAppRedirectUri;
        return this;
    }

    public String getIssuerDisplayName() {
        return issuerDisplayName;
    }

    public LPAuthenticationParams setIssuerDisplayName(String issuerDisplayName) {
        this.issuerDisplayName = issuerDisplayName;
        return this;
    }

    public List<String> getCertificatePinningKeys() {
        return certificatePinningKeys;
    }

    public LPAuthenticationParams addCertificatePinningKey(String key) {
        certificatePinningKeys.add(key);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authType == null ? -1 : authType.ordinal());
        dest.writeString(authKey);
        dest.writeString(hostAppJWT);
        dest.writeString(hostAppRedirectUri);
        dest.writeString(issuerDisplayName);
        dest.writeStringList(certificatePinningKeys);
    }

    public static final Creator<LPAuthenticationParams> CREATOR = new Creator<LPAuthenticationParams>() {
        @Override
        public LPAuthenticationParams createFromParcel(Parcel in) {
            return new LPAuthenticationParams(in);
        }

        @Override
        public LPAuthenticationParams[] newArray(int size) {
            return new LPAuthenticationParams[size];
        }
    };

    @Override
    public String toString() {
        return "LPAuthenticationParams{authType=" + authType + ", hostAppRedirectUri=" + hostAppRedirectUri + "}";
    }
}
