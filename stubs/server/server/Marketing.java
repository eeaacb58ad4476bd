package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The marketing service's location content (Adobe Target's mboxes), which the app's Target stand-in
 * (stubs/src/com/adobe/marketing/mobile/Target.java) fetches: GET /marketing/content/{location}?ecifId=...
 * answers {"content": the location's content as JSON text, or null, "data": {"responseTokens": {...}}}
 * from the seed's "marketing" entry of that location; a location with no entry is a 404. POST
 * /standin/marketing/{location} with an entry replaces that location's entry. The customer is
 * the one whose ecifId the request carries (the id the app synced with the marketing service at sign-in).
 * - An offer location (the dashboard's banners, mm-nbd-banner and mm-cre-banner): {"offers": [{"segments",
 *   "content", "responseTokens"}]} gives {"targetItems": [content, ...], "resetControl": null}, the offers
 *   whose segments hold the customer's segment (an offer without segments applies to everybody, and is all
 *   that a request without a customer gets), and the first one's response tokens as data.
 * - The onboarding checklist (mm-mom-ob-checklist-dashboard): {"content", "newAccounts": [{"userId",
 *   "accountLastFour", "activeDaysAgo"}]} gives {"onboarding": {"checklist": {}, "newAccounts": [...],
 *   "content"}} for a customer with new accounts in the entry (each account's activeDate is activeDaysAgo
 *   days before today), and no content for the others. What the customer has done on the checklist the app
 *   keeps in the marketing profile (UserProfile) and adds to this itself.
 */
final class Marketing {
    private Marketing() {
    }

    static void register(StandInServer server) {
        server.router.add("GET", "/marketing/content/{location}", request -> content(server, request));
        server.router.add("POST", "/standin/marketing/{location}", request -> setContent(server, request));
    }

    /** Replaces a location's entry (the body, in the seed's form of that location). */
    private static Http.Response setContent(StandInServer server, Http.Request request) {
        synchronized (server.bank) {
            if (server.bank.marketing == null) {
                server.bank.marketing = new JsonObject();
            }
            server.bank.marketing.getAsJsonObject().add(request.pathParams.get("location"), request.json());
        }
        return Http.Response.json(200, Map.of("location", request.pathParams.get("location")));
    }

    private static Http.Response content(StandInServer server, Http.Request request) {
        JsonElement entry;
        synchronized (server.bank) {
            entry = server.bank.marketing == null ? null : server.bank.marketing.getAsJsonObject().get(request.pathParams.get("location"));
        }
        if (entry == null) {
            return Http.Response.json(404, Map.of("error", "no content for this location"));
        }
        Bank.User user = customer(server.bank, request.query.get("ecifId"));
        JsonObject location = entry.getAsJsonObject();
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> data = new LinkedHashMap<>();
        Object content = location.has("offers") ? offers(location.getAsJsonArray("offers"), user, data)
            : onboarding(location, user);
        out.put("content", content == null ? null : Http.GSON.toJson(content));
        out.put("data", data);
        return Http.Response.json(200, out);
    }

    private static Bank.User customer(Bank bank, String ecifId) {
        synchronized (bank) {
            for (Bank.User u : bank.users) {
                if (u.ecifId != null && u.ecifId.equals(ecifId)) {
                    return u;
                }
            }
        }
        return null;
    }

    private static Object offers(JsonArray offers, Bank.User user, Map<String, Object> data) {
        JsonArray items = new JsonArray();
        for (JsonElement element : offers) {
            JsonObject offer = element.getAsJsonObject();
            JsonArray segments = offer.has("segments") ? offer.getAsJsonArray("segments") : new JsonArray();
            boolean applies = segments.isEmpty()
                || user != null && segments.contains(new com.google.gson.JsonPrimitive(user.customerSegment));
            if (!applies) {
                continue;
            }
            if (items.isEmpty() && offer.has("responseTokens")) {
                data.put("responseTokens", offer.get("responseTokens"));
            }
            items.add(offer.get("content"));
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("targetItems", items);
        content.put("resetControl", null);
        return content;
    }

    private static Object onboarding(JsonObject location, Bank.User user) {
        JsonArray newAccounts = new JsonArray();
        for (JsonElement element : location.getAsJsonArray("newAccounts")) {
            JsonObject account = element.getAsJsonObject();
            if (user == null || !user.userId.equals(account.get("userId").getAsString())) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("accountLastFour", account.get("accountLastFour").getAsString());
            out.addProperty("activeDate",
                LocalDate.now().minusDays(account.get("activeDaysAgo").getAsLong()).atTime(LocalTime.NOON).toString());
            out.add("checklist", new JsonObject());
            newAccounts.add(out);
        }
        if (newAccounts.isEmpty()) {
            return null;
        }
        JsonObject onboarding = new JsonObject();
        onboarding.add("checklist", new JsonObject());
        onboarding.add("newAccounts", newAccounts);
        onboarding.add("content", location.get("content"));
        return Map.of("onboarding", onboarding);
    }
}
