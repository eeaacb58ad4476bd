/**
 * Zelle on the API host (/zelle-bff/...): enrolment (register an e-mail address or phone number to
 * a payment account, confirm it with a one-time code), the profile, sending money, requesting it,
 * accepting, declining and cancelling requests, cancelling payments, managed recipients, Zelle-ready
 * contacts, QR codes and the activity list. The directory is the bank's own customers: their e-mail
 * addresses and phone numbers are Zelle tokens. A payment moves the money at once from the payer's
 * payment account to the payee's first checking account, with a transaction on each; a payment to a
 * token nobody has is held until cancelled (the recipient must enrol). A contact method whose code
 * is entered wrong {@value #MAX_CODE_ATTEMPTS} times at its registration is restricted: it is
 * listed as RESTRICTED, and a payer who looks it up as a recipient gets RECIPIENT_RESTRICTED.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class Zelle {
    private Zelle() {
    }

    static final String P = "/zelle-bff";
    /** The one-time code that confirms a registration; the stand-in has no SMS or e-mail. */
    static final String OTP = "123456";
    static final BigDecimal DAILY_LIMIT = new BigDecimal("2500.00");
    static final int DAILY_COUNT = 10;
    /** Wrong codes for one registration after which its contact method is restricted. */
    static final int MAX_CODE_ATTEMPTS = 3;

    /** One Zelle activity as the payer or the payee sees it. */
    static final class Txn {
        String id;
        String type;          // SENDER | RECEIVER
        String activityType;  // PAYMENT | PAYMENT_REQUEST | PAYMENT_SPLIT
        String status;        // PaymentStatus
        String displayStatus; // DisplayStatus
        String created;
        String updated;
        BigDecimal amount;
        String memo;
        String senderToken;
        String senderName;
        String recipientToken;
        String recipientFirstName;
        String recipientLastName;
        String recipientBusinessName;
        String token;         // the counterpart of a request sender
        String responderFirstName;
        String responderLastName;
        String paymentRequestId;
        String accountId;
        String displayAccountNumber;
        boolean mustEnroll;
        /** A split request: the requests it sent, one per person. */
        List<Txn> requests;
        /** The same activity in the other customer's list, if the other side is a customer. */
        transient Txn twin;
        transient Bank.User owner;
    }

    static final class Managed {
        String token;
        String firstName;
        String lastName;
        String businessName;
    }

    static final class State {
        boolean enrolled;
        String profileToken;
        /** Contact methods enrolled later (preferences), each a payment profile on the same account. */
        final List<String> moreTokens = new ArrayList<>();
        String paymentAccountId;
        String pendingToken;
        String pendingAccountId;
        int codeFailures;
        /** Contact methods restricted after too many wrong codes. */
        final List<String> restricted = new ArrayList<>();
        final List<Txn> activity = new ArrayList<>();
        final List<Managed> managed = new ArrayList<>();
        int next = 1;
    }

    private static final Map<StandInServer, Map<String, State>> STATES = new WeakHashMap<>();

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", P + "/profile", q -> profile(server, q));
        r.add("GET", P + "/profile/v2", q -> profile(server, q));
        r.add("GET", P + "/contacts", q -> contacts(server, q));
        r.add("POST", P + "/token/registration", q -> registration(server, q));
        r.add("POST", P + "/token/verification", q -> verification(server, q));
        r.add("POST", P + "/token/transfer", q -> transfer(server, q));
        r.add("POST", P + "/token/deactivate", q -> deactivate(server, q));
        r.add("PUT", P + "/payment/profile", q -> changeAccount(server, q));
        r.add("POST", P + "/recipient", q -> match(server, q));
        r.add("POST", P + "/recipient/validate", q -> validate(server, q));
        r.add("POST", P + "/payment", q -> send(server, q, false));
        r.add("POST", P + "/payment/request", q -> send(server, q, true));
        r.add("PUT", P + "/payment/request/accept", q -> accept(server, q));
        r.add("PUT", P + "/payment/request/decline/{id}", q -> closeRequest(server, q, "DECLINED"));
        r.add("PUT", P + "/payment/request/cancel/{id}", q -> closeRequest(server, q, "CANCELLED"));
        r.add("PUT", P + "/payment/cancel/{id}", q -> cancelPayment(server, q));
        r.add("PUT", P + "/pending-payment/{id}", q -> pendedPayment(server, q));
        r.add("GET", P + "/activity/v2/list", q -> activity(server, q));
        r.add("GET", P + "/managed-recipients", q -> managedRecipients(server, q));
        r.add("POST", P + "/managed-recipient/token/{token}", q -> saveManaged(server, q, true));
        r.add("POST", P + "/managed-recipient/v2/token/{token}", q -> saveManaged(server, q, true));
        r.add("PUT", P + "/managed-recipient/token/{token}", q -> saveManaged(server, q, false));
        r.add("DELETE", P + "/managed-recipient/token/{token}", q -> deleteManaged(server, q));
        r.add("POST", P + "/zelle-ready-contacts", q -> readyContacts(server, q));
        r.add("POST", P + "/qr", q -> qr(server, q));
        r.add("GET", P + "/terms-and-conditions", q -> Http.Response.html(200,
            "<h1>Zelle service terms</h1><p>Send money only to people you know and trust.</p>"));
        r.add("GET", P + "/contact-method-learn-more", q -> Http.Response.html(200,
            "<p>An e-mail address or U.S. mobile number can be enrolled with one bank at a time.</p>"));
    }

    // --------------------------------------------------------------------------- profile & tokens

    private static Http.Response profile(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            Map<String, Object> body = new LinkedHashMap<>();
            List<Object> eligible = new ArrayList<>();
            for (Bank.Account a : user.accounts) {
                if ("DDA".equals(a.accountCategory)) {
                    eligible.add(accountJson(a));
                }
            }
            body.put("eligibleAccounts", eligible);
            List<Object> pendingPayments = new ArrayList<>();
            List<Object> pendingActivity = new ArrayList<>();
            List<Object> pendingRequests = new ArrayList<>();
            List<Object> recent = new ArrayList<>();
            for (Txn t : state.activity) {
                if ("PENDING".equals(displayStatus(t))) {
                    if ("PAYMENT_REQUEST".equals(t.activityType) || "PAYMENT_SPLIT".equals(t.activityType)) {
                        pendingRequests.add(txnJson(t));
                    } else if ("SENDER".equals(t.type)) {
                        pendingPayments.add(txnJson(t));
                    } else {
                        pendingActivity.add(txnJson(t));
                    }
                } else {
                    recent.add(txnJson(t));
                }
            }
            body.put("pendingPayments", pendingPayments);
            body.put("pendingActivity", pendingActivity);
            body.put("pendingRequests", pendingRequests);
            List<Object> profiles = new ArrayList<>();
            if (state.enrolled) {
                Bank.Account account = user.account(state.paymentAccountId);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("profileId", "zp-" + user.uid);
                p.put("token", tokenJson(state.profileToken, "ACTIVE"));
                p.put("status", "ACTIVE");
                p.put("paymentAccount", account == null ? null : accountJson(account));
                p.put("amountLimits", limitsJson(state));
                profiles.add(p);
                for (String more : state.moreTokens) {
                    Map<String, Object> q = new LinkedHashMap<>(p);
                    q.put("token", tokenJson(more, "ACTIVE"));
                    profiles.add(q);
                }
            }
            body.put("paymentProfiles", profiles);
            body.put("recentActivity", recent);
            body.put("recentRecipients", recentRecipients(state));
            body.put("tokens", tokens(user, state));
            body.put("isMinorOwner", false);
            return MoveMoney.json(200, body);
        }
    }

    private static Http.Response contacts(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            return MoveMoney.json(200, Dashboard.mapOf("tokens", tokens(user, state(server, user))));
        }
    }

    private static Http.Response registration(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            Bank.Account account = AccountDetails.account(user, MoveMoney.text(body, "accountId"));
            String token = MoveMoney.text(body, "tokenId");
            if (token == null || !ownsToken(user, token)) {
                return error(400, "INVALID_TOKEN", "This e-mail address or phone number is not on your profile.");
            }
            state.pendingToken = token;
            state.pendingAccountId = account.accountId;
            state.codeFailures = 0;
            return MoveMoney.json(200, Dashboard.mapOf("status", "SUCCESS"));
        }
    }

    private static Http.Response verification(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            if (state.pendingToken == null) {
                return error(400, "NO_REGISTRATION", "Ask for a new code.");
            }
            if (!OTP.equals(MoveMoney.text(body, "otp"))) {
                if (++state.codeFailures >= MAX_CODE_ATTEMPTS) {
                    state.restricted.add(state.pendingToken);
                    state.pendingToken = null;
                }
                return error(400, "INVALID_CODE", "The code is not correct.");
            }
            if (state.enrolled) {
                if (status(state, state.pendingToken) == null) {
                    state.moreTokens.add(state.pendingToken);
                }
            } else {
                state.enrolled = true;
                state.profileToken = state.pendingToken;
                state.paymentAccountId = state.pendingAccountId;
            }
            state.pendingToken = null;
            state.pendingAccountId = null;
            Map<String, Object> out = Dashboard.mapOf("status", "SUCCESS", "tokenTransfer", false, "transferOrgName", null);
            return MoveMoney.json(200, out);
        }
    }

    private static Http.Response transfer(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        return MoveMoney.json(200, Dashboard.mapOf("status", "SUCCESS", "statusReason", null, "message", null, "code", null));
    }

    private static Http.Response deactivate(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            String token = MoveMoney.text(body, "token");
            state.moreTokens.removeIf(t -> normalize(t).equals(normalize(token)));
            if (state.enrolled && token != null && normalize(token).equals(normalize(state.profileToken))) {
                state.enrolled = false;
                state.profileToken = null;
                state.paymentAccountId = null;
            }
            return MoveMoney.json(200, Dashboard.mapOf("status", "SUCCESS"));
        }
    }

    private static Http.Response changeAccount(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = enrolled(server, user);
            state.paymentAccountId = AccountDetails.account(user, MoveMoney.text(body, "accountId")).accountId;
            return MoveMoney.json(200, Dashboard.mapOf("status", "SUCCESS"));
        }
    }

    // ------------------------------------------------------------------------------- recipients

    private static Http.Response match(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            String token = MoveMoney.text(body, "recipientToken");
            if (token == null || token.trim().isEmpty()) {
                return MoveMoney.json(200, Dashboard.mapOf("statusCode", "INVALID_TOKEN"));
            }
            Bank.User other = directory(server, token);
            Map<String, Object> out = new LinkedHashMap<>();
            if (other == null || other == user) {
                out.put("statusCode", other == user ? "INVALID_TOKEN" : "RECIPIENT_NOT_FOUND");
                out.put("token", tokenJson(token, "ACTIVE"));
                out.put("hasSeenRecipientNameAlert", false);
                out.put("firstName", MoveMoney.text(body, "firstName"));
                out.put("lastName", MoveMoney.text(body, "lastName"));
                out.put("businessName", MoveMoney.text(body, "businessName"));
                out.put("canReceiveExpeditedPayments", false);
            } else {
                String[] names = names(other);
                out.put("statusCode", isRestricted(state(server, other), token) ? "RECIPIENT_RESTRICTED" : "RECIPIENT_MATCHED");
                out.put("token", tokenJson(token, "ACTIVE"));
                out.put("hasSeenRecipientNameAlert", true);
                out.put("firstName", names[0]);
                out.put("lastName", names[1]);
                out.put("businessName", null);
                out.put("canReceiveExpeditedPayments", true);
            }
            return MoveMoney.json(200, out);
        }
    }

    private static Http.Response validate(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        JsonObject body = request.json();
        String token = MoveMoney.text(body, "recipientToken");
        Map<String, Object> zri = new LinkedHashMap<>();
        zri.put("TOKENIZATION_TYPE", "FPE");
        zri.put("protectedValue", token);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("zri", "zri-" + Tokens.randomId().substring(0, 12));
        out.put("TOKENIZED_FIELDS", Dashboard.mapOf("zri", zri));
        out.put("directoryReference", "dir-" + Tokens.randomId().substring(0, 12));
        out.put("messsage", null);
        out.put("code", null);
        return MoveMoney.json(200, out);
    }

    private static Http.Response managedRecipients(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            List<Object> list = new ArrayList<>();
            for (Managed m : state(server, user).managed) {
                list.add(managedJson(m));
            }
            return MoveMoney.json(200, Dashboard.mapOf("managedRecipients", list));
        }
    }

    private static Http.Response saveManaged(StandInServer server, Http.Request request, boolean create) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            String token = Http.decode(request.pathParams.get("token"));
            Managed m = findManaged(state, token);
            if (create && m != null) {
                return error(400, "DUPLICATE_RECIPIENT", "This recipient is already saved.");
            }
            if (!create && m == null) {
                return error(404, "RECIPIENT_NOT_FOUND", "No such recipient.");
            }
            if (m == null) {
                m = new Managed();
                state.managed.add(m);
            }
            String newToken = MoveMoney.text(body, "token");
            m.token = newToken != null && !newToken.isEmpty() ? newToken : token;
            m.firstName = MoveMoney.text(body, "firstName");
            m.lastName = MoveMoney.text(body, "lastName");
            m.businessName = MoveMoney.text(body, "businessName");
            return MoveMoney.json(200, Dashboard.mapOf("status", "SUCCESS", "statusCode", "200"));
        }
    }

    private static Http.Response deleteManaged(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            Managed m = findManaged(state, Http.decode(request.pathParams.get("token")));
            if (m == null) {
                return error(404, "RECIPIENT_NOT_FOUND", "No such recipient.");
            }
            state.managed.remove(m);
            return MoveMoney.json(200, Dashboard.mapOf("status", "SUCCESS", "statusCode", "200"));
        }
    }

    private static Http.Response readyContacts(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        JsonObject body = request.json();
        List<String> ready = new ArrayList<>();
        synchronized (server.bank) {
            JsonElement contacts = body.get("contacts");
            if (contacts != null && contacts.isJsonArray()) {
                for (JsonElement e : contacts.getAsJsonArray()) {
                    if (!e.isJsonNull() && directory(server, e.getAsString()) != null) {
                        ready.add(e.getAsString());
                    }
                }
            }
        }
        return MoveMoney.json(200, Dashboard.mapOf("contacts", ready));
    }

    private static Http.Response qr(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            List<Object> out = new ArrayList<>();
            String[] names = names(user);
            for (Object o : tokens(user, state)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> t = (Map<String, Object>) o;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("action", "SEND");
                item.put("name", user.legalName);
                item.put("firstName", names[0]);
                item.put("lastName", names[1]);
                item.put("businessName", null);
                item.put("qrEncodedStr", codeImage(codeContent("SEND", user.legalName, (String) t.get("value"))));
                item.put("token", t.get("value"));
                item.put("tokenStatus", t.get("status"));
                out.add(item);
            }
            return MoveMoney.json(200, out);
        }
    }

    /**
     * What a code says, as the app's scanner reads it (QrCodeViewModel): after "data=", the
     * base64 of a JSON object {action, name, token}.
     */
    static String codeContent(String action, String name, String token) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("action", action);
        dto.put("name", name);
        dto.put("token", token);
        String json = new com.google.gson.Gson().toJson(dto);
        return "data=" + java.util.Base64.getEncoder().encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The code's picture as the app shows it: a base64 PNG of the QR code that ZXing encodes from the text, 400 pixels square. */
    private static String codeImage(String text) {
        com.google.zxing.common.BitMatrix matrix;
        try {
            matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    // -------------------------------------------------------------------------------- payments

    /** Sends money (request=false) or asks for it (request=true). */
    private static Http.Response send(StandInServer server, Http.Request request, boolean isRequest) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = enrolled(server, user);
            BigDecimal amount = MoveMoney.decimal(body, "amount");
            if (amount == null || amount.signum() <= 0) {
                return error(400, "INVALID_AMOUNT", "The amount must be more than zero.");
            }
            amount = amount.setScale(2, RoundingMode.HALF_UP);
            JsonObject recipient = body.has("recipient") && body.get("recipient").isJsonObject()
                ? body.getAsJsonObject("recipient") : new JsonObject();
            String token = MoveMoney.text(recipient, "recipientToken");
            if (token == null || token.trim().isEmpty()) {
                return error(400, "INVALID_TOKEN", "Enter an e-mail address or mobile number.");
            }
            Bank.User other = directory(server, token);
            if (other == user) {
                return error(400, "INVALID_TOKEN", "You cannot send money to yourself.");
            }
            Bank.Account account = AccountDetails.account(user,
                MoveMoney.text(body, "accountId") != null ? MoveMoney.text(body, "accountId") : state.paymentAccountId);
            String memo = MoveMoney.text(body, "memo");
            String now = now(server);
            Txn mine = new Txn();
            mine.id = "z" + user.uid.hashCode() + "-" + (state.next++);
            mine.type = "SENDER";
            mine.activityType = isRequest ? "PAYMENT_REQUEST" : "PAYMENT";
            mine.created = now;
            mine.updated = now;
            mine.amount = amount;
            mine.memo = memo;
            mine.accountId = account.accountId;
            mine.displayAccountNumber = "x" + account.lastFour();
            mine.senderToken = state.profileToken;
            mine.senderName = user.legalName;
            mine.recipientToken = token;
            mine.token = token;
            mine.recipientFirstName = MoveMoney.text(recipient, "firstName");
            mine.recipientLastName = MoveMoney.text(recipient, "lastName");
            mine.recipientBusinessName = MoveMoney.text(recipient, "businessName");
            mine.responderFirstName = mine.recipientFirstName;
            mine.responderLastName = mine.recipientLastName;
            mine.owner = user;
            if (isRequest) {
                mine.paymentRequestId = "req-" + mine.id;
                mine.status = "PENDING";
                mine.displayStatus = "PENDING";
                if (other != null) {
                    Txn theirs = counterpart(mine, other, user, "PAYMENT_REQUEST");
                    theirs.paymentRequestId = mine.paymentRequestId;
                    theirs.status = "PENDING";
                    theirs.displayStatus = "PENDING";
                    state(server, other).activity.add(0, theirs);
                }
            } else {
                if (account.availableBalance().compareTo(amount) < 0) {
                    return error(400, "INSUFFICIENT_FUNDS", "The amount is more than the available balance.");
                }
                if (amount.compareTo(remaining(state)) > 0) {
                    return error(400, "LIMIT_EXCEEDED", "The amount is more than your daily Zelle limit.");
                }
                debit(account, amount, "Zelle payment to " + display(mine), now);
                if (other != null) {
                    mine.status = "DELIVERED";
                    mine.displayStatus = "DELIVERED";
                    Txn theirs = counterpart(mine, other, user, "PAYMENT");
                    theirs.status = "DELIVERED";
                    theirs.displayStatus = "RECEIVED";
                    credit(other, amount, "Zelle payment from " + user.legalName, now);
                    state(server, other).activity.add(0, theirs);
                } else {
                    mine.status = "PENDING";
                    mine.displayStatus = "PENDING";
                    mine.mustEnroll = true;
                }
            }
            state.activity.add(0, mine);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", "SUCCESS");
            out.put("statusCode", "200");
            out.put("payment", txnJson(mine));
            out.put("confirmationCode", isRequest ? mine.paymentRequestId : mine.id);
            return MoveMoney.json(200, out);
        }
    }

    /** Pays a request the customer received. */
    private static Http.Response accept(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = enrolled(server, user);
            Txn t = byRequestId(state, MoveMoney.text(body, "paymentRequestId"));
            if (!"PENDING".equals(t.displayStatus) || !"RECEIVER".equals(t.type)) {
                return error(400, "REQUEST_CLOSED", "This request can no longer be paid.");
            }
            Bank.Account account = AccountDetails.account(user, MoveMoney.text(body, "accountId"));
            BigDecimal amount = t.amount;
            if (account.availableBalance().compareTo(amount) < 0) {
                return error(400, "INSUFFICIENT_FUNDS", "The amount is more than the available balance.");
            }
            String now = now(server);
            debit(account, amount, "Zelle payment to " + t.senderName, now);
            t.status = "DELIVERED";
            t.displayStatus = "COMPLETED";
            t.updated = now;
            if (t.twin != null) {
                t.twin.status = "DELIVERED";
                t.twin.displayStatus = "COMPLETED";
                t.twin.updated = now;
                credit(t.twin.owner, amount, "Zelle request paid by " + user.legalName, now);
            }
            // The answer's payment is the one just sent, to the requester, under the paid request's id (its details show it).
            Txn paid = new Txn();
            paid.id = t.paymentRequestId;
            paid.type = "SENDER";
            paid.activityType = "PAYMENT";
            paid.status = "DELIVERED";
            paid.displayStatus = "DELIVERED";
            paid.created = now;
            paid.updated = now;
            paid.amount = amount;
            paid.memo = t.memo;
            paid.accountId = account.accountId;
            paid.displayAccountNumber = "x" + account.lastFour();
            paid.senderToken = t.recipientToken;
            paid.senderName = user.legalName;
            paid.recipientToken = t.senderToken;
            paid.token = t.senderToken;
            paid.paymentRequestId = t.paymentRequestId;
            String[] names = t.twin == null ? new String[] {t.senderName, null} : names(t.twin.owner);
            paid.recipientFirstName = names[0];
            paid.recipientLastName = names[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", "SUCCESS");
            out.put("statusCode", "200");
            out.put("payment", txnJson(paid));
            return MoveMoney.json(200, out);
        }
    }

    private static Http.Response closeRequest(StandInServer server, Http.Request request, String displayStatus) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = enrolled(server, user);
            Txn t = byRequestId(state, request.pathParams.get("id"));
            if (!"PENDING".equals(t.displayStatus)) {
                return error(400, "REQUEST_CLOSED", "This request is already closed.");
            }
            String now = now(server);
            for (Txn x : new Txn[] {t, t.twin}) {
                if (x != null) {
                    x.status = "CANCELLED".equals(displayStatus) ? "CANCELLED" : "MANUAL_ACCEPT_DECLINED";
                    x.displayStatus = displayStatus;
                    x.updated = now;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", "SUCCESS");
            out.put("statusCode", "200");
            out.put("payment", txnJson(t));
            return MoveMoney.json(200, out);
        }
    }

    /** Cancels a payment that still waits for its recipient to enrol; the money goes back. */
    private static Http.Response cancelPayment(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = enrolled(server, user);
            Txn t = byId(state, request.pathParams.get("id"));
            if (!"PENDING".equals(t.displayStatus) || !"PAYMENT".equals(t.activityType)) {
                return error(400, "NOT_CANCELABLE", "This payment can no longer be cancelled.");
            }
            Bank.Account account = user.account(t.accountId);
            String now = now(server);
            if (account != null) {
                credit(account, t.amount, "Zelle payment cancelled", now);
            }
            t.status = "PAYMENT_CANCELLED";
            t.displayStatus = "CANCELLED";
            t.updated = now;
            return MoveMoney.json(200, txnJson(t));
        }
    }

    private static Http.Response pendedPayment(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = enrolled(server, user);
            Txn t = byId(state, request.pathParams.get("id"));
            String status = MoveMoney.text(body, "status");
            if (!"PENDING_CANCEL".equals(status) && !"PENDING_CONFIRM".equals(status)) {
                return error(400, "INVALID_STATUS", "Confirm or cancel the payment.");
            }
            t.status = status;
            t.updated = now(server);
            return MoveMoney.json(200, txnJson(t));
        }
    }

    private static Http.Response activity(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            List<Object> activity = new ArrayList<>();
            for (Txn t : state.activity) {
                activity.add(txnJson(t));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("activity", activity);
            out.put("pendingPayments", new ArrayList<>());
            out.put("message", null);
            out.put("code", null);
            return MoveMoney.json(200, out);
        }
    }

    // --------------------------------------------------------------------------------- helpers

    /** An error as the app's ZelleBFFError reads it: {"code","message"} at the top level. */
    static Http.Response error(int status, String code, String message) {
        return MoveMoney.json(status, Dashboard.mapOf("code", code, "message", message));
    }

    static State state(StandInServer server, Bank.User user) {
        Map<String, State> byUser = STATES.computeIfAbsent(server, s -> seedSplit(s, new LinkedHashMap<>()));
        return byUser.computeIfAbsent(user.uid, u -> new State());
    }

    /**
     * The seed's split request: sam.rivera split a dinner bill yesterday and asked alex.morgan and a
     * friend of another bank for their shares. alex.morgan holds it as a request received (paid or
     * declined like any other); sam.rivera sees the split with the state of each request.
     */
    private static Map<String, State> seedSplit(StandInServer server, Map<String, State> byUser) {
        Bank.User sam = server.bank.user("sam.rivera");
        Bank.User alex = server.bank.user("alex.morgan");
        if (sam == null || alex == null) {
            return byUser;
        }
        String created = Instant.ofEpochMilli(server.nowMillis()).minusSeconds(86400).toString();
        Bank.Account samChecking = sam.accounts.get(0);
        Txn split = new Txn();
        split.id = "split-" + sam.uid;
        split.type = "SENDER";
        split.activityType = "PAYMENT_SPLIT";
        split.status = "PENDING";
        split.displayStatus = "PENDING";
        split.created = created;
        split.updated = created;
        split.senderToken = sam.emails.get(0).address;
        split.senderName = sam.legalName;
        split.accountId = samChecking.accountId;
        split.displayAccountNumber = "x" + samChecking.lastFour();
        split.owner = sam;
        split.requests = new ArrayList<>();
        String[][] asked = {{alex.emails.get(0).address, "Alex", "Morgan"}, {"jordan.blake@example.net", "Jordan", "Blake"}};
        for (int i = 0; i < asked.length; i++) {
            Txn r = new Txn();
            r.id = split.id + "-" + (i + 1);
            r.paymentRequestId = "req-" + r.id;
            r.type = "SENDER";
            r.activityType = "PAYMENT_REQUEST";
            r.status = "PENDING";
            r.displayStatus = "PENDING";
            r.created = created;
            r.updated = created;
            r.amount = new BigDecimal("28.50");
            r.memo = "Team dinner";
            r.senderToken = split.senderToken;
            r.senderName = sam.legalName;
            r.recipientToken = asked[i][0];
            r.token = asked[i][0];
            r.recipientFirstName = asked[i][1];
            r.recipientLastName = asked[i][2];
            r.responderFirstName = asked[i][1];
            r.responderLastName = asked[i][2];
            r.accountId = split.accountId;
            r.displayAccountNumber = split.displayAccountNumber;
            r.owner = sam;
            split.requests.add(r);
        }
        split.amount = new BigDecimal("57.00");
        split.memo = "Team dinner";
        Txn alexPart = counterpart(split.requests.get(0), alex, sam, "PAYMENT_REQUEST");
        alexPart.paymentRequestId = split.requests.get(0).paymentRequestId;
        alexPart.status = "PENDING";
        alexPart.displayStatus = "PENDING";
        State samState = new State();
        samState.activity.add(split);
        State alexState = new State();
        alexState.activity.add(alexPart);
        byUser.put(sam.uid, samState);
        byUser.put(alex.uid, alexState);
        return byUser;
    }

    /** A split stays pending while one of its requests does, and is completed after. */
    private static String displayStatus(Txn t) {
        if (t.requests == null) {
            return t.displayStatus;
        }
        for (Txn r : t.requests) {
            if ("PENDING".equals(r.displayStatus)) {
                return "PENDING";
            }
        }
        return "COMPLETED";
    }

    private static State enrolled(StandInServer server, Bank.User user) {
        State state = state(server, user);
        if (!state.enrolled) {
            throw new Http.Failure(error(403, "NOT_ENROLLED", "Enrol in Zelle first."));
        }
        return state;
    }

    /** The customer who owns this e-mail address or phone number, or null. */
    private static Bank.User directory(StandInServer server, String token) {
        String wanted = normalize(token);
        for (Bank.User u : server.bank.users) {
            for (Bank.Email e : u.emails) {
                if (normalize(e.address).equals(wanted)) {
                    return u;
                }
            }
            for (Bank.Phone p : u.phoneNumbers) {
                if (normalize(p.phoneNumber).equals(wanted)) {
                    return u;
                }
            }
        }
        return null;
    }

    private static boolean ownsToken(Bank.User user, String token) {
        String wanted = normalize(token);
        for (Bank.Email e : user.emails) {
            if (normalize(e.address).equals(wanted)) {
                return true;
            }
        }
        for (Bank.Phone p : user.phoneNumbers) {
            if (normalize(p.phoneNumber).equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    /** E-mail addresses compare in lower case; phone numbers by their last ten digits. */
    static String normalize(String token) {
        if (token == null) {
            return "";
        }
        String t = token.trim().toLowerCase(Locale.ROOT);
        if (t.contains("@")) {
            return t;
        }
        String digits = t.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static List<Object> tokens(Bank.User user, State state) {
        List<Object> out = new ArrayList<>();
        for (Bank.Email e : user.emails) {
            out.add(tokenJson(e.address, status(state, e.address)));
        }
        for (Bank.Phone p : user.phoneNumbers) {
            out.add(tokenJson(p.phoneNumber, status(state, p.phoneNumber)));
        }
        return out;
    }

    private static boolean isRestricted(State state, String token) {
        return state.restricted.stream().anyMatch(t -> normalize(t).equals(normalize(token)));
    }

    private static String status(State state, String token) {
        if (isRestricted(state, token)) {
            return "RESTRICTED";
        }
        // A contact method that is not enrolled has no status (the app offers to enrol it).
        boolean more = state.moreTokens.stream().anyMatch(t -> normalize(t).equals(normalize(token)));
        return state.enrolled && (more || normalize(token).equals(normalize(state.profileToken))) ? "ACTIVE" : null;
    }

    private static Map<String, Object> tokenJson(String value, String status) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", value);
        out.put("value", value);
        out.put("status", status);
        out.put("type", value != null && value.contains("@") ? "EMAIL" : "SMS");
        out.put("pendingPaymentCount", 0);
        out.put("pendingRequestCount", 0);
        return out;
    }

    private static Map<String, Object> accountJson(Bank.Account a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accountId", a.accountId);
        out.put("displayName", a.accountDisplayName);
        out.put("displayAccountNumber", "x" + a.lastFour());
        out.put("availableBalance", a.availableBalance());
        return out;
    }

    private static BigDecimal remaining(State state) {
        BigDecimal sent = BigDecimal.ZERO;
        String today = Instant.now().toString().substring(0, 10);
        for (Txn t : state.activity) {
            if ("SENDER".equals(t.type) && "PAYMENT".equals(t.activityType) && t.created.startsWith(today)
                && !"CANCELLED".equals(t.displayStatus)) {
                sent = sent.add(t.amount);
            }
        }
        return DAILY_LIMIT.subtract(sent).max(BigDecimal.ZERO);
    }

    private static Map<String, Object> limitsJson(State state) {
        BigDecimal remaining = remaining(state);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("remainingAmount", remaining);
        out.put("remainingCount", DAILY_COUNT);
        out.put("maxDailyPaymentAmount", DAILY_LIMIT);
        out.put("maxDailyPaymentCount", DAILY_COUNT);
        out.put("maxMonthlyPaymentAmount", DAILY_LIMIT.multiply(BigDecimal.valueOf(10)));
        out.put("maxMonthlyPaymentCount", DAILY_COUNT * 10);
        return out;
    }

    private static List<Object> recentRecipients(State state) {
        List<Object> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Txn t : state.activity) {
            if ("SENDER".equals(t.type) && t.recipientToken != null && !seen.contains(normalize(t.recipientToken))) {
                seen.add(normalize(t.recipientToken));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("recipientToken", t.recipientToken);
                r.put("firstName", t.recipientFirstName);
                r.put("lastName", t.recipientLastName);
                r.put("activityType", "SEND");
                r.put("businessName", t.recipientBusinessName);
                r.put("thumbnail", null);
                r.put("zelleReady", !t.mustEnroll);
                out.add(r);
                if (out.size() >= 5) {
                    break;
                }
            }
        }
        return out;
    }

    private static Txn counterpart(Txn mine, Bank.User other, Bank.User user, String activityType) {
        Txn theirs = new Txn();
        theirs.id = mine.id + "-r";
        theirs.type = "RECEIVER";
        theirs.activityType = activityType;
        theirs.created = mine.created;
        theirs.updated = mine.updated;
        theirs.amount = mine.amount;
        theirs.memo = mine.memo;
        theirs.senderToken = mine.senderToken;
        theirs.senderName = user.legalName;
        theirs.recipientToken = mine.recipientToken;
        theirs.recipientFirstName = mine.recipientFirstName;
        theirs.recipientLastName = mine.recipientLastName;
        theirs.token = mine.senderToken;
        theirs.owner = other;
        theirs.twin = mine;
        mine.twin = theirs;
        return theirs;
    }

    private static void debit(Bank.Account account, BigDecimal amount, String description, String now) {
        account.ledgerBalance = account.ledgerBalance.subtract(amount);
        post(account, amount.negate(), description, now);
    }

    private static void credit(Bank.User user, BigDecimal amount, String description, String now) {
        for (Bank.Account a : user.accounts) {
            if ("DDA".equals(a.accountCategory)) {
                credit(a, amount, description, now);
                return;
            }
        }
    }

    private static void credit(Bank.Account account, BigDecimal amount, String description, String now) {
        account.ledgerBalance = account.ledgerBalance.add(amount);
        post(account, amount, description, now);
    }

    private static void post(Bank.Account account, BigDecimal amount, String description, String now) {
        Bank.Txn t = new Bank.Txn();
        t.transactionId = "zl-" + account.accountId + "-" + account.transactions.size();
        t.date = now.substring(0, 10);
        t.description = description;
        t.amount = amount;
        t.transactionType = amount.signum() < 0 ? "DEBIT" : "CREDIT";
        account.transactions.add(t);
    }

    private static String display(Txn t) {
        String name = ((t.recipientFirstName == null ? "" : t.recipientFirstName) + " "
            + (t.recipientLastName == null ? "" : t.recipientLastName)).trim();
        return name.isEmpty() ? t.recipientToken : name;
    }

    private static String[] names(Bank.User u) {
        String name = u.legalName == null ? "" : u.legalName.trim();
        int space = name.indexOf(' ');
        return space < 0 ? new String[] {name, null} : new String[] {name.substring(0, space), name.substring(space + 1)};
    }

    private static Managed findManaged(State state, String token) {
        for (Managed m : state.managed) {
            if (normalize(m.token).equals(normalize(token))) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> managedJson(Managed m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", m.token);
        out.put("firstName", m.firstName);
        out.put("lastName", m.lastName);
        out.put("businessName", m.businessName);
        return out;
    }

    private static Txn byId(State state, String id) {
        for (Txn t : state.activity) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        throw new Http.Failure(error(404, "PAYMENT_NOT_FOUND", "No such payment."));
    }

    private static Txn byRequestId(State state, String id) {
        for (Txn t : state.activity) {
            if (id != null && id.equals(t.paymentRequestId)) {
                return t;
            }
        }
        throw new Http.Failure(error(404, "REQUEST_NOT_FOUND", "No such request."));
    }

    private static String now(StandInServer server) {
        return Instant.ofEpochMilli(server.nowMillis()).toString();
    }

    private static Map<String, Object> txnJson(Txn t) {
        boolean incoming = "RECEIVER".equals(t.type) ^ ("PAYMENT_REQUEST".equals(t.activityType) || "PAYMENT_SPLIT".equals(t.activityType));
        String displayStatus = displayStatus(t);
        String variation = "PENDING".equals(displayStatus) ? "PENDING"
            : "CANCELLED".equals(displayStatus) || "DECLINED".equals(displayStatus) || "FAILED".equals(displayStatus) ? "FAILED"
            : incoming ? "DEPOSIT" : "WITHDRAW";
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("variation", variation);
        details.put("direction", incoming ? "INCOMING" : "OUTGOING");
        details.put("description", null);
        details.put("account", Dashboard.mapOf("text", t.displayAccountNumber));
        details.put("recipientMustEnroll", t.mustEnroll);
        details.put("token", "SENDER".equals(t.type) ? t.recipientToken : t.senderToken);

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", t.type);
        out.put("activityType", t.activityType);
        out.put("created", t.created);
        List<Object> requests = null;
        if (t.requests != null) {
            requests = new ArrayList<>();
            for (Txn r : t.requests) {
                requests.add(txnJson(r));
            }
        }
        out.put("requests", requests);
        out.put("id", t.id);
        out.put("requestId", t.paymentRequestId);
        out.put("status", t.status);
        out.put("subStatus", null);
        out.put("displayStatus", displayStatus);
        out.put("senderToken", t.senderToken);
        out.put("senderName", t.senderName);
        out.put("amount", t.amount);
        out.put("recipientToken", t.recipientToken);
        out.put("recipientFirstName", t.recipientFirstName);
        out.put("recipientLastName", t.recipientLastName);
        out.put("recipientBusinessName", t.recipientBusinessName);
        out.put("recipientManualAccept", false);
        out.put("memo", t.memo);
        out.put("expedited", !t.mustEnroll);
        out.put("expirationDate", null);
        out.put("errorStatus", null);
        out.put("failureDescription", null);
        out.put("declineMemo", null);
        out.put("paymentRequestId", t.paymentRequestId);
        out.put("paymentFee", BigDecimal.ZERO);
        out.put("initiationTime", t.created);
        out.put("updated", t.updated);
        out.put("accountType", "DDA");
        out.put("displayAccountNumber", t.displayAccountNumber);
        out.put("eventId", null);
        out.put("token", t.token);
        out.put("responderFirstName", t.responderFirstName);
        out.put("responderLastName", t.responderLastName);
        out.put("responderBusinessName", null);
        out.put("displayDetails", details);
        out.put("awpInd", false);
        out.put("govtImpound", false);
        out.put("accountId", t.accountId);
        return out;
    }
}
