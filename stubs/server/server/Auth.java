package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in and the session, as the app's auth code calls them:
 * - the authorization server on the SSO host (/sso/...): authorization with PKCE and the
 *   pi.flow response mode (as/authorization.oauth2), the authentication flow API with user name
 *   and password or a biometric key signature (pf-ws/authn/flows/{id}), the token endpoint for
 *   the authorization_code and refresh_token grants (as/token.oauth2), revocation
 *   (as/revoke_token.oauth2), single sign-on to partners (idp/startSSO.ping) and single logout
 *   (idp/startSLO.ping), with the "PF" session cookie;
 * - on the API host: logout (sso-bff/auth/logout), the biometric key service
 *   (key-service-bff/challenge, key-service-bff/public-key) and key revocation
 *   (as/revoke_token.oauth2).
 */
final class Auth {

    private static final String SESSION_COOKIE = "PF";
    private static final String USERNAME_PASSWORD_REQUIRED = "USERNAME_PASSWORD_REQUIRED";
    private static final String BIOMETRICS_REQUIRED = "INITIATE_BIOMETRICS_CHALLENGE_REQUIRED";
    private static final String CHALLENGE_RESPONSE_REQUIRED = "CHALLENGE_RESPONSE_REQUIRED";
    private static final String COMPLETED = "COMPLETED";

    /** A pending sign-in started at the authorization endpoint with response_mode=pi.flow. */
    private static final class Flow {
        String id;
        String clientId;
        String scope;
        String codeChallenge;
        String challengeMethod;
        boolean biometrics;
        String status;
        long expiresAt;
        String biometricChallenge;
        String directoryIdHash;
        String code;
    }

    /** An authorization code: single use, short-lived, bound to its client and PKCE challenge. */
    private static final class Code {
        String clientId;
        String scope;
        String codeChallenge;
        String challengeMethod;
        String redirectUri;
        String uid;
        Instant previousLogin;
        long expiresAt;
        boolean used;
        String refreshToken;
    }

    /** A single sign-on session, carried by the PF cookie. */
    private static final class Session {
        String uid;
        long expiresAt;
    }

    /** A one-time ticket, sent back in X-Risk-Authorization, that lets a web view finish single sign-on. */
    private static final class Ticket {
        String uid;
        long expiresAt;
    }

    /** A biometric public key enrolled through the key service. */
    private static final class BioKey {
        String id;
        String uid;
        String keyType;
        PublicKey key;
        String directoryIdHash;
        String deviceId;
    }

    /** A challenge handed out by the key service for an enrollment. */
    private static final class KeyChallenge {
        String uid;
        String data;
        long expiresAt;
    }

    private final StandInServer server;
    private final Map<String, Flow> flows = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Ticket> tickets = new HashMap<>();
    private final Map<String, BioKey> keys = new LinkedHashMap<>();
    private final Map<String, KeyChallenge> keyChallenges = new HashMap<>();

    private Auth(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        Auth auth = new Auth(server);
        Http.Router r = server.router;
        r.add("GET", "/sso/as/authorization.oauth2", auth::authorize);
        r.add("GET", "/sso/pf-ws/authn/flows/{id}", auth::flowState);
        r.add("POST", "/sso/pf-ws/authn/flows/{id}", auth::flowAction);
        r.add("POST", "/sso/as/token.oauth2", auth::token);
        r.add("POST", "/sso/as/revoke_token.oauth2", auth::revoke);
        r.add("DELETE", "/sso/as/revoke_token.oauth2", auth::revoke);
        r.add("GET", "/sso/idp/startSSO.ping", auth::startSso);
        r.add("GET", "/sso/idp/startSLO.ping", auth::startSlo);
        r.add("DELETE", "/sso-bff/auth/logout", auth::logout);
        r.add("POST", "/as/revoke_token.oauth2", auth::apiRevoke);
        r.add("DELETE", "/as/revoke_token.oauth2", auth::apiRevoke);
        r.add("POST", "/key-service-bff/challenge", auth::keyChallenge);
        r.add("POST", "/key-service-bff/public-key", auth::publicKey);
    }

    // ---------------------------------------------------------------- authorization endpoint

    private synchronized Http.Response authorize(Http.Request request) {
        Map<String, String> q = request.query;
        Bank.Client client = server.bank.client(q.get("client_id"));
        if (client == null) {
            return Http.Response.oauthError(400, "unauthorized_client", "The client_id is not known.");
        }
        if (!"code".equals(q.get("response_type"))) {
            return Http.Response.oauthError(400, "unsupported_response_type", "Only response_type=code is supported.");
        }
        String challenge = q.get("code_challenge");
        String method = q.getOrDefault("code_challenge_method", "plain");
        if (challenge == null && client.requirePkce) {
            return Http.Response.oauthError(400, "invalid_request", "This client must send a PKCE code_challenge.");
        }
        if (challenge != null && !method.equals("S256") && !method.equals("plain")) {
            return Http.Response.oauthError(400, "invalid_request", "Unsupported code_challenge_method " + method + ".");
        }
        String scope = q.getOrDefault("scope", "openid");

        if ("pi.flow".equals(q.get("response_mode"))) {
            Flow flow = new Flow();
            flow.id = Tokens.randomId();
            flow.clientId = client.clientId;
            flow.scope = scope;
            flow.codeChallenge = challenge;
            flow.challengeMethod = method;
            flow.biometrics = "biometrics".equals(q.get("login_type"));
            flow.status = flow.biometrics ? BIOMETRICS_REQUIRED : USERNAME_PASSWORD_REQUIRED;
            flow.expiresAt = server.nowMillis() + server.bank.settings.flowSeconds * 1000L;
            flows.put(flow.id, flow);
            Session session = session(request);
            if (session != null && !flow.biometrics) {
                // A live single sign-on session completes the flow without asking again.
                Bank.User user = server.bank.userByUid(session.uid);
                synchronized (server.bank) {
                    complete(flow, session.uid, user.lastLogin);
                }
            }
            return Http.Response.json(200, initiateResponse(flow)).header("Cache-Control", "no-store");
        }

        // Redirect response modes: the browser-style authorization of other clients.
        String redirectUri = q.get("redirect_uri");
        if (redirectUri == null || !client.redirectUris.contains(redirectUri)) {
            return Http.Response.oauthError(400, "invalid_request", "The redirect_uri is not registered for this client.");
        }
        String uid = signedInUser(request);
        if (uid == null) {
            if (request.bearer() != null) {
                return ticketResponse(request);
            }
            return Http.Response.redirect(withQuery(page(redirectUri), "error", "login_required", "state", q.get("state")));
        }
        Code code = newCode(client.clientId, scope, challenge, challenge == null ? null : method, redirectUri, uid, null);
        return Http.Response.redirect(withQuery(page(redirectUri), "code", code(code), "state", q.get("state")));
    }

    private Map<String, Object> initiateResponse(Flow flow) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", flow.id);
        body.put("pluginTypeId", flow.biometrics ? "biometrics" : "usernamePassword");
        body.put("status", flow.status);
        body.put("showRememberMyUsername", false);
        body.put("showThisIsMyDevice", false);
        body.put("thisIsMyDeviceSelected", false);
        body.put("showCaptcha", false);
        body.put("rememberMyUsernameSelected", false);
        if (flow.code != null) {
            body.put("authorizeResponse", Collections.singletonMap("code", flow.code));
        }
        return body;
    }

    private Map<String, Object> flowResponse(Flow flow) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", flow.id);
        body.put("pluginTypeId", flow.biometrics ? "biometrics" : "usernamePassword");
        body.put("status", flow.status);
        if (flow.code != null) {
            body.put("authorizeResponse", Collections.singletonMap("code", flow.code));
        }
        return body;
    }

    // ---------------------------------------------------------------- authentication flow API

    private synchronized Http.Response flowState(Http.Request request) {
        Flow flow = liveFlow(request.pathParams.get("id"));
        if (flow == null) {
            return flowNotFound();
        }
        return Http.Response.json(200, flowResponse(flow)).header("Cache-Control", "no-store");
    }

    private synchronized Http.Response flowAction(Http.Request request) {
        Flow flow = liveFlow(request.pathParams.get("id"));
        if (flow == null) {
            return flowNotFound();
        }
        JsonObject body;
        try {
            JsonElement element = JsonParser.parseString(request.bodyText());
            body = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            return pingError(400, "INVALID_REQUEST", "The request body is not a JSON object.", null);
        }
        if (body.has("password") || body.has("username")) {
            return checkUsernamePassword(request, flow, body);
        }
        if (body.has("signature")) {
            return checkBiometricSignature(request, flow, body);
        }
        if (body.has("directoryIdHash")) {
            return biometricChallenge(flow, body);
        }
        return pingError(400, "INVALID_REQUEST", "The request names no action this flow supports.", null);
    }

    private Http.Response checkUsernamePassword(Http.Request request, Flow flow, JsonObject body) {
        if (!USERNAME_PASSWORD_REQUIRED.equals(flow.status)) {
            return pingError(400, "INVALID_REQUEST", "The flow does not expect a user name and password.", null);
        }
        String username = string(body, "username");
        String password = string(body, "password");
        if (username == null || username.isBlank() || password == null || password.isEmpty()) {
            return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "FIELD_REQUIRED");
        }
        Bank bank = server.bank;
        Bank.User user = bank.user(username);
        Instant previousLogin;
        synchronized (bank) {
            if (user != null && user.isLocked(bank.settings)) {
                return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "LOGIN_DISABLED");
            }
            if (user == null || !user.password.equals(password)) {
                if (user != null) {
                    user.failedLogins++;
                    if (user.isLocked(bank.settings)) {
                        return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "LOGIN_DISABLED");
                    }
                    if (user.failedLogins == bank.settings.maxFailedLogins - 1) {
                        return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "LOGIN_DISABLED_WARNING");
                    }
                }
                return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "INVALID_CREDENTIALS");
            }
            user.failedLogins = 0;
            previousLogin = user.lastLogin;
            user.lastLogin = Instant.ofEpochMilli(server.nowMillis());
        }
        return signedIn(flow, user.uid, previousLogin);
    }

    private Http.Response biometricChallenge(Flow flow, JsonObject body) {
        if (!flow.biometrics || !(BIOMETRICS_REQUIRED.equals(flow.status) || CHALLENGE_RESPONSE_REQUIRED.equals(flow.status))) {
            return pingError(400, "INVALID_REQUEST", "The flow does not expect a biometric sign-in.", null);
        }
        String hash = string(body, "directoryIdHash");
        List<String> keyIds = new ArrayList<>();
        String uid = null;
        for (BioKey key : keys.values()) {
            if (key.directoryIdHash.equals(hash)) {
                keyIds.add(key.id);
                uid = key.uid;
            }
        }
        if (keyIds.isEmpty()) {
            return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "BIOMETRICS_NOT_ENROLLED");
        }
        Bank.User user = server.bank.userByUid(uid);
        synchronized (server.bank) {
            if (user == null || user.isLocked(server.bank.settings)) {
                return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "LOGIN_DISABLED");
            }
        }
        flow.biometricChallenge = Tokens.b64(Tokens.randomBytes(32));
        flow.directoryIdHash = hash;
        flow.status = CHALLENGE_RESPONSE_REQUIRED;

        List<String> algorithms = Collections.singletonList("SHA256withECDSA");
        Map<String, Object> challenge = new LinkedHashMap<>();
        challenge.put("data", flow.biometricChallenge);
        challenge.put("algorithms", algorithms);
        challenge.put("keyIds", keyIds);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("challenge", challenge);
        response.put("data", flow.biometricChallenge);
        response.put("algorithms", algorithms);
        return Http.Response.json(200, response).header("Cache-Control", "no-store");
    }

    private Http.Response checkBiometricSignature(Http.Request request, Flow flow, JsonObject body) {
        if (!CHALLENGE_RESPONSE_REQUIRED.equals(flow.status) || flow.biometricChallenge == null) {
            return pingError(400, "INVALID_REQUEST", "The flow has no open biometric challenge.", null);
        }
        String challenge = flow.biometricChallenge;
        // One answer per challenge; a failed one needs a new challenge.
        flow.biometricChallenge = null;
        BioKey key = keys.get(string(body, "publicKeyId"));
        String hash = string(body, "directoryIdHash");
        if (key == null || !key.directoryIdHash.equals(hash) || !hash.equals(flow.directoryIdHash)) {
            return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "INVALID_KEY");
        }
        if (!verifies(key.key, key.keyType, decodeB64(challenge), string(body, "signature"))) {
            return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "INVALID_SIGNATURE");
        }
        Bank bank = server.bank;
        Bank.User user = bank.userByUid(key.uid);
        Instant previousLogin;
        synchronized (bank) {
            if (user == null || user.isLocked(bank.settings)) {
                return pingError(400, "VALIDATION_ERROR", "One or more validation errors occurred.", "LOGIN_DISABLED");
            }
            previousLogin = user.lastLogin;
            user.lastLogin = Instant.ofEpochMilli(server.nowMillis());
        }
        return signedIn(flow, user.uid, previousLogin);
    }

    /** Completes the flow, opens a single sign-on session and answers with the authorization code. */
    private Http.Response signedIn(Flow flow, String uid, Instant previousLogin) {
        complete(flow, uid, previousLogin);
        String sessionId = Tokens.randomId() + Tokens.randomId();
        Session session = new Session();
        session.uid = uid;
        session.expiresAt = server.nowMillis() + server.bank.settings.sessionSeconds * 1000L;
        sessions.put(sessionId, session);
        return Http.Response.json(200, flowResponse(flow))
            .header("Cache-Control", "no-store")
            .header("Set-Cookie", SESSION_COOKIE + "=" + sessionId + "; Path=/; HttpOnly");
    }

    private void complete(Flow flow, String uid, Instant previousLogin) {
        Code code = newCode(flow.clientId, flow.scope, flow.codeChallenge, flow.codeChallenge == null ? null : flow.challengeMethod,
            null, uid, previousLogin);
        flow.code = code(code);
        flow.status = COMPLETED;
    }

    private Flow liveFlow(String id) {
        Flow flow = id == null ? null : flows.get(id);
        if (flow != null && flow.expiresAt <= server.nowMillis()) {
            flows.remove(id);
            return null;
        }
        return flow;
    }

    private static Http.Response flowNotFound() {
        return pingError(404, "RESOURCE_NOT_FOUND", "The flow was not found or has expired.", null);
    }

    /** An error of the authentication API: {"code","message","userMessage","details":[{"code",...}]}. */
    private static Http.Response pingError(int status, String code, String message, String detailCode) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("userMessage", null);
        if (detailCode != null) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("code", detailCode);
            detail.put("message", detailMessage(detailCode));
            detail.put("userMessage", null);
            body.put("details", Collections.singletonList(detail));
        } else {
            body.put("details", null);
        }
        return Http.Response.json(status, body).header("Cache-Control", "no-store");
    }

    private static String detailMessage(String code) {
        switch (code) {
            case "INVALID_CREDENTIALS":
                return "The user name or password is incorrect.";
            case "LOGIN_DISABLED_WARNING":
                return "The user name or password is incorrect. One attempt is left before sign-in is disabled.";
            case "LOGIN_DISABLED":
                return "Sign-in is disabled for this user after too many failed attempts.";
            case "BIOMETRICS_NOT_ENROLLED":
                return "No biometric key is enrolled for this directory ID.";
            case "INVALID_KEY":
                return "The public key is not enrolled for this directory ID.";
            case "INVALID_SIGNATURE":
                return "The signature does not verify against the challenge.";
            case "FIELD_REQUIRED":
                return "The user name and password are required.";
            default:
                return code;
        }
    }

    // ---------------------------------------------------------------- token endpoint

    private synchronized Http.Response token(Http.Request request) {
        String clientId;
        try {
            clientId = clientId(request);
        } catch (Http.Failure failure) {
            return failure.response;
        }
        String grantType = request.form().get("grant_type");
        if ("authorization_code".equals(grantType)) {
            if (clientId == null || server.bank.client(clientId) == null) {
                return invalidClient();
            }
            String value = request.form().get("code");
            if (value == null || value.isEmpty()) {
                return Http.Response.oauthError(400, "invalid_request", "The code is missing.");
            }
            Code code = codes.get(value);
            if (code == null || code.expiresAt <= server.nowMillis()) {
                return Http.Response.oauthError(400, "invalid_grant", "The authorization code is invalid or expired.");
            }
            if (code.used) {
                // A second use of a code revokes what the first use issued.
                if (code.refreshToken != null) {
                    server.tokens.revoke(code.refreshToken, null);
                }
                return Http.Response.oauthError(400, "invalid_grant", "The authorization code has already been used.");
            }
            // A code that fails its checks is spent, so it cannot be tried again.
            if (!code.clientId.equals(clientId) && !server.bank.client(code.clientId).redeemedBy.contains(clientId)) {
                codes.remove(value);
                return Http.Response.oauthError(400, "invalid_grant", "The authorization code was issued to another client.");
            }
            if (code.redirectUri != null && !code.redirectUri.equals(request.form().get("redirect_uri"))) {
                codes.remove(value);
                return Http.Response.oauthError(400, "invalid_grant", "The redirect_uri does not match the authorization request.");
            }
            if (code.codeChallenge != null && !pkceMatches(code, request.form().get("code_verifier"))) {
                codes.remove(value);
                return Http.Response.oauthError(400, "invalid_grant", "PKCE verification failed.");
            }
            code.used = true;
            Bank.User user = server.bank.userByUid(code.uid);
            Map<String, Object> tokens = server.tokens.issue(user, code.clientId, code.scope, code.previousLogin);
            code.refreshToken = (String) tokens.get("refresh_token");
            return Http.Response.json(200, tokens).header("Cache-Control", "no-store").header("Pragma", "no-cache");
        }
        if ("refresh_token".equals(grantType)) {
            if (clientId != null && server.bank.client(clientId) == null) {
                return invalidClient();
            }
            String refreshToken = request.form().get("refresh_token");
            if (refreshToken == null || refreshToken.isEmpty()) {
                return Http.Response.oauthError(400, "invalid_request", "The refresh_token is missing.");
            }
            Map<String, Object> tokens = server.tokens.refresh(refreshToken, clientId);
            return Http.Response.json(200, tokens).header("Cache-Control", "no-store").header("Pragma", "no-cache");
        }
        return Http.Response.oauthError(400, "unsupported_grant_type", "Unsupported grant_type " + grantType + ".");
    }

    /**
     * The client of a token or revocation request: from "Authorization: Basic base64(id:)" (a
     * public client has an empty secret) or the client_id parameter; null when neither is sent.
     */
    private String clientId(Http.Request request) {
        String basic = request.basic();
        String fromParam = request.param("client_id");
        String fromBasic = null;
        if (basic != null) {
            int colon = basic.indexOf(':');
            fromBasic = colon < 0 ? basic : basic.substring(0, colon);
            String secret = colon < 0 ? "" : basic.substring(colon + 1);
            if (!secret.isEmpty()) {
                throw new Http.Failure(invalidClient());
            }
        }
        if (fromBasic != null && fromParam != null && !fromBasic.equals(fromParam)) {
            throw new Http.Failure(Http.Response.oauthError(400, "invalid_request", "The client is named twice, differently."));
        }
        return fromBasic != null ? fromBasic : fromParam;
    }

    private static Http.Response invalidClient() {
        return Http.Response.oauthError(401, "invalid_client", "Client authentication failed.")
            .header("WWW-Authenticate", "Basic realm=\"token\"");
    }

    private static boolean pkceMatches(Code code, String verifier) {
        if (verifier == null || !verifier.matches("[A-Za-z0-9._~-]{43,128}")) {
            return false;
        }
        String expected;
        if ("S256".equals(code.challengeMethod)) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
                expected = Tokens.b64(digest);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else {
            expected = verifier;
        }
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.US_ASCII),
            code.codeChallenge.getBytes(StandardCharsets.US_ASCII));
    }

    private Code newCode(String clientId, String scope, String challenge, String method, String redirectUri, String uid,
                         Instant previousLogin) {
        Code code = new Code();
        code.clientId = clientId;
        code.scope = scope;
        code.codeChallenge = challenge;
        code.challengeMethod = method;
        code.redirectUri = redirectUri;
        code.uid = uid;
        code.previousLogin = previousLogin;
        code.expiresAt = server.nowMillis() + server.bank.settings.authorizationCodeSeconds * 1000L;
        return code;
    }

    private String code(Code code) {
        String value = Tokens.randomId();
        codes.put(value, code);
        return value;
    }

    // ---------------------------------------------------------------- revocation and logout

    /** RFC 7009 revocation at the authorization server: the client names itself and the token. */
    private synchronized Http.Response revoke(Http.Request request) {
        String clientId;
        try {
            clientId = clientId(request);
        } catch (Http.Failure failure) {
            return failure.response;
        }
        if (clientId == null || server.bank.client(clientId) == null) {
            return invalidClient();
        }
        String token = request.param("token");
        if (token == null || token.isEmpty()) {
            return Http.Response.oauthError(400, "invalid_request", "The token is missing.");
        }
        if (!server.tokens.revoke(token, clientId)) {
            return Http.Response.oauthError(400, "invalid_request", "The token was issued to another client.");
        }
        return Http.Response.empty(200).header("Cache-Control", "no-store");
    }

    /**
     * Revocation on the API host: with a token parameter it revokes that token; otherwise, for the
     * bearer's user, it invalidates the biometric public key named by publicKeyId, or all of the
     * user's keys when none is named.
     */
    private synchronized Http.Response apiRevoke(Http.Request request) {
        String token = request.param("token");
        if (token != null && !token.isEmpty()) {
            String basic = request.basic();
            String clientId = request.param("client_id");
            if (clientId == null && basic != null) {
                clientId = basic.contains(":") ? basic.substring(0, basic.indexOf(':')) : basic;
            }
            if (!server.tokens.revoke(token, clientId)) {
                return Http.Response.oauthError(400, "invalid_request", "The token was issued to another client.");
            }
            return Http.Response.empty(200);
        }
        Bank.User user = server.tokens.requireUser(request);
        String keyId = request.param("publicKeyId");
        for (Iterator<BioKey> it = keys.values().iterator(); it.hasNext(); ) {
            BioKey key = it.next();
            if (key.uid.equals(user.uid) && (keyId == null || key.id.equals(keyId))) {
                it.remove();
            }
        }
        return Http.Response.empty(200);
    }

    /** Logout on the API gateway: ends the bearer's grant (access and refresh token) and the user's sessions. */
    private synchronized Http.Response logout(Http.Request request) {
        Tokens.Access access = server.tokens.requireAccess(request);
        server.tokens.revokeGrant(access);
        sessions.values().removeIf(s -> s.uid.equals(access.grant.uid));
        return Http.Response.empty(204);
    }

    /** Single logout: ends the PF session and clears its cookie. */
    private synchronized Http.Response startSlo(Http.Request request) {
        String id = request.cookies().get(SESSION_COOKIE);
        if (id != null) {
            sessions.remove(id);
        }
        String target = request.query.get("TargetResource");
        Http.Response response = target != null
            ? Http.Response.redirect(target)
            : Http.Response.html(200, "<!DOCTYPE html><html><head><title>Signed out</title></head>"
                + "<body><p>You are signed out.</p></body></html>");
        return response.header("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0; HttpOnly");
    }

    // ---------------------------------------------------------------- single sign-on to partners

    /**
     * IdP-initiated single sign-on to a partner (PartnerSpId, TargetResource). Called by the app
     * with its bearer token, it answers {"queryItems": ticket}, a one-time ticket; a web view that
     * then loads this URL with the ticket in X-Risk-Authorization (or with a live PF cookie) is
     * signed on to the partner.
     */
    private synchronized Http.Response startSso(Http.Request request) {
        String partner = request.query.get("PartnerSpId");
        if (partner == null || partner.isEmpty()) {
            return Http.Response.html(400, "<!DOCTYPE html><html><body><p>PartnerSpId is missing.</p></body></html>");
        }
        String uid = signedInUser(request);
        if (uid == null) {
            if (request.bearer() != null) {
                return ticketResponse(request);
            }
            return Http.Response.html(401, "<!DOCTYPE html><html><head><title>Sign-in required</title></head>"
                + "<body><p>There is no single sign-on session; sign in first.</p></body></html>");
        }
        Bank.User user = server.bank.userByUid(uid);
        String target = request.query.get("TargetResource");
        return Http.Response.html(200, "<!DOCTYPE html><html><head><title>Signed on</title></head><body>"
            + "<p>Signed on to " + Http.escapeHtml(partner) + " as " + Http.escapeHtml(user.userId) + ".</p>"
            + (target == null ? "" : "<p><a href=\"" + Http.escapeHtml(target) + "\">Continue</a></p>")
            + "</body></html>");
    }

    /** The user of a one-time ticket (X-Risk-Authorization) or of a live PF session; otherwise null. */
    private String signedInUser(Http.Request request) {
        String value = request.header("X-Risk-Authorization");
        if (value != null) {
            Ticket ticket = tickets.remove(value);
            if (ticket == null || ticket.expiresAt <= server.nowMillis()) {
                throw new Http.Failure(Http.Response.html(401, "<!DOCTYPE html><html><body>"
                    + "<p>The sign-on ticket is invalid or expired.</p></body></html>"));
            }
            return ticket.uid;
        }
        if (request.bearer() != null) {
            return null;
        }
        Session session = session(request);
        return session == null ? null : session.uid;
    }

    private Http.Response ticketResponse(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        Ticket ticket = new Ticket();
        ticket.uid = user.uid;
        ticket.expiresAt = server.nowMillis() + server.bank.settings.authorizationCodeSeconds * 1000L;
        String value = Tokens.randomId();
        tickets.put(value, ticket);
        return Http.Response.json(200, Collections.singletonMap("queryItems", value)).header("Cache-Control", "no-store");
    }

    private Session session(Http.Request request) {
        String id = request.cookies().get(SESSION_COOKIE);
        Session session = id == null ? null : sessions.get(id);
        if (session != null && session.expiresAt <= server.nowMillis()) {
            sessions.remove(id);
            return null;
        }
        return session;
    }

    // ---------------------------------------------------------------- biometric key service

    /** A challenge for a biometric enrollment, to be signed with the new key. */
    private synchronized Http.Response keyChallenge(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        KeyChallenge challenge = new KeyChallenge();
        challenge.uid = user.uid;
        challenge.data = Tokens.b64(Tokens.randomBytes(32));
        challenge.expiresAt = server.nowMillis() + server.bank.settings.challengeSeconds * 1000L;
        String id = Tokens.randomId();
        keyChallenges.put(id, challenge);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        body.put("data", challenge.data);
        body.put("algorithms", List.of("SHA256withECDSA", "SHA256withRSA"));
        return Http.Response.json(200, body);
    }

    /**
     * Enrolls a biometric public key (X.509, base64url) for the bearer's user once its signature
     * over the key service's challenge verifies.
     */
    private synchronized Http.Response publicKey(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        String publicKey = string(body, "publicKey");
        String keyType = string(body, "keyType");
        String signed = string(body, "signedChallenge");
        String challengeId = string(body, "challengeId");
        String hash = string(body, "directoryIdHash");
        if (publicKey == null || keyType == null || signed == null || challengeId == null || hash == null) {
            return Http.Response.bffError(400, "INVALID_REQUEST",
                "publicKey, keyType, signedChallenge, challengeId and directoryIdHash are required.");
        }
        KeyChallenge challenge = keyChallenges.remove(challengeId);
        if (challenge == null || challenge.expiresAt <= server.nowMillis() || !challenge.uid.equals(user.uid)) {
            return Http.Response.bffError(400, "INVALID_CHALLENGE", "The challenge is unknown, expired or not yours.");
        }
        if (!keyType.equals("EC") && !keyType.equals("RSA")) {
            return Http.Response.bffError(400, "INVALID_KEY_TYPE", "keyType must be EC or RSA.");
        }
        PublicKey key;
        try {
            key = KeyFactory.getInstance(keyType).generatePublic(new X509EncodedKeySpec(decodeB64(publicKey)));
        } catch (Exception e) {
            return Http.Response.bffError(400, "INVALID_PUBLIC_KEY", "The public key is not an X.509 " + keyType + " key.");
        }
        if (!verifies(key, keyType, decodeB64(challenge.data), signed)) {
            return Http.Response.bffError(400, "INVALID_SIGNATURE", "The signed challenge does not verify.");
        }
        String deviceId = request.header("X-Device-UID");
        keys.values().removeIf(k -> k.uid.equals(user.uid) && deviceId != null && deviceId.equals(k.deviceId));
        BioKey bioKey = new BioKey();
        bioKey.id = Tokens.randomId();
        bioKey.uid = user.uid;
        bioKey.keyType = keyType;
        bioKey.key = key;
        bioKey.directoryIdHash = hash;
        bioKey.deviceId = deviceId;
        keys.put(bioKey.id, bioKey);

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("id", bioKey.id);
        response.put("algorithm", keyType.equals("EC") ? "SHA256withECDSA" : "SHA256withRSA");
        response.put("data", publicKey);
        response.put("deviceId", deviceId);
        response.put("directoryId", user.directoryId);
        response.put("directoryIdHash", hash);
        return Http.Response.json(200, response);
    }

    private static boolean verifies(PublicKey key, String keyType, byte[] data, String signature) {
        if (data == null || signature == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance(keyType.equals("EC") ? "SHA256withECDSA" : "SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(data);
            return verifier.verify(decodeB64(signature));
        } catch (Exception e) {
            return false;
        }
    }

    /** Decodes base64url or standard base64, with or without padding; null when it is neither. */
    private static byte[] decodeB64(String text) {
        if (text == null) {
            return null;
        }
        String normalized = text.trim().replace('+', '-').replace('/', '_').replace("=", "");
        try {
            return Base64.getUrlDecoder().decode(normalized);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String string(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() || !element.isJsonPrimitive() ? null : element.getAsString();
    }

    /**
     * Where the client's redirect page is served in this world: https://NAME.host/p is this server's
     * /NAME/p, as the app's hosts follow bank.server (e.g. the messaging SDK's publisher page, Chat).
     */
    private String page(String redirectUri) {
        java.net.URI uri = java.net.URI.create(redirectUri);
        return server.url() + "/" + uri.getHost().split("\\.")[0] + uri.getRawPath();
    }

    private static String withQuery(String url, String... pairs) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null) {
                continue;
            }
            sb.append(sep).append(pairs[i]).append('=')
                .append(java.net.URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.toString();
    }
}
