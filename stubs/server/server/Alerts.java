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

/**
 * The customer's alerts on the API host (alerts-bff): the alert inbox (none yet, so the unread
 * count is 0) and the alert subscriptions of the manage-alerts screens. Each user starts with, per
 * account, a low-balance alert (an amount subscription, off) and a security alert (on); the
 * contacts are the customer's primary e-mail address and push. A save
 * (POST alerts-bff/subscriptions, the body of the subscription's kind) changes the subscription
 * with the same alertType and accountId: active, amount, days/frequency and which contact types
 * are on. Subscriptions live in memory for the life of the server.
 */
final class Alerts {
    private final Map<String, List<Map<String, Object>>> subscriptions = new HashMap<>();

    private Alerts() {
    }

    static void register(StandInServer server) {
        Alerts a = new Alerts();
        Http.Router r = server.router;
        r.add("GET", "/alerts-bff/alerts", request -> {
            server.tokens.requireUser(request);
            return Http.Response.json(200, Dashboard.mapOf("alerts", new ArrayList<>()));
        });
        r.add("GET", "/alerts-bff/alertsUnreadCount", request -> {
            server.tokens.requireUser(request);
            return Http.Response.json(200, Dashboard.mapOf("count", 0));
        });
        r.add("GET", "/alerts-bff/subscriptions", request -> a.list(server, request));
        r.add("POST", "/alerts-bff/subscriptions", request -> a.save(server, request));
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
                        "BALANCE_THRESHOLD_BELOW", "Low balance", false, email));
                    out.add(subscription("sub-" + n++, account, "GENERIC_ALERT_SUBSCRIPTION",
                        "SECURITY_ALERT", "Security alert", true, email));
                }
            }
            return out;
        });
    }

    private static Map<String, Object> subscription(String id, Bank.Account account, String subscriptionType,
                                                    String alertType, String displayName, boolean active, String email) {
        List<Object> contacts = new ArrayList<>();
        contacts.add(Dashboard.mapOf("id", id + "-email", "type", "PRIMARY_EMAIL_CONTACT", "required", false,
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
        out.put("groupName", account.accountDisplayName);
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
            if (body.has("active") && !body.get("active").isJsonNull()) {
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
                    contact.put("enabled", types.contains((String) contact.get("type")));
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
