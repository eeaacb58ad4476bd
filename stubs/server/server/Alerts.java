/**
 * The customer's alerts on the API host (alerts-bff): the alert inbox and the alert subscriptions
 * of the manage-alerts screens. Each user's inbox starts with three alerts on the first account:
 * an unread suspicious-activity alert sent today (actionable: CONFIRM_PURCHASES or CONFIRM_FRAUD,
 * with one card purchase), a read low-balance alert from two days ago and a read statement alert
 * from 45 days ago. POST alerts/viewed/{alertId} marks one read (the unread count follows) and
 * POST alerts/takeAction ({alertId, action}) records the action taken, once. Payment-due alerts
 * (alerts-bff/pdSubscriptions): PUT {"accountGroupName": [...]} reads the payment-due subscription
 * of each account in those groups (or of each card among the accounts whose paperless document
 * groups are named; every credit card or loan when none is named) with the
 * customer's contacts (primary e-mail, text, push; all off at first); POST {"alertSubscriptions":
 * [...]} saves which contacts are on, for every payment-due subscription at once. Each user starts with, per
 * account, a low-balance alert (an amount subscription, off), and one security alert (on, on the first account); the
 * contacts are the customer's primary e-mail address and push. The security alert's e-mail contact is required
 * (the app then hides its on/off switch). A save
 * (POST alerts-bff/subscriptions, the body of the subscription's kind) changes the subscription
 * with the same alertType and accountId: active, amount, days/frequency and which contact types
 * are on; a security alert stays active and a required contact stays on. Subscriptions live in memory for the life of the server. The wire of a PBWIRE_AUTH_ALERT
 * step-up is held in the inbox too (see {@link #hold}); answering it answers the step-up.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Alerts {
    private final Map<String, List<Map<String, Object>>> subscriptions = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> inboxes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> paymentDue = new HashMap<>();

    private static final Map<StandInServer, Alerts> INSTANCES =
        Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private Alerts() {
    }

    static void register(StandInServer server) {
        Alerts a = new Alerts();
        INSTANCES.put(server, a);
        Http.Router r = server.router;
        r.add("GET", "/alerts-bff/alerts", request -> {
            List<Map<String, Object>> inbox = a.inbox(server, server.tokens.requireUser(request));
            synchronized (a) {
                return Http.Response.json(200, Dashboard.mapOf("alerts", new ArrayList<>(inbox)));
            }
        });
        r.add("GET", "/alerts-bff/alertsUnreadCount", request -> {
            List<Map<String, Object>> inbox = a.inbox(server, server.tokens.requireUser(request));
            synchronized (a) {
                return Http.Response.json(200, Dashboard.mapOf("count",
                    inbox.stream().filter(alert -> !Boolean.TRUE.equals(alert.get("read"))).count()));
            }
        });
        r.add("POST", "/alerts-bff/alerts/viewed/{alertId}", request -> {
            Map<String, Object> alert = a.alert(server, request, request.pathParams.get("alertId"));
            if (alert == null) {
                return Http.Response.bffError(404, "ALERT_NOT_FOUND", "No such alert.");
            }
            synchronized (a) {
                alert.put("read", true);
            }
            return Http.Response.json(200, Collections.emptyMap());
        });
        r.add("POST", "/alerts-bff/alerts/takeAction", request -> {
            JsonObject body = request.json();
            Map<String, Object> alert = a.alert(server, request, text(body, "alertId"));
            String action = text(body, "action");
            if (alert == null) {
                return Http.Response.bffError(404, "ALERT_NOT_FOUND", "No such alert.");
            }
            synchronized (a) {
                if (alert.get("actionTaken") != null || !((List<?>) alert.get("actions")).contains(action)) {
                    return Http.Response.bffError(400, "ACTION_NOT_ALLOWED", "This action cannot be taken on the alert.");
                }
                alert.put("actionTaken", action);
                alert.put("actionTakenDate", stamp(0));
                alert.put("actionable", false);
                alert.put("read", true);
            }
            return Http.Response.json(200, Collections.emptyMap());
        });
        r.add("PUT", "/alerts-bff/pdSubscriptions", request -> a.paymentDueAlerts(server, request));
        r.add("POST", "/alerts-bff/pdSubscriptions", request -> a.savePaymentDue(server, request));
        r.add("GET", "/alerts-bff/subscriptions", request -> a.list(server, request));
        r.add("POST", "/alerts-bff/subscriptions", request -> a.save(server, request));
    }

    private synchronized List<Map<String, Object>> inbox(StandInServer server, Bank.User user) {
        return inboxes.computeIfAbsent(user.userId, id -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Object account;
            synchronized (server.bank) {
                Bank.Account first = user.accounts.get(0);
                account = Dashboard.mapOf("accountId", first.accountId, "accountNumberLastFour", first.lastFour(),
                    "accountType", first.accountType, "accountDisplayName", first.accountDisplayName,
                    "status", first.status);
            }
            Map<String, Object> fraud = alert("alert-1", "ACTIONABLE_FRAUD_ALERT", "Suspicious activity detected",
                "We noticed a card purchase that does not look like you. Please review it.", stamp(0), false, account);
            fraud.put("actionable", true);
            fraud.put("actions", List.of("CONFIRM_PURCHASES", "CONFIRM_FRAUD"));
            fraud.put("fraudTransactions", List.of(Dashboard.mapOf("transactionTypeDescription", "DEBIT CARD PURCHASE",
                "amount", "42.17", "description", "Corner Market", "transactionDate", stamp(0).substring(0, 10))));
            out.add(fraud);
            out.add(alert("alert-2", "GENERIC_ALERT", "Low balance",
                "Your balance fell below your alert amount.", stamp(2), true, account));
            out.add(alert("alert-3", "GENERIC_ALERT", "Statement ready",
                "Your monthly statement is ready to view.", stamp(45), true, account));
            return out;
        });
    }

    /**
     * An actionable alert that a step-up carries ({@code {"@type", alertId, alertTitle, alertText, actions,
     * transactions}}, the wire a PBWIRE_AUTH_ALERT step-up asks about): put at the top of the user's
     * inbox, unread, and answered with POST alerts/takeAction like any other.
     */
    static void hold(StandInServer server, Bank.User user, Map<String, Object> raised) {
        Alerts a = INSTANCES.get(server);
        List<Map<String, Object>> inbox = a.inbox(server, user);
        Map<String, Object> alert = alert((String) raised.get("alertId"), (String) raised.get("@type"),
            (String) raised.get("alertTitle"), (String) raised.get("alertText"), stamp(0), false, null);
        alert.put("actionable", true);
        alert.put("actions", raised.get("actions"));
        alert.put("wireTransactions", raised.get("transactions"));
        synchronized (a) {
            inbox.add(0, alert);
        }
    }

    /** The action taken on one of the user's alerts, or null while it is unanswered (or not there). */
    static String actionTaken(StandInServer server, Bank.User user, String alertId) {
        Alerts a = INSTANCES.get(server);
        Map<String, Object> alert = a.alert(server, user, alertId);
        synchronized (a) {
            return alert == null ? null : (String) alert.get("actionTaken");
        }
    }

    private static Map<String, Object> alert(String id, String type, String title, String text, String sentDate,
                                             boolean read, Object account) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", type);
        out.put("id", id);
        out.put("title", title);
        out.put("text", text);
        out.put("sentDate", sentDate);
        out.put("actions", new ArrayList<>());
        out.put("actionTaken", null);
        out.put("actionTakenDate", null);
        out.put("read", read);
        out.put("expired", false);
        out.put("actionable", false);
        out.put("products", null);
        out.put("fraudTransactions", null);
        out.put("wireTransactions", null);
        out.put("account", account);
        return out;
    }

    /** The time [daysAgo] days back, as the app's alert dates read it (yyyy-MM-dd'T'HH:mm:ss'Z'). */
    private static String stamp(int daysAgo) {
        return java.time.LocalDateTime.now().minusDays(daysAgo).withNano(0)
            .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }

    private Map<String, Object> alert(StandInServer server, Http.Request request, String alertId) {
        return alert(server, server.tokens.requireUser(request), alertId);
    }

    private Map<String, Object> alert(StandInServer server, Bank.User user, String alertId) {
        List<Map<String, Object>> inbox = inbox(server, user);
        synchronized (this) {
            for (Map<String, Object> alert : inbox) {
                if (alert.get("id").equals(alertId)) {
                    return alert;
                }
            }
        }
        return null;
    }

    /** The customer's contacts for payment-due alerts: one list shared by all their subscriptions. */
    private synchronized List<Map<String, Object>> paymentDueContacts(StandInServer server, Bank.User user) {
        return paymentDue.computeIfAbsent(user.userId, id -> {
            String email = null;
            String sms = null;
            synchronized (server.bank) {
                for (Bank.Email e : user.emails) {
                    if (e.isPrimary) {
                        email = e.address;
                    }
                }
                for (Bank.Phone p : user.phoneNumbers) {
                    if (p.preferred) {
                        sms = p.phoneNumber;
                    }
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(Dashboard.mapOf("id", "pd-email", "type", "PRIMARY_EMAIL_CONTACT", "required", false,
                "enabled", false, "emailAddress", email));
            out.add(Dashboard.mapOf("id", "pd-sms", "type", "SMS_CONTACT", "required", false,
                "enabled", false, "smsNumber", sms));
            out.add(Dashboard.mapOf("id", "pd-push", "type", "PUSH_CONTACT", "required", false,
                "enabled", false, "pushEnabled", null));
            return out;
        });
    }

    private Http.Response paymentDueAlerts(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        List<String> groups = new ArrayList<>();
        JsonElement named = request.json().get("accountGroupName");
        if (named != null && named.isJsonArray()) {
            for (JsonElement e : named.getAsJsonArray()) {
                groups.add(e.getAsString());
            }
        }
        List<Map<String, Object>> contacts = paymentDueContacts(server, user);
        List<Object> accountIds = new ArrayList<>();
        List<Object> subscriptions = new ArrayList<>();
        synchronized (this) {
            synchronized (server.bank) {
                for (Bank.Account account : user.accounts) {
                    boolean wanted = groups.isEmpty() ? account.isCredit()
                        : groups.contains(account.accountGroup) || groups.contains(account.accountType)
                        || account.isCredit() && groups.contains(Enrollments.groupName(account));
                    if (!wanted) {
                        continue;
                    }
                    // The app shows each as a masked account ("NAMEX1234", formatMaskedAccount).
                    accountIds.add(account.accountDisplayName.toUpperCase(java.util.Locale.ROOT) + "X" + account.lastFour());
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("subscriptionType", "PAYMENT_DUE_ALERT_SUBSCRIPTION");
                    sub.put("alertType", "PAYMENT_DUE");
                    sub.put("order", 1);
                    sub.put("groupType", "ACCOUNT");
                    sub.put("account", Dashboard.mapOf("accountId", account.accountId, "accountNumberLastFour",
                        account.lastFour(), "accountType", account.accountType, "accountDisplayName",
                        account.accountDisplayName, "status", account.status));
                    sub.put("subgroupName", account.accountGroup);
                    List<Object> copies = new ArrayList<>();
                    for (Map<String, Object> c : contacts) {
                        copies.add(new LinkedHashMap<>(c));
                    }
                    sub.put("alertContacts", copies);
                    sub.put("firstTimeEnrollmentEligible", false);
                    sub.put("days", "3");
                    boolean on = false;
                    for (Map<String, Object> c : contacts) {
                        on |= Boolean.TRUE.equals(c.get("enabled"));
                    }
                    sub.put("active", on);
                    sub.put("multiCardAccount", false);
                    sub.put("ownerAccount", true);
                    subscriptions.add(sub);
                }
            }
            List<Object> contactCopies = new ArrayList<>();
            for (Map<String, Object> c : contacts) {
                contactCopies.add(new LinkedHashMap<>(c));
            }
            return Http.Response.json(200, Dashboard.mapOf("alertContacts", contactCopies, "accountIds", accountIds,
                "alertSubscriptions", subscriptions));
        }
    }

    private Http.Response savePaymentDue(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonElement subscriptions = request.json().get("alertSubscriptions");
        if (subscriptions == null || !subscriptions.isJsonArray() || subscriptions.getAsJsonArray().isEmpty()) {
            return Http.Response.bffError(400, "INVALID_REQUEST", "alertSubscriptions must list at least one subscription.");
        }
        List<Map<String, Object>> contacts = paymentDueContacts(server, user);
        JsonElement sent = subscriptions.getAsJsonArray().get(0).getAsJsonObject().get("alertContacts");
        synchronized (this) {
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) {
                    JsonObject contact = e.getAsJsonObject();
                    for (Map<String, Object> c : contacts) {
                        if (c.get("type").equals(text(contact, "type"))) {
                            c.put("enabled", contact.has("enabled") && contact.get("enabled").getAsBoolean());
                            if ("PUSH_CONTACT".equals(c.get("type")) && contact.has("pushEnabled")
                                && !contact.get("pushEnabled").isJsonNull()) {
                                c.put("pushEnabled", contact.get("pushEnabled").getAsBoolean());
                            }
                        }
                    }
                }
            }
        }
        return Http.Response.json(200, Collections.emptyMap());
    }

    private synchronized List<Map<String, Object>> of(StandInServer server, Bank.User user) {
        return subscriptions.computeIfAbsent(user.userId, id -> {
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (server.bank) {
                String email = null;
                for (Bank.Email e : user.emails) {
                    if (e.isPrimary) {
                        email = e.address;
                    }
                }
                int n = 1;
                for (Bank.Account account : user.accounts) {
                    out.add(subscription("sub-" + n++, account, "AMOUNT_ALERT_SUBSCRIPTION",
                        "BALANCE_THRESHOLD_BELOW", "Low balance", false, false, email, "Account", "Balance Alerts"));
                }
                // The security alert is the customer's (the app lists it by type alone): one, on the first account.
                if (!user.accounts.isEmpty()) {
                    out.add(subscription("sub-" + n, user.accounts.get(0), "GENERIC_ALERT_SUBSCRIPTION",
                        "SECURITY_ALERT", "Security alert", true, true, email, "Security", null));
                }
            }
            return out;
        });
    }

    private static Map<String, Object> subscription(String id, Bank.Account account, String subscriptionType,
                                                    String alertType, String displayName, boolean active, boolean emailRequired,
                                                    String email, String groupName, String subgroupName) {
        List<Object> contacts = new ArrayList<>();
        contacts.add(Dashboard.mapOf("id", id + "-email", "type", "PRIMARY_EMAIL_CONTACT", "required", emailRequired,
            "enabled", active, "emailAddress", email));
        contacts.add(Dashboard.mapOf("id", id + "-push", "type", "PUSH_CONTACT", "required", false,
            "enabled", false, "pushEnabled", false));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("subscriptionType", subscriptionType);
        out.put("alertType", alertType);
        out.put("order", 1);
        out.put("account", Dashboard.mapOf("accountId", account.accountId, "accountNumberLastFour", account.lastFour(),
            "accountType", account.accountType, "accountDisplayName", account.accountDisplayName,
            "status", account.status));
        out.put("groupType", "ACCOUNT");
        // The app lists an alert type's subscriptions by groupName, and an account's by subgroupName.
        out.put("groupName", groupName);
        out.put("subgroupName", subgroupName);
        out.put("displayName", displayName);
        out.put("alertContacts", contacts);
        out.put("firstTimeEnrollmentEligible", false);
        out.put("active", active);
        out.put("multiCardAccount", false);
        out.put("ownerAccount", true);
        out.put("amount", null);
        return out;
    }

    private Http.Response list(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        List<Map<String, Object>> list = of(server, user);
        synchronized (this) {
            return Http.Response.json(200, Dashboard.mapOf("alertSubscriptions", new ArrayList<>(list)));
        }
    }

    @SuppressWarnings("unchecked")
    private Http.Response save(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        String alertType = text(body, "alertType");
        String accountId = text(body, "accountId");
        List<Map<String, Object>> list = of(server, user);
        synchronized (this) {
            Map<String, Object> found = null;
            for (Map<String, Object> s : list) {
                Map<String, Object> account = (Map<String, Object>) s.get("account");
                if (s.get("alertType").equals(alertType)
                    && (accountId == null || account.get("accountId").equals(accountId))) {
                    found = s;
                    break;
                }
            }
            if (found == null) {
                return Http.Response.bffError(404, "SUBSCRIPTION_NOT_FOUND", "No such alert subscription.");
            }
            // A security alert can't be switched off (the app sends its hidden switch's state).
            if (body.has("active") && !body.get("active").isJsonNull() && !"SECURITY_ALERT".equals(alertType)) {
                found.put("active", body.get("active").getAsBoolean());
            }
            String amount = text(body, "amount");
            if (amount != null) {
                try {
                    found.put("amount", new BigDecimal(amount).toPlainString());
                } catch (NumberFormatException e) {
                    return Http.Response.bffError(400, "INVALID_AMOUNT", "amount must be a number.");
                }
            }
            for (String key : new String[] {"days", "frequency", "startDate"}) {
                if (text(body, key) != null) {
                    found.put(key, text(body, key));
                }
            }
            JsonElement enabled = body.get("enabledContactTypes");
            if (enabled != null && enabled.isJsonArray()) {
                List<String> types = new ArrayList<>();
                for (JsonElement e : (JsonArray) enabled) {
                    types.add(e.getAsString());
                }
                for (Object c : (List<Object>) found.get("alertContacts")) {
                    Map<String, Object> contact = (Map<String, Object>) c;
                    contact.put("enabled", Boolean.TRUE.equals(contact.get("required"))
                        || types.contains((String) contact.get("type")));
                }
            }
        }
        return Http.Response.json(200, Collections.emptyMap());
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
