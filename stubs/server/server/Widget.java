package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home-screen balance widget (mobile-widget-bff): the accounts that may be shown on the widget
 * (for the signed-in app), and the balances of chosen accounts, which answer only the widget's own
 * tokens (client Mobile_IOS_Widget, from its own authorization).
 */
final class Widget {
    static final String CLIENT_ID = "Mobile_IOS_Widget";

    private Widget() {
    }

    static void register(StandInServer server) {
        server.router.add("GET", "/mobile-widget-bff/accounts", request -> eligible(server, request));
        server.router.add("GET", "/mobile-widget-bff/widget/accounts", request -> balances(server, request));
    }

    private static Http.Response eligible(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        List<Object> out = new ArrayList<>();
        synchronized (server.bank) {
            for (Bank.Account a : user.accounts) {
                out.add(Dashboard.mapOf("accountId", a.accountId, "accountDisplayName", a.accountDisplayName,
                    "accountNumberLastFour", a.lastFour(), "accountType", a.accountType));
            }
        }
        return Http.Response.json(200, out);
    }

    /** The accounts named by the repeated accountIds parameter, with their balances. */
    private static Http.Response balances(StandInServer server, Http.Request request) {
        Tokens.Access access = server.tokens.requireAccess(request);
        if (!CLIENT_ID.equals(access.grant.clientId)) {
            return Http.Response.bffError(401, "UNAUTHORIZED", "Only the widget's tokens read widget balances.");
        }
        Bank.User user = server.bank.userByUid(access.grant.uid);
        List<String> ids = new ArrayList<>();
        if (request.rawQuery != null) {
            for (String pair : request.rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("accountIds")) {
                    ids.add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }
        List<Object> out = new ArrayList<>();
        synchronized (server.bank) {
            for (Bank.Account a : user.accounts) {
                if (ids.contains(a.accountId)) {
                    Map<String, Object> json = Dashboard.mapOf("accountId", a.accountId,
                        "accountDisplayName", a.accountDisplayName, "accountNumberLastFour", a.lastFour(),
                        "availableBalance", a.availableBalance().toPlainString(),
                        "ledgerBalance", a.ledgerBalance.toPlainString(),
                        "displayBalance", a.displayBalance().toPlainString(),
                        "balanceDescription", a.balanceDescription());
                    out.add(json);
                }
            }
        }
        return Http.Response.json(200, out);
    }
}
