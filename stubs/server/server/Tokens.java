package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in authorization server's tokens: access and ID tokens are JWTs (HS256, signed with a
 * key made at start) whose claims the app reads; refresh tokens are opaque. Every token is kept in
 * a registry, so expiry, refresh and revocation are checked for real, and API areas call
 * requireUser to turn "Authorization: Bearer ..." into a user or a 401.
 */
final class Tokens {

    /** One grant: what a sign-in yields, shared by its refresh token and every access token from it. */
    static final class Grant {
        final String id;
        final String uid;
        final String clientId;
        final String scope;
        final String refreshToken;
        final long refreshExpiresAt;
        /** The user's sign-in before this one (the lastLoginTimestamp claim), or null. */
        final Instant previousLogin;
        boolean revoked;

        Grant(String id, String uid, String clientId, String scope, String refreshToken, long refreshExpiresAt,
              Instant previousLogin) {
            this.id = id;
            this.uid = uid;
            this.clientId = clientId;
            this.scope = scope;
            this.refreshToken = refreshToken;
            this.refreshExpiresAt = refreshExpiresAt;
            this.previousLogin = previousLogin;
        }
    }

    /** One access token. */
    static final class Access {
        final String jti;
        final Grant grant;
        final long expiresAt;
        boolean revoked;

        Access(String jti, Grant grant, long expiresAt) {
            this.jti = jti;
            this.grant = grant;
            this.expiresAt = expiresAt;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer server;
    private final byte[] key = randomBytes(32);
    private final Map<String, Grant> grantsByRefresh = new HashMap<>();
    private final Map<String, Access> accessByJti = new HashMap<>();

    Tokens(StandInServer server) {
        this.server = server;
    }

    /** Starts a grant for the user and returns the token response (access, refresh and ID token). */
    synchronized Map<String, Object> issue(Bank.User user, String clientId, String scope, Instant previousLogin) {
        long now = server.nowMillis();
        Bank.Settings settings = server.bank.settings;
        Grant grant = new Grant(randomId(), user.uid, clientId, scope, randomId() + randomId(),
            now + settings.refreshTokenSeconds * 1000L, previousLogin);
        grantsByRefresh.put(grant.refreshToken, grant);
        return tokenResponse(user, grant);
    }

    /**
     * The refresh grant: a new access and ID token for a live refresh token. The refresh token is
     * not rotated; the same one comes back, so a client that replaces its whole token set keeps it. Throws a 400 invalid_grant when it is unknown, expired,
     * revoked or was issued to another client.
     */
    synchronized Map<String, Object> refresh(String refreshToken, String clientId) {
        Grant grant = refreshToken == null ? null : grantsByRefresh.get(refreshToken);
        if (grant == null || grant.revoked || grant.refreshExpiresAt <= server.nowMillis()) {
            throw new Http.Failure(Http.Response.oauthError(400, "invalid_grant", "The refresh token is invalid, expired or revoked."));
        }
        if (clientId != null && !clientId.equals(grant.clientId)) {
            throw new Http.Failure(Http.Response.oauthError(400, "invalid_grant", "The refresh token was issued to another client."));
        }
        Bank.User user = server.bank.userByUid(grant.uid);
        return tokenResponse(user, grant);
    }

    private Map<String, Object> tokenResponse(Bank.User user, Grant grant) {
        long now = server.nowMillis();
        int lifetime = server.bank.settings.accessTokenSeconds;
        Access access = new Access(randomId(), grant, now + lifetime * 1000L);
        accessByJti.put(access.jti, access);

        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", server.issuer());
        claims.put("sub", user.uid);
        claims.put("jti", access.jti);
        claims.put("iat", now / 1000);
        claims.put("exp", access.expiresAt / 1000);
        claims.put("client_id", grant.clientId);
        claims.put("scope", grant.scope);
        claims.put("username", user.userId);
        claims.put("ecifId", user.ecifId);
        claims.put("customerSegment", user.customerSegment);
        claims.put("directoryId", user.directoryId);
        claims.put("type", "CUSTOMER");
        claims.put("bankEmployee", false);
        if (grant.previousLogin != null) {
            // Always with milliseconds: the app reads it as yyyy-MM-dd'T'HH:mm:ss.SSSX.
            claims.put("lastLoginTimestamp", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")
                .withZone(java.time.ZoneOffset.UTC).format(grant.previousLogin));
        }

        Map<String, Object> id = new LinkedHashMap<>();
        id.put("iss", server.issuer());
        id.put("sub", user.uid);
        id.put("aud", grant.clientId);
        id.put("iat", now / 1000);
        id.put("exp", access.expiresAt / 1000);
        id.put("username", user.userId);
        id.put("directoryId", user.directoryId);
        id.put("ecifId", user.ecifId);
        id.put("customerSegment", user.customerSegment);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", sign(claims));
        body.put("refresh_token", grant.refreshToken);
        body.put("id_token", sign(id));
        body.put("token_type", "Bearer");
        body.put("expires_in", lifetime);
        return body;
    }

    /**
     * Revokes a refresh token (and every access token of its grant) or a single access token.
     * Unknown tokens are ignored, as RFC 7009 asks. Returns false only when the token belongs to
     * another client than the one given.
     */
    synchronized boolean revoke(String token, String clientId) {
        Grant grant = grantsByRefresh.get(token);
        if (grant != null) {
            if (clientId != null && !clientId.equals(grant.clientId)) {
                return false;
            }
            grant.revoked = true;
            return true;
        }
        Access access = accessFor(token);
        if (access != null) {
            if (clientId != null && !clientId.equals(access.grant.clientId)) {
                return false;
            }
            access.revoked = true;
        }
        return true;
    }

    /** Revokes the whole grant that this access token belongs to. */
    synchronized void revokeGrant(Access access) {
        access.revoked = true;
        access.grant.revoked = true;
    }

    /**
     * The live access token of the request's bearer header; otherwise throws a 401 (missing,
     * malformed, unknown, expired or revoked token).
     */
    synchronized Access requireAccess(Http.Request request) {
        String token = request.bearer();
        if (token == null) {
            throw unauthorized("invalid_request", "No access token was sent.");
        }
        Access access = accessFor(token);
        if (access == null) {
            throw unauthorized("invalid_token", "The access token is not known.");
        }
        if (access.expiresAt <= server.nowMillis()) {
            throw unauthorized("invalid_token", "The access token has expired.");
        }
        if (access.revoked || access.grant.revoked) {
            throw unauthorized("invalid_token", "The access token has been revoked.");
        }
        return access;
    }

    /** The user of the request's live access token; otherwise a 401. */
    Bank.User requireUser(Http.Request request) {
        Access access = requireAccess(request);
        Bank.User user = server.bank.userByUid(access.grant.uid);
        if (user == null) {
            throw unauthorized("invalid_token", "The access token's user no longer exists.");
        }
        return user;
    }

    private static Http.Failure unauthorized(String error, String description) {
        return new Http.Failure(Http.Response.bffError(401, "UNAUTHORIZED", description)
            .header("WWW-Authenticate", "Bearer error=\"" + error + "\", error_description=\"" + description + "\""));
    }

    /** The registry entry of a JWT access token whose signature checks out, or null. */
    private Access accessFor(String token) {
        JsonObject claims = verify(token);
        if (claims == null || !claims.has("jti")) {
            return null;
        }
        return accessByJti.get(claims.get("jti").getAsString());
    }

    private String sign(Map<String, Object> claims) {
        String header = b64(("{\"alg\":\"HS256\",\"typ\":\"JWT\",\"kid\":\"stand-in\"}").getBytes(StandardCharsets.UTF_8));
        String payload = b64(Http.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + b64(hmac(header + "." + payload));
    }

    /** The claims of a JWT signed by this server, or null. */
    private JsonObject verify(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        byte[] expected = hmac(parts[0] + "." + parts[1]);
        byte[] given;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(expected, given)) {
                return null;
            }
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** A random URL-safe id (128 bits). */
    static String randomId() {
        return b64(randomBytes(16));
    }
}
