/**
 * Opening an account:
 * - the product catalogue and its disclosures on the content host
 *   (/onlinebanking/partials/mob/products/products.json and .../disclosures/{name}), from the
 *   seed's "products" and "disclosures";
 * - the sign-in hand-off on the API host (GET /dashboard-bff/account/open/sso): a short-lived,
 *   single-use QUICK_TOKEN cookie for the signed-in user;
 * - the account-opening web flow on the open-account host (/openaccount/...): with a valid
 *   QUICK_TOKEN cookie (exchanged for a flow session cookie) it shows the application for the
 *   product named in the link and, when submitted with the terms accepted, opens the account
 *   for the user, so it appears on the dashboard.
 */
package server;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class AccountOpen {

    static final String QUICK_TOKEN = "QUICK_TOKEN";
    static final String FLOW_COOKIE = "AO_SESSION";
    static final int QUICK_TOKEN_SECONDS = 300;

    private static final class Grant {
        String uid;
        long expiresAt;
    }

    private final StandInServer server;
    private final Map<String, Grant> quickTokens = new HashMap<>();
    private final Map<String, String> flowSessions = new HashMap<>();
    private int opened;

    private AccountOpen(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        AccountOpen area = new AccountOpen(server);
        Http.Router r = server.router;
        r.add("GET", "/dashboard-bff/account/open/sso", area::sso);
        r.add("GET", "/onlinebanking/partials/mob/products/products.json", area::products);
        r.add("GET", "/onlinebanking/partials/mob/products/disclosures/{name}", area::disclosure);
        r.add("GET", "/openaccount/product/apply/now", area::application);
        r.add("POST", "/openaccount/product/apply/now", area::apply);
    }

    private Http.Response sso(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String token = Tokens.randomId();
        Grant grant = new Grant();
        grant.uid = user.uid;
        grant.expiresAt = server.nowMillis() + QUICK_TOKEN_SECONDS * 1000L;
        synchronized (quickTokens) {
            quickTokens.put(token, grant);
        }
        return Http.Response.json(200, new LinkedHashMap<>())
            .header("Set-Cookie", QUICK_TOKEN + "=" + token + "; Path=/; Max-Age=" + QUICK_TOKEN_SECONDS + "; HttpOnly");
    }

    private Http.Response products(Http.Request request) {
        synchronized (server.bank) {
            if (server.bank.products == null) {
                return Http.Response.bffError(404, "NOT_FOUND", "No product catalogue.");
            }
            return Http.Response.json(200, server.bank.products);
        }
    }

    private Http.Response disclosure(Http.Request request) {
        String name = request.pathParams.get("name");
        synchronized (server.bank) {
            String text = server.bank.disclosures == null ? null : server.bank.disclosures.get(name);
            if (text == null) {
                return Http.Response.html(404, "<!DOCTYPE html><html><body><p>No such disclosure.</p></body></html>");
            }
            return Http.Response.html(200, "<!DOCTYPE html><html><body>" + text + "</body></html>");
        }
    }

    /** The signed-in user of the web flow: a QUICK_TOKEN (used once) or the flow session cookie. */
    private Bank.User flowUser(Http.Request request, Map<String, String> setCookie) {
        Map<String, String> cookies = request.cookies();
        String session = cookies.get(FLOW_COOKIE);
        String uid = null;
        synchronized (quickTokens) {
            if (session != null) {
                uid = flowSessions.get(session);
            }
            String quick = cookies.get(QUICK_TOKEN);
            if (uid == null && quick != null) {
                Grant grant = quickTokens.remove(quick);
                if (grant != null && grant.expiresAt > server.nowMillis()) {
                    uid = grant.uid;
                    String id = Tokens.randomId();
                    flowSessions.put(id, uid);
                    setCookie.put(FLOW_COOKIE, id);
                }
            }
        }
        return uid == null ? null : server.bank.userByUid(uid);
    }

    private static Http.Response withCookies(Http.Response response, Map<String, String> setCookie) {
        for (Map.Entry<String, String> e : setCookie.entrySet()) {
            response.header("Set-Cookie", e.getKey() + "=" + e.getValue() + "; Path=/openaccount; HttpOnly");
        }
        return response;
    }

    private Http.Response application(Http.Request request) {
        Map<String, String> setCookie = new LinkedHashMap<>();
        Bank.User user = flowUser(request, setCookie);
        if (user == null) {
            return Http.Response.html(401, page("Sign in required",
                "<p id=\"signin\">Your session has ended. Start again from the app.</p>"));
        }
        String product = productName(request.query.get("product"));
        String type = request.query.get("product") == null ? "" : request.query.get("product");
        return withCookies(Http.Response.html(200, page("Open " + Http.escapeHtml(product),
            "<p id=\"greeting\">Hello, " + Http.escapeHtml(user.greetingName) + ".</p>"
                + "<form method=\"post\" action=\"/openaccount/product/apply/now\">"
                + "<input type=\"hidden\" name=\"product\" value=\"" + Http.escapeHtml(type) + "\">"
                + "<label><input id=\"terms\" type=\"checkbox\" name=\"terms\" value=\"accepted\"> I accept the terms</label>"
                + "<button id=\"open\" type=\"submit\">Open account</button></form>")), setCookie);
    }

    private Http.Response apply(Http.Request request) {
        Map<String, String> setCookie = new LinkedHashMap<>();
        Bank.User user = flowUser(request, setCookie);
        if (user == null) {
            return Http.Response.html(401, page("Sign in required",
                "<p id=\"signin\">Your session has ended. Start again from the app.</p>"));
        }
        if (!"accepted".equals(request.param("terms"))) {
            return withCookies(Http.Response.html(400, page("Terms required",
                "<p id=\"error\">Accept the terms to open the account.</p>")), setCookie);
        }
        String type = request.param("product");
        String product = productName(type);
        Bank.Account account = new Bank.Account();
        synchronized (server.bank) {
            opened++;
            account.accountId = Tokens.randomId().substring(0, 10).toLowerCase(Locale.US);
            account.accountNumber = String.format(Locale.US, "7309%06d", (user.accounts.size() * 1000 + opened) % 1000000);
            account.accountName = product;
            account.accountDisplayName = product;
            boolean savings = type != null && type.toLowerCase(Locale.US).contains("saving");
            account.accountType = savings ? "SAVINGS" : "CHECKING";
            account.accountCategory = savings ? "SAV" : "DDA";
            account.accountGroup = "Checking & Savings";
            account.ledgerBalance = BigDecimal.ZERO;
            account.openedDate = Instant.ofEpochMilli(server.nowMillis()).atZone(ZoneId.systemDefault()).toLocalDate().toString();
            user.accounts.add(account);
        }
        return withCookies(Http.Response.html(200, page("Your account is open",
            "<p id=\"confirmation\">" + Http.escapeHtml(product) + " ending in " + account.lastFour() + " is open.</p>"
                + "<p><a id=\"fund\" href=\"/openaccount/product/apply/now?fund=mobileCheck\">Deposit a check</a></p>"
                + "<p><a id=\"accounts\" href=\"/openaccount/product/apply/now?status=20\">Go to accounts</a></p>")), setCookie);
    }

    /** The title of the catalogue's account type with this type key, or the key itself. */
    private String productName(String type) {
        if (type == null || type.isBlank()) {
            return "Account";
        }
        synchronized (server.bank) {
            if (server.bank.products != null) {
                String found = findTitle(server.bank.products, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return type;
    }

    private static String findTitle(com.google.gson.JsonElement e, String type) {
        if (e.isJsonArray()) {
            for (com.google.gson.JsonElement child : e.getAsJsonArray()) {
                String t = findTitle(child, type);
                if (t != null) {
                    return t;
                }
            }
        } else if (e.isJsonObject()) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (o.has("type") && o.has("title") && type.equals(o.get("type").getAsString())) {
                return o.get("title").getAsString();
            }
            for (Map.Entry<String, com.google.gson.JsonElement> child : o.entrySet()) {
                String t = findTitle(child.getValue(), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
            + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
