package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer's profile on the API host, as the app reads it right after sign-in: the customer
 * record (profile-bff/customer), the greeting name (profile-bff/greeting, read and changed) and the
 * security banner (security-bff/smartShieldBanner).
 */
final class Profile {
    private Profile() {
    }

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", "/profile-bff/customer", request -> customer(server, request));
        r.add("GET", "/profile-bff/greeting", request -> greeting(server, request));
        r.add("PUT", "/profile-bff/greeting", request -> updateGreeting(server, request));
        r.add("GET", "/security-bff/smartShieldBanner", request -> banner(server, request));
    }

    private static Http.Response customer(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            List<Object> emails = new ArrayList<>();
            for (Bank.Email e : user.emails) {
                emails.add(Dashboard.mapOf("id", e.id, "address", e.address, "isPrimary", e.isPrimary));
            }
            List<Object> phones = new ArrayList<>();
            for (Bank.Phone p : user.phoneNumbers) {
                phones.add(Dashboard.mapOf("id", p.id, "phoneNumber", p.phoneNumber, "extension", p.extension,
                    "type", p.type, "preferred", p.preferred));
            }
            List<Object> addresses = new ArrayList<>();
            for (Bank.Address a : user.addresses) {
                addresses.add(Dashboard.mapOf("id", a.id, "type", a.type, "streetLine1", a.streetLine1,
                    "streetLine2", a.streetLine2, "city", a.city, "stateOrProvince", a.stateOrProvince,
                    "postalCode", a.postalCode));
            }
            List<Object> accounts = new ArrayList<>();
            for (Bank.Account a : user.accounts) {
                accounts.add(Dashboard.mapOf("accountId", a.accountId, "accountNumberLastFour", a.lastFour(),
                    "accountType", a.accountType, "accountDisplayName", a.accountDisplayName, "status", a.status));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("uid", user.uid);
            body.put("legalName", user.legalName);
            body.put("greetingName", user.greetingName);
            body.put("emails", emails);
            body.put("phoneNumbers", phones);
            body.put("addresses", addresses);
            body.put("accounts", accounts);
            return Http.Response.json(200, body);
        }
    }

    private static Http.Response greeting(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            return Http.Response.json(200, Collections.singletonMap("greetingName", user.greetingName));
        }
    }

    private static Http.Response updateGreeting(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonElement name = request.json().get("greetingName");
        if (name == null || name.isJsonNull() || !name.isJsonPrimitive() || name.getAsString().isBlank()) {
            return Http.Response.bffError(400, "INVALID_GREETING_NAME", "greetingName is required.");
        }
        synchronized (server.bank) {
            user.greetingName = name.getAsString().trim();
        }
        return Http.Response.json(200, Collections.emptyMap());
    }

    private static Http.Response banner(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Banner banner = user.smartShieldBanner;
            return Http.Response.json(200, Dashboard.mapOf(
                "bannerKey", banner == null ? null : banner.bannerKey,
                "bannerText", banner == null ? null : banner.bannerText));
        }
    }
}
