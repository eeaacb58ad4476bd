/**
 * The direct-deposit switch on the API host (account-details-bff/direct-deposit): the public
 * token that opens the payroll-switch (transact) flow for one of the user's deposit accounts,
 * asked for by the account's last four digits (POST, body {"accountNumberLastFour"}) or by its id
 * (GET ?accountId=). A token is bound to the user and the account and lives 15 minutes. At most
 * {@link #TOKENS_PER_MINUTE} tokens are issued to a user per minute; more answer 429, as the
 * gateway's rate limit does.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DirectDeposit {

    static final int TOKENS_PER_MINUTE = 5;
    static final int TOKEN_SECONDS = 900;

    static final class Token {
        String uid;
        String accountId;
        long expiresAt;
    }

    private final StandInServer server;
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, List<Long>> issued = new HashMap<>();

    private DirectDeposit(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        DirectDeposit area = new DirectDeposit(server);
        server.router.add("POST", "/account-details-bff/direct-deposit", area::byLastFour);
        server.router.add("GET", "/account-details-bff/direct-deposit", area::byAccountId);
    }

    private Http.Response byLastFour(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject json = request.json();
        JsonElement e = json.get("accountNumberLastFour");
        String lastFour = e == null || e.isJsonNull() ? null : e.getAsString();
        Bank.Account found = null;
        synchronized (server.bank) {
            for (Bank.Account a : user.accounts) {
                if (Deposit.isEligible(a) && lastFour != null && lastFour.equals(a.lastFour())) {
                    found = a;
                }
            }
        }
        return issue(user, found);
    }

    private Http.Response byAccountId(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String accountId = request.query.get("accountId");
        Bank.Account found;
        synchronized (server.bank) {
            found = accountId == null ? null : user.account(accountId);
            if (found != null && !Deposit.isEligible(found)) {
                found = null;
            }
        }
        return issue(user, found);
    }

    private Http.Response issue(Bank.User user, Bank.Account account) {
        if (account == null) {
            return Http.Response.bffError(400, "INVALID_ACCOUNT", "No checking or savings account matches.");
        }
        long now = server.nowMillis();
        synchronized (tokens) {
            List<Long> times = issued.computeIfAbsent(user.uid, k -> new ArrayList<>());
            times.removeIf(t -> t <= now - 60_000L);
            if (times.size() >= TOKENS_PER_MINUTE) {
                return Http.Response.bffError(429, "TOO_MANY_REQUESTS", "Too many requests. Try again in a minute.");
            }
            times.add(now);
            Token token = new Token();
            token.uid = user.uid;
            token.accountId = account.accountId;
            token.expiresAt = now + TOKEN_SECONDS * 1000L;
            String value = "pt-" + Tokens.randomId();
            tokens.put(value, token);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("publicToken", value);
            return Http.Response.json(200, body);
        }
    }
}
