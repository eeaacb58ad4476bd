package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer's paperless settings on the API host (enrollment-bff/paperless): per account a
 * document group with its statements and notices, each delivered on paper until the customer
 * switches it to paperless. A save (POST, or PUT as the paperless acknowledgement sends it) takes
 * {"paperlessSettings"|"documents": [{"id", "paperless"}]}; a document that cannot be changed or
 * an unknown id is a 400 and nothing is saved. A document switched by a save counts as confirmed.
 * Overdraft coverage (enrollment-bff/overdraft): each checking account starts neither accepted nor
 * declined; a save (POST {"overdraftSetupList": [{"accountId", "isAccepted"}]}) accepts or
 * declines each listed account, and an unknown or non-checking account is a 400 with nothing saved.
 * Settings live in memory for the life of the server.
 */
final class Enrollments {
    private final Map<String, List<Map<String, Object>>> groups = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> overdraft = new HashMap<>();

    private static final Map<StandInServer, Enrollments> INSTANCES =
        java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private Enrollments() {
    }

    static void register(StandInServer server) {
        Enrollments e = new Enrollments();
        INSTANCES.put(server, e);
        Http.Router r = server.router;
        r.add("GET", "/enrollment-bff/paperless", request -> e.get(server, request));
        r.add("POST", "/enrollment-bff/paperless", request -> e.save(server, request));
        r.add("PUT", "/enrollment-bff/paperless", request -> e.save(server, request));
        r.add("GET", "/enrollment-bff/overdraft", request -> {
            List<Map<String, Object>> list = e.overdraft(server, server.tokens.requireUser(request));
            synchronized (e) {
                return Http.Response.json(200, Dashboard.mapOf("overdraftSetupList", new ArrayList<>(list)));
            }
        });
        r.add("POST", "/enrollment-bff/overdraft", request -> e.saveOverdraft(server, request));
    }

    private synchronized List<Map<String, Object>> overdraft(StandInServer server, Bank.User user) {
        return overdraft.computeIfAbsent(user.userId, id -> {
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (server.bank) {
                for (Bank.Account account : user.accounts) {
                    if ("CHECKING".equals(account.accountType)) {
                        out.add(Dashboard.mapOf("accountId", account.accountId, "displayName", account.accountDisplayName,
                            "displayAccountNumber", "XXXXXX" + account.lastFour(), "accepted", false, "declined", false));
                    }
                }
            }
            return out;
        });
    }

    private Http.Response saveOverdraft(StandInServer server, Http.Request request) {
        List<Map<String, Object>> list = overdraft(server, server.tokens.requireUser(request));
        JsonElement updates = request.json().get("overdraftSetupList");
        if (updates == null || !updates.isJsonArray()) {
            return Http.Response.bffError(400, "INVALID_REQUEST", "overdraftSetupList must be a list.");
        }
        synchronized (this) {
            Map<Map<String, Object>, Boolean> changes = new LinkedHashMap<>();
            for (JsonElement element : updates.getAsJsonArray()) {
                JsonObject update = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                JsonElement id = update.get("accountId");
                JsonElement accepted = update.get("isAccepted");
                Map<String, Object> found = null;
                for (Map<String, Object> account : list) {
                    if (id != null && !id.isJsonNull() && account.get("accountId").equals(id.getAsString())) {
                        found = account;
                    }
                }
                if (found == null || accepted == null || accepted.isJsonNull()) {
                    return Http.Response.bffError(400, "INVALID_ACCOUNT", "No checking account " + id + " to change.");
                }
                changes.put(found, accepted.getAsBoolean());
            }
            for (Map.Entry<Map<String, Object>, Boolean> change : changes.entrySet()) {
                change.getKey().put("accepted", change.getValue());
                change.getKey().put("declined", !change.getValue());
            }
        }
        Preconditions.of(server).answered(server.tokens.requireUser(request), "PROMPT_ACCEPT_OVERDRAFT_COVERAGE");
        return Http.Response.json(200, Dashboard.mapOf("status", "SUCCESS"));
    }

    private synchronized List<Map<String, Object>> of(StandInServer server, Bank.User user) {
        return groups.computeIfAbsent(user.userId, id -> {
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (server.bank) {
                for (Bank.Account account : user.accounts) {
                    List<Object> documents = new ArrayList<>();
                    documents.add(document(account.accountId + "-STATEMENTS", "Statements"));
                    documents.add(document(account.accountId + "-NOTICES", "Notices"));
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("groupType", "Account Documents");
                    group.put("groupName", groupName(account));
                    group.put("documents", documents);
                    out.add(group);
                }
            }
            return out;
        });
    }

    /**
     * The bank moved every account's documents to paperless (a PROMPT_ACCEPT_STATEMENT_SUPPRESSION
     * step-up): paperless and not yet confirmed, until the customer's acknowledgement saves them.
     */
    @SuppressWarnings("unchecked")
    static void switchedByBank(StandInServer server, Bank.User user) {
        Enrollments e = INSTANCES.get(server);
        List<Map<String, Object>> list = e.of(server, user);
        synchronized (e) {
            for (Map<String, Object> group : list) {
                for (Object d : (List<Object>) group.get("documents")) {
                    ((Map<String, Object>) d).put("paperless", true);
                    ((Map<String, Object>) d).put("confirmed", false);
                }
            }
        }
    }

    /** Whether the customer gets an account's statements paperless (the SmartShield checklist's "Go paperless"). */
    @SuppressWarnings("unchecked")
    static boolean paperless(StandInServer server, Bank.User user) {
        Enrollments e = INSTANCES.get(server);
        List<Map<String, Object>> list = e.of(server, user);
        synchronized (e) {
            for (Map<String, Object> group : list) {
                for (Object d : (List<Object>) group.get("documents")) {
                    Map<String, Object> document = (Map<String, Object>) d;
                    if (((String) document.get("id")).endsWith("-STATEMENTS") && Boolean.TRUE.equals(document.get("paperless"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The name of the account's document group, which the app sends back to ask for its payment-due alert. */
    static String groupName(Bank.Account account) {
        return account.accountDisplayName + " (..." + account.lastFour() + ")";
    }

    private static Map<String, Object> document(String id, String name) {
        return Dashboard.mapOf("id", id, "name", name, "ableToChange", true, "paperless", false, "confirmed", true);
    }

    private Http.Response get(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        List<Map<String, Object>> list = of(server, user);
        synchronized (this) {
            return Http.Response.json(200, Dashboard.mapOf("documentGroups", list));
        }
    }

    @SuppressWarnings("unchecked")
    private Http.Response save(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        JsonElement settings = body.has("paperlessSettings") ? body.get("paperlessSettings") : body.get("documents");
        if (settings == null || !settings.isJsonArray()) {
            return Http.Response.bffError(400, "INVALID_REQUEST", "paperlessSettings must be a list.");
        }
        List<Map<String, Object>> list = of(server, user);
        synchronized (this) {
            Map<Map<String, Object>, Boolean> changes = new LinkedHashMap<>();
            for (JsonElement element : settings.getAsJsonArray()) {
                JsonObject setting = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                JsonElement id = setting.get("id");
                Map<String, Object> found = null;
                for (Map<String, Object> group : list) {
                    for (Object d : (List<Object>) group.get("documents")) {
                        Map<String, Object> document = (Map<String, Object>) d;
                        if (id != null && !id.isJsonNull() && document.get("id").equals(id.getAsString())) {
                            found = document;
                        }
                    }
                }
                if (found == null || !Boolean.TRUE.equals(found.get("ableToChange"))) {
                    return Http.Response.bffError(400, "INVALID_DOCUMENT", "No changeable document " + id + ".");
                }
                JsonElement paperless = setting.get("paperless");
                changes.put(found, paperless != null && !paperless.isJsonNull() && paperless.getAsBoolean());
            }
            for (Map.Entry<Map<String, Object>, Boolean> change : changes.entrySet()) {
                change.getKey().put("paperless", change.getValue());
                change.getKey().put("confirmed", true);
            }
        }
        Preconditions.of(server).answered(user, "PROMPT_ACCEPT_STATEMENT_SUPPRESSION");
        return Http.Response.json(200, Dashboard.mapOf("status", "SUCCESS"));
    }
}
