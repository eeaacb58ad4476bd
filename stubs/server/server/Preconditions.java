package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Step-up checks (the app's "preconditions"), push registration and feature flags.
 *
 * A step-up is raised by answering a call with HTTP 428 and {"preconditions":[{type, riskToken,
 * transactionId, mfaOptions, ...}]}; the app then runs the check (MFAActivity and friends) and repeats
 * the call with the verified risk token in X-Risk-Authorization; once its check is done the step-up is
 * cleared for all the user's calls (other calls that waited with it too). A step-up is queued
 * for a user with POST /standin/stepup {"userId": "...", "type": "MFA_CHALLENGE"} (or any precondition
 * type; DEVICE_REGISTRATION adds the personal-information question and remember-device), and then
 * raised on the user's next call of the app: until it is raised, any route of the current app called
 * with the user's access token (not sign-in and tokens, the risk service, flags, content, /standin or
 * the older app's routes) answers 428 {"preconditions":[{"type": "RISK_SCORING_REQUIRED"}]}, on which
 * the app (AnalyzeRiskInterceptor) sends the call's method and path to POST /risk-bff/risk/analyze,
 * which answers with the step-up (see {@link #stepUp(Http.Request, Bank.User)}) until its check is done.
 *
 * The one-time code the stand-in "sends" by text or e-mail is always {@value #OTP_CODE}, at most
 * {@value #MAX_OTP_SENDS} times a step-up (then OTP_REACHED_MAX_ALLOWED_RESENDS); an
 * out-of-band request is approved at the second check, unless that check comes more than
 * {@value #OOB_LIFETIME_SECONDS} seconds after the request was sent (then OOB_TIMEOUT until a new
 * request is sent). The personal-information answers are tax id
 * {@value #TAX_ID} (last six digits) or date of birth {@value #DATE_OF_BIRTH}.
 *
 * Feature flags for the app's LaunchDarkly stand-in: GET /launchdarkly/flags, changed with POST
 * /standin/flags {"flag-key": value, ...}.
 */
final class Preconditions {
    static final String OTP_CODE = "123456";
    static final String TAX_ID = "123456";
    static final String DATE_OF_BIRTH = "01/01/1990";
    private static final int MAX_OTP_ATTEMPTS = 3;
    /** Codes one step-up sends at most (the first and two resends). */
    private static final int MAX_OTP_SENDS = 3;
    /** Seconds an out-of-band request waits for its approval. */
    private static final int OOB_LIFETIME_SECONDS = 120;

    /** One user's pending step-up and the state of its check. */
    private static final class StepUp {
        String type;
        String riskToken = "risk-" + UUID.randomUUID();
        String transactionId = "txn-" + UUID.randomUUID();
        String receipt;
        String deliverToken;
        int otpFailures;
        int otpSends;
        int oobChecks;
        long oobSentAt;
        String verifiedToken;
        boolean raised;
    }

    private final StandInServer server;
    private final Map<String, StepUp> stepUps = new LinkedHashMap<>();
    private final Map<String, List<String>> pushTokens = new LinkedHashMap<>();
    private final Map<String, List<String>> rememberedDevices = new LinkedHashMap<>();
    private final Map<String, Object> flags = new LinkedHashMap<>();

    private static final Map<StandInServer, Preconditions> INSTANCES =
        Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private Preconditions(StandInServer server) {
        this.server = server;
        flags.put("biometrics", true);
        flags.put("digital-risk-client-add-phnumber-enabled", true);
        flags.put("digital-risk-client-add-phnumber-during-device-reg-enabled", true);
        flags.put("digital-client-device-registration-pii-enabled", true);
        flags.put("mobile-app-store-review-enabled", false);
        // Sign-in goes through FTBAuth (UserPassAuthUseCase), the app's current sign-in code.
        flags.put("digital-client-new-auth", true);
        // The direct-deposit page offers automatic set-up (the payroll switch) only with this flag on.
        flags.put("digital-client-direct-deposit-atomic-enabled", true);
        // Opening an account hands off to the web application in the app's web view (with the
        // sign-in cookie) only with this flag on; off, "Apply Now" leaves for the bank's public site.
        flags.put("account-open-sso-enabled", true);
        // Entries that stay hidden with these flags off: Move Money's direct-deposit and cardless ATM
        // cards, the profile's branch and ATM finder, the security list's Smart Shield row and the
        // confirm/deny buttons of an actionable alert.
        flags.put("digital-client-direct-deposit-enabled", true);
        flags.put("digital-card-management-cardless-atm-card-list-enabled", true);
        flags.put("digital-client-location-search-enabled", true);
        flags.put("digital-client-profile-enable-smart-shield", true);
        flags.put("digital-client-profile-enable-actionable-alerts", true);
        // Zelle's QR scanner offers a picture from the gallery (the way to scan without a camera) only with this flag on.
        flags.put("digital-zelle-select-qr-code-from-photos-enabled", true);
        // Step-ups other than the code checks get the app's own screens only with their NATIVE_<type>_UI flag.
        flags.put("NATIVE_PROMPT_ACCEPT_BANKING_TERMS_UI", true);
        flags.put("NATIVE_SIGNATURE_REQUIRED_ALERT_UI", true);
        flags.put("NATIVE_PBWIRE_AUTH_ALERT_UI", true);
        flags.put("NATIVE_EMAIL_HARD_BOUNCE_UI", true);
        flags.put("NATIVE_CREATE_DEFAULT_CONTACT_UI", true);
        flags.put("NATIVE_PROMPT_ACCEPT_OVERDRAFT_COVERAGE_UI", true);
        flags.put("NATIVE_PROMPT_ACCEPT_STATEMENT_SUPPRESSION_UI", true);
        // The marketing module with its analytics, the dashboard's offers and the onboarding checklist
        // (their content from Marketing); the dashboard's partner pages (SSO) and hardship assistance.
        flags.put("mobile_marketing_module_enabled", true);
        flags.put("mobile_marketing_analytics_enabled", true);
        flags.put("mobile_marketing_cre_enabled", true);
        flags.put("mobile_marketing_mmt_onboard_enabled", true);
        flags.put("mobile-dashboard-front-end-sso_webview_enabled", true);
        flags.put("mobile-dashboard-front-end-katabat_enabled", true);
    }

    /** Whether the flag is on now (true as set here or by POST /standin/flags). */
    synchronized boolean isOn(String key) {
        return "true".equals(String.valueOf(flags.get(key)));
    }

    /** The area of a running server (for other areas that raise step-ups). */
    static Preconditions of(StandInServer server) {
        return INSTANCES.get(server);
    }

    static void register(StandInServer server) {
        Preconditions p = new Preconditions(server);
        INSTANCES.put(server, p);
        Http.Router r = server.router;
        r.before = p::riskScoring;
        r.add("POST", "/standin/stepup", p::queueStepUp);
        r.add("POST", "/standin/flags", p::setFlags);
        r.add("GET", "/launchdarkly/flags", p::flags);

        r.add("POST", "/risk-bff/risk/analyze", p::analyze);
        r.add("GET", "/security-support-bff/preconditions/mfa/options", p::mfaOptions);
        r.add("GET", "/risk-bff/contact/options", p::contactOptions);
        r.add("GET", "/risk-bff/mfa/contacts/otp", request -> p.contacts(request, false));
        r.add("GET", "/risk-bff/mfa/contacts/oob", request -> p.contacts(request, true));
        r.add("POST", "/risk-bff/mfa/contacts/otp/deliver", p::otpDeliver);
        r.add("POST", "/risk-bff/mfa/contacts/otp/verify", p::otpVerify);
        r.add("POST", "/risk-bff/mfa/contacts/oob/deliver", p::oobDeliver);
        r.add("POST", "/risk-bff/mfa/contacts/oob/verify", p::oobVerify);
        r.add("GET", "/security-support-bff/preconditions/attributes", p::attributes);
        r.add("POST", "/security-support-bff/preconditions/attributes/validate", p::validateAttributes);
        r.add("POST", "/security-support-bff/preconditions/device", request -> p.device(request, true));
        r.add("POST", "/security-support-bff/preconditions/device/session", request -> p.device(request, false));
        r.add("POST", "/poe-service-bff/customer/termsandconditions/accept", p::acceptTerms);
        r.add("DELETE", "/poe-service-bff/precondition/cancel", p::cancel);
        // The e-signature step-up opens the consent page with a single-use QUICK_TOKEN cookie from the sign-in host.
        r.add("GET", "/sso/sso-bff/sso", p::ssoCookie);
        r.add("POST", "/poe-service-bff/customer/email/primary", p::primaryEmail);
        r.add("PUT", "/poe-service-bff/customer/email/primary", p::primaryEmail);

        r.add("POST", "/alerts-bff/registerPush", p::registerPush);
        r.add("GET", "/alerts-bff/registerPush", p::isRegistered);
        // The app looks the status up on its auth host (UrlType.AUTH: ftbServiceIssuer, here /sso).
        r.add("GET", "/sso/alerts-bff/registerPush", p::isRegistered);
        r.add("DELETE", "/alerts-bff/registerPush/{device_token}", p::unregisterPush);
    }

    /**
     * A 428 with the user's pending step-up, or null when there is none or its check is done (which
     * clears it for all the user's calls, the held one and any other that waited with it).
     */
    synchronized Http.Response stepUp(Http.Request request, Bank.User user) {
        StepUp stepUp = stepUps.get(user.uid);
        if (stepUp == null) {
            return null;
        }
        if (stepUp.verifiedToken != null) {
            stepUps.remove(user.uid);
            return null;
        }
        // The wire was confirmed or denied (POST alerts-bff/alerts/takeAction on its alert): answered.
        if ("PBWIRE_AUTH_ALERT".equals(stepUp.type)
            && Alerts.actionTaken(server, user, "alert-" + stepUp.transactionId) != null) {
            stepUps.remove(user.uid);
            return null;
        }
        Map<String, Object> precondition = new LinkedHashMap<>();
        precondition.put("id", stepUp.transactionId);
        precondition.put("type", stepUp.type);
        precondition.put("riskToken", stepUp.riskToken);
        precondition.put("transactionId", stepUp.transactionId);
        precondition.put("mfaOptions", List.of("OTP", "OOB"));
        precondition.put("isLimited", false);
        precondition.put("riskScore", 500);
        if ("SIGNATURE_REQUIRED_ALERT".equals(stepUp.type) || "PBWIRE_AUTH_ALERT".equals(stepUp.type)) {
            precondition.put("actionableAlerts", List.of(actionableAlert(stepUp)));
        }
        if ("EMAIL_HARD_BOUNCE".equals(stepUp.type) && !user.emails.isEmpty()) {
            precondition.put("currentEmailAddress", user.emails.get(0).address);
        }
        stepUp.raised = true;
        return Http.Response.json(428, Collections.singletonMap("preconditions", List.of(precondition)));
    }

    /** A call of a user whose queued step-up is not yet raised: 428 RISK_SCORING_REQUIRED; else null (Http.Router.before). */
    private Http.Response riskScoring(Http.Request request) {
        if (request.bearer() == null || request.path.matches(
            "/(sso|sso-bff|as|key-service-bff|risk-bff|launchdarkly|standin|content|mobile|apps|dcs-mobile)(/.*)?")) {
            return null;
        }
        Bank.User user;
        try {
            user = server.tokens.requireUser(request);
        } catch (Http.Failure notSignedIn) {
            return null;
        }
        synchronized (this) {
            StepUp s = stepUps.get(user.uid);
            if (s == null || s.raised) {
                // The check is done (its code verified): cleared for the user's calls.
                if (s != null && s.verifiedToken != null) {
                    stepUps.remove(user.uid);
                }
                return null;
            }
        }
        return Http.Response.json(428, Collections.singletonMap("preconditions",
            List.of(Collections.singletonMap("type", "RISK_SCORING_REQUIRED"))));
    }

    /** The alert a signature or wire step-up is about: documents to sign, or the wire to confirm. */
    private static Map<String, Object> actionableAlert(StepUp stepUp) {
        String today = java.time.LocalDate.now().toString();
        Map<String, Object> alert = new LinkedHashMap<>();
        alert.put("@type", stepUp.type);
        alert.put("alertId", "alert-" + stepUp.transactionId);
        if ("SIGNATURE_REQUIRED_ALERT".equals(stepUp.type)) {
            alert.put("alertTitle", "Signature required");
            alert.put("alertText", "Please sign the documents for your account.");
            alert.put("actions", List.of());
            alert.put("products", List.of(Map.of("productName", "Premier Checking",
                "expiration", java.time.LocalDate.now().plusDays(30) + "T00:00:00Z", "signatureType", "ESIGN",
                "expired", false, "actionable", true)));
        } else {
            alert.put("alertTitle", "Confirm your wire transfer");
            alert.put("alertText", "Please confirm or deny this wire transfer.");
            alert.put("actions", List.of("CONFIRM_TRANS", "DENY_TRANS"));
            alert.put("transactions", List.of(Map.of("transactionType", "WIRE", "amount", 2500.00,
                "fromAccountNumber", "XXXX1234", "accountDescription", "Private Bank Checking",
                "transactionDate", today, "payeeName", "Harbor Title Co.", "payeeAccountNumber", "XXXX9876")));
        }
        return alert;
    }

    private Http.Response ssoCookie(Http.Request request) {
        server.tokens.requireUser(request);
        // The app reads the body as a JSON string and takes the cookie from the headers.
        return Http.Response.json(200, "ok")
            .header("Set-Cookie", "QUICK_TOKEN=" + UUID.randomUUID() + "; Path=/; Max-Age=300; HttpOnly");
    }

    /** A step-up the user left (a dismissible one): the app cancels it, which clears it. */
    private Http.Response cancel(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String type = request.query.get("preconditionType");
        synchronized (this) {
            StepUp s = stepUps.get(user.uid);
            if (s != null && s.type.equals(type)) {
                stepUps.remove(user.uid);
            }
        }
        return Http.Response.json(200, Collections.emptyMap());
    }

    private Http.Response queueStepUp(Http.Request request) {
        JsonObject body = request.json();
        String userId = string(body, "userId");
        Bank.User user = null;
        synchronized (server.bank) {
            for (Bank.User u : server.bank.users) {
                if (u.userId != null && u.userId.equalsIgnoreCase(userId)) {
                    user = u;
                }
            }
        }
        if (user == null) {
            return Http.Response.bffError(404, "NOT_FOUND", "No user " + userId);
        }
        StepUp stepUp = new StepUp();
        stepUp.type = body.has("type") ? string(body, "type") : "MFA_CHALLENGE";
        synchronized (this) {
            stepUps.put(user.uid, stepUp);
        }
        if ("PBWIRE_AUTH_ALERT".equals(stepUp.type)) {
            // The wire to confirm waits in the customer's alert inbox, where the app answers it.
            Alerts.hold(server, user, actionableAlert(stepUp));
        }
        if ("PROMPT_ACCEPT_STATEMENT_SUPPRESSION".equals(stepUp.type)) {
            // The bank moved the statements to paperless; the customer is to acknowledge them.
            Enrollments.switchedByBank(server, user);
        }
        return Http.Response.json(200, Map.of("type", stepUp.type, "transactionId", stepUp.transactionId));
    }

    private synchronized Http.Response setFlags(Http.Request request) {
        for (Map.Entry<String, JsonElement> e : request.json().entrySet()) {
            flags.put(e.getKey(), e.getValue());
        }
        return Http.Response.json(200, flags);
    }

    private synchronized Http.Response flags(Http.Request request) {
        return Http.Response.json(200, flags);
    }

    private Http.Response analyze(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        Http.Response stepUp = stepUp(request, user);
        if (stepUp != null) {
            return stepUp;
        }
        return Http.Response.json(200, Map.of("riskToken", "risk-" + UUID.randomUUID(),
            "transactionId", "txn-" + UUID.randomUUID(), "riskScore", 0));
    }

    /** The user's pending step-up of one of [types] is answered (by the area that took the answer): cleared. */
    synchronized void answered(Bank.User user, String... types) {
        StepUp s = stepUps.get(user.uid);
        if (s != null && List.of(types).contains(s.type)) {
            stepUps.remove(user.uid);
        }
    }

    /** The user's step-up, found by the risk token the app sends, else by the signed-in user. */
    private synchronized StepUp current(Http.Request request) {
        String token = request.header("X-Risk-Authorization");
        for (StepUp s : stepUps.values()) {
            if (token != null && (token.equals(s.riskToken) || token.equals(s.deliverToken))) {
                return s;
            }
        }
        Bank.User user = server.tokens.requireUser(request);
        StepUp s = stepUps.get(user.uid);
        if (s == null) {
            throw new Http.Failure(riskError("MFA_NO_VALID_OPTIONS"));
        }
        return s;
    }

    private Http.Response mfaOptions(Http.Request request) {
        StepUp s = current(request);
        return Http.Response.json(200, Map.of("mfaOptions", List.of("OTP", "OOB"),
            "transactionId", s.transactionId, "riskToken", s.riskToken));
    }

    private Http.Response contactOptions(Http.Request request) {
        StepUp s = current(request);
        Bank.User user = server.tokens.requireUser(request);
        Map<String, Object> options = new LinkedHashMap<>();
        options.put("otp", contactList(user, false));
        options.put("oob", contactList(user, true));
        return Http.Response.json(200, Map.of("mfaOptions", options, "transactionId", s.transactionId,
            "riskToken", s.riskToken));
    }

    private Http.Response contacts(Http.Request request, boolean oob) {
        StepUp s = current(request);
        Bank.User user = server.tokens.requireUser(request);
        List<Map<String, Object>> methods = new ArrayList<>();
        for (Map<String, Object> c : contactList(user, oob)) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.put("customerId", null);
            methods.add(m);
        }
        if (methods.isEmpty()) {
            return riskError("MFA_NO_VALID_OPTIONS");
        }
        return Http.Response.json(200, Map.of("contactMethods", methods, "riskToken", s.riskToken));
    }

    /** Text and e-mail contacts for codes; phones only for out-of-band approval. Values are masked. */
    private List<Map<String, Object>> contactList(Bank.User user, boolean oob) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (server.bank) {
            for (Bank.Phone p : user.phoneNumbers) {
                String digits = p.phoneNumber == null ? "" : p.phoneNumber.replaceAll("[^0-9]", "");
                String last = digits.length() > 4 ? digits.substring(digits.length() - 4) : digits;
                out.add(Map.of("id", "phone-" + p.id, "value", "(***) ***-" + last));
            }
            if (!oob) {
                for (Bank.Email e : user.emails) {
                    String address = e.address == null ? "" : e.address;
                    int at = address.indexOf('@');
                    String masked = at > 1 ? address.charAt(0) + "***" + address.substring(at) : address;
                    out.add(Map.of("id", "email-" + e.id, "value", masked));
                }
            }
        }
        return out;
    }

    private Http.Response otpDeliver(Http.Request request) {
        StepUp s = current(request);
        string(request.json(), "contactMethodId");
        synchronized (this) {
            if (++s.otpSends > MAX_OTP_SENDS) {
                return riskError("OTP_REACHED_MAX_ALLOWED_RESENDS");
            }
            s.receipt = "rcpt-" + UUID.randomUUID();
            s.deliverToken = "deliver-" + UUID.randomUUID();
            s.otpFailures = 0;
        }
        return Http.Response.json(200, Map.of("receipt", s.receipt, "riskToken", s.deliverToken));
    }

    private Http.Response otpVerify(Http.Request request) {
        StepUp s = current(request);
        JsonObject body = request.json();
        synchronized (this) {
            if (s.receipt == null || !s.receipt.equals(string(body, "receipt"))) {
                return riskError("OTP_EXPIRED");
            }
            if (!OTP_CODE.equals(string(body, "otp"))) {
                s.otpFailures++;
                return riskError(s.otpFailures >= MAX_OTP_ATTEMPTS
                    ? "OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS" : "OTP_VERIFY_FAILED");
            }
            s.verifiedToken = "verified-" + UUID.randomUUID();
            return Http.Response.json(200, Map.of("riskToken", s.verifiedToken));
        }
    }

    private Http.Response oobDeliver(Http.Request request) {
        StepUp s = current(request);
        string(request.json(), "contactMethodId");
        synchronized (this) {
            s.deliverToken = "deliver-" + UUID.randomUUID();
            s.oobChecks = 0;
            s.oobSentAt = server.nowMillis();
        }
        return Http.Response.json(200, Map.of("riskToken", s.deliverToken));
    }

    private Http.Response oobVerify(Http.Request request) {
        StepUp s = current(request);
        synchronized (this) {
            if (server.nowMillis() - s.oobSentAt > OOB_LIFETIME_SECONDS * 1000L) {
                return riskError("OOB_TIMEOUT");
            }
            s.oobChecks++;
            if (s.oobChecks < 2) {
                return riskError("OOB_PENDING");
            }
            s.verifiedToken = "verified-" + UUID.randomUUID();
            return Http.Response.json(200, Map.of("riskToken", s.verifiedToken));
        }
    }

    private Http.Response attributes(Http.Request request) {
        server.tokens.requireUser(request);
        return Http.Response.json(200, Map.of("hasTaxId", true, "hasDOB", true));
    }

    private Http.Response validateAttributes(Http.Request request) {
        server.tokens.requireUser(request);
        JsonObject body = request.json();
        String taxId = body.has("taxId") ? string(body, "taxId") : "";
        String dob = body.has("dateOfBirth") ? string(body, "dateOfBirth") : "";
        if (TAX_ID.equals(taxId) || DATE_OF_BIRTH.equals(dob)) {
            return Http.Response.json(200, Map.of("status", "success", "statusCode", "success"));
        }
        // A wrong answer is a 400; the app counts the attempts itself.
        return Http.Response.json(400, Map.of("status", "FAILED", "statusCode", "invalid_attempts"));
    }

    /** Remember this device (or only this session); the app then completes the registration. */
    private Http.Response device(Http.Request request, boolean remember) {
        Bank.User user = server.tokens.requireUser(request);
        if (remember) {
            synchronized (this) {
                rememberedDevices.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(
                    String.valueOf(request.header("X-Device-UID")));
            }
        }
        return Http.Response.json(200, Map.of("status", "success", "statusCode", "success"));
    }

    /** Accepting the terms clears a pending terms step-up (PROMPT_ACCEPT_BANKING_TERMS). */
    private Http.Response acceptTerms(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (this) {
            StepUp s = stepUps.get(user.uid);
            if (s != null && "PROMPT_ACCEPT_BANKING_TERMS".equals(s.type)) {
                stepUps.remove(user.uid);
            }
        }
        // The app reads the answer as JSON (an empty object), not an empty body.
        return Http.Response.json(200, Collections.emptyMap());
    }

    /** Adds (POST) or replaces (PUT) the primary e-mail address: {"address": "..."}. */
    private Http.Response primaryEmail(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String address = string(request.json(), "address");
        if (address.isEmpty() || !address.contains("@")) {
            return Http.Response.bffError(400, "INVALID_EMAIL", "Not an e-mail address: " + address);
        }
        synchronized (server.bank) {
            Bank.Email primary = null;
            for (Bank.Email e : user.emails) {
                if (e.isPrimary) {
                    primary = e;
                }
            }
            if (primary == null) {
                primary = new Bank.Email();
                primary.id = "email-" + (user.emails.size() + 1);
                primary.isPrimary = true;
                user.emails.add(0, primary);
            }
            primary.address = address;
        }
        answered(user, "EMAIL_HARD_BOUNCE", "CREATE_DEFAULT_CONTACT");
        // The app reads the answer as JSON (an empty object), not an empty body.
        return Http.Response.json(200, Collections.emptyMap());
    }

    private Http.Response registerPush(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String token = string(request.json(), "deviceToken");
        synchronized (this) {
            List<String> tokens = pushTokens.computeIfAbsent(user.uid, k -> new ArrayList<>());
            if (!tokens.contains(token)) {
                tokens.add(token);
            }
        }
        return Http.Response.json(200, pushStatus("REGISTERED", token, true));
    }

    private synchronized Http.Response isRegistered(Http.Request request) {
        String token = request.query.get("device_token");
        boolean registered = false;
        for (List<String> tokens : pushTokens.values()) {
            registered |= tokens.contains(token);
        }
        return Http.Response.json(200, pushStatus(registered ? "REGISTERED" : "NOT_REGISTERED", token, registered));
    }

    private synchronized Http.Response unregisterPush(Http.Request request) {
        String token = request.pathParams.get("device_token");
        boolean removed = false;
        for (List<String> tokens : pushTokens.values()) {
            removed |= tokens.remove(token);
        }
        return Http.Response.json(200, Collections.singletonMap("status", removed ? "UNREGISTERED" : "NOT_REGISTERED"));
    }

    /** The device tokens registered for push, by user uid (for tests). */
    synchronized Map<String, List<String>> pushTokens() {
        return new LinkedHashMap<>(pushTokens);
    }

    private static Map<String, Object> pushStatus(String status, String token, boolean registered) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("deviceToken", token);
        out.put("isRegistered", registered);
        return out;
    }

    /** A risk error body as the app reads it: {"status": "FAILED", "statusCode": code}. */
    private static Http.Response riskError(String code) {
        return Http.Response.json(400, Map.of("status", "FAILED", "statusCode", code));
    }

    private static String string(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
