/**
 * Savings goals on the API host (goal-bff): the goals of the signed-in user's savings accounts with
 * their totals, goal categories, creating, editing and deleting goals, goal photos (an upload URL
 * on this server that the app PUTs the JPEG to, and the photo served back), celebrations, smart
 * savings settings and a goal's transactions.
 *
 * A savings account's available balance fills its goals in the order they were created, each up to
 * its target amount; what is left is the account's general savings. So a deposit into the account
 * (a transfer, smart savings) raises the goals' balances, and deleting a goal hands its share to
 * the next goals. When a goal's progress reaches 25, 50, 75, 90 or 100 % for the first time it
 * carries a celebration that the app shows once and then marks as displayed. A goal's transactions
 * are the account's posted transactions since the goal was created.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class Goals {
    private Goals() {
    }

    static final int[] THRESHOLDS = {25, 50, 75, 90, 100};

    static final class Goal {
        String id;
        String accountId;
        String name;
        BigDecimal amount;
        String targetDate;
        String categoryId;
        String imageKey = "";
        LocalDate created;
        /** The highest celebration threshold already shown. */
        int celebrated;
    }

    static final class SmartSavings {
        int id;
        String accountId;
        String sourceAccountId;
        boolean enabled;
        BigDecimal minTransAmount;
        BigDecimal weeklyMaxAmount;
    }

    static final class State {
        final List<Goal> goals = new ArrayList<>();
        final Map<String, byte[]> images = new LinkedHashMap<>();
        final List<SmartSavings> smartSavings = new ArrayList<>();
        int nextSmartSavingsId = 1;
    }

    static final String[][] CATEGORIES = {
        {"cat-vacation", "Vacation"},
        {"cat-emergency", "Emergency Fund"},
        {"cat-home", "Home"},
        {"cat-car", "Car"},
        {"cat-education", "Education"},
        {"cat-wedding", "Wedding"},
        {"cat-other", "Other"},
    };

    /** A 1x1 PNG, served as each category's picture. */
    static final byte[] PIXEL = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static final Map<StandInServer, State> STATES = new WeakHashMap<>();

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", "/goal-bff/v2/goal", request -> goals(server, request));
        r.add("GET", "/goal-bff/goal/{id}", request -> goal(server, request));
        r.add("POST", "/goal-bff/goal", request -> save(server, request, true));
        r.add("PUT", "/goal-bff/goal", request -> save(server, request, false));
        r.add("DELETE", "/goal-bff/goal/{id}", request -> delete(server, request));
        r.add("PUT", "/goal-bff/goal/celebration", request -> celebration(server, request));
        r.add("GET", "/goal-bff/category", request -> categories(server, request));
        r.add("GET", "/goal-bff/category/{id}/image", request -> new Http.Response(200, "image/png", PIXEL));
        r.add("POST", "/goal-bff/goal/image", request -> newImage(server, request));
        r.add("PUT", "/goal-bff/goal/image/upload/{key}", request -> upload(server, request));
        r.add("GET", "/goal-bff/goal/image/{key}", request -> image(server, request));
        r.add("GET", "/goal-bff/v2/transaction", request -> transactions(server, request));
        r.add("GET", "/goal-bff/smartSavings", request -> smartSavings(server, request));
        r.add("POST", "/goal-bff/smartSavings", request -> saveSmartSavings(server, request, true));
        r.add("PUT", "/goal-bff/smartSavings", request -> saveSmartSavings(server, request, false));
    }

    // ------------------------------------------------------------------------------------ routes

    private static Http.Response goals(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server);
            String only = request.query.get("accountId");
            BigDecimal totalGoals = BigDecimal.ZERO;
            BigDecimal totalAvailable = BigDecimal.ZERO;
            Map<String, Object> accounts = new LinkedHashMap<>();
            for (Bank.Account account : user.accounts) {
                if (!isSavings(account) || only != null && !only.isEmpty() && !only.equals(account.accountId)) {
                    continue;
                }
                List<Object> goals = new ArrayList<>();
                BigDecimal goalsBalance = BigDecimal.ZERO;
                for (Goal g : state.goals) {
                    if (g.accountId.equals(account.accountId)) {
                        BigDecimal balance = balance(state, account, g);
                        goalsBalance = goalsBalance.add(balance);
                        goals.add(goalJson(server, state, account, g));
                    }
                }
                BigDecimal available = account.availableBalance();
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("accountDisplay", "..." + account.lastFour());
                a.put("accountDisplayName", account.accountDisplayName);
                a.put("accountId", account.accountId);
                a.put("availableBalance", money(available));
                a.put("generalSavings", money(available.subtract(goalsBalance)));
                a.put("goals", goals);
                a.put("goalsBalance", money(goalsBalance));
                accounts.put(account.accountId, a);
                totalGoals = totalGoals.add(goalsBalance);
                totalAvailable = totalAvailable.add(available);
            }
            return Http.Response.json(200, Dashboard.mapOf("totalGoalSavings", money(totalGoals),
                "totalSavingsAvailable", money(totalAvailable), "accounts", accounts));
        }
    }

    private static Http.Response goal(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server);
            Goal g = find(state, user, request.pathParams.get("id"));
            return Http.Response.json(200, goalJson(server, state, user.account(g.accountId), g));
        }
    }

    private static Http.Response save(StandInServer server, Http.Request request, boolean create) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server);
            Goal g;
            if (create) {
                Bank.Account account = AccountDetails.account(user, text(body, "accountId"));
                if (!isSavings(account)) {
                    return error(400, "INVALID_ACCOUNT", "Goals are kept in savings accounts.");
                }
                g = new Goal();
                g.id = "goal-" + Tokens.randomId().substring(0, 10);
                g.accountId = account.accountId;
                g.created = today(server);
            } else {
                g = find(state, user, text(body, "id"));
            }
            String name = text(body, "name");
            BigDecimal amount = decimal(body, "amount");
            String targetDate = text(body, "targetDate");
            if (name == null || name.trim().isEmpty()) {
                return error(400, "INVALID_NAME", "The goal needs a name.");
            }
            if (amount == null || amount.signum() <= 0) {
                return error(400, "INVALID_AMOUNT", "The goal amount must be more than zero.");
            }
            for (Goal other : state.goals) {
                if (other != g && other.accountId.equals(g.accountId) && other.name.equalsIgnoreCase(name.trim())) {
                    return error(400, "DUPLICATE_NAME", "Another goal has this name.");
                }
            }
            if (targetDate != null && !targetDate.isEmpty()) {
                try {
                    if (!LocalDate.parse(targetDate.substring(0, Math.min(10, targetDate.length()))).isAfter(today(server))) {
                        return error(400, "INVALID_TARGET_DATE", "The target date must be in the future.");
                    }
                } catch (DateTimeParseException e) {
                    return error(400, "INVALID_TARGET_DATE", "The target date is not a date.");
                }
            }
            g.name = name.trim();
            g.amount = amount.setScale(2, RoundingMode.HALF_UP);
            g.targetDate = targetDate == null || targetDate.isEmpty() ? null : targetDate.substring(0, 10);
            JsonElement category = body.get("goalCategory");
            if (category != null && category.isJsonObject()) {
                g.categoryId = text(category.getAsJsonObject(), "id");
            }
            String key = text(body, "goalImageKey");
            if (key != null) {
                if (!key.isEmpty() && !state.images.containsKey(key)) {
                    return error(400, "INVALID_IMAGE", "No photo was uploaded under this key.");
                }
                g.imageKey = key;
            }
            if (create) {
                state.goals.add(g);
            }
            return Http.Response.json(200, goalJson(server, state, user.account(g.accountId), g));
        }
    }

    private static Http.Response delete(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server);
            Goal g = find(state, user, request.pathParams.get("id"));
            Map<String, Object> json = goalJson(server, state, user.account(g.accountId), g);
            json.put("deletedDate", today(server).toString());
            state.goals.remove(g);
            return Http.Response.json(200, json);
        }
    }

    private static Http.Response celebration(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server);
            Goal g = find(state, user, text(body, "goalId"));
            int threshold = body.has("celebrationThreshold") ? body.get("celebrationThreshold").getAsInt() : 0;
            if ("CELEBRATION_DISPLAYED".equals(text(body, "status")) && threshold > g.celebrated) {
                g.celebrated = threshold;
            }
            return Http.Response.json(200, Dashboard.mapOf("goalId", g.id, "celebrationThreshold", threshold,
                "status", text(body, "status")));
        }
    }

    private static Http.Response categories(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        List<Object> out = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            out.add(categoryJson(server, c[0]));
        }
        return Http.Response.json(200, out);
    }

    private static Http.Response newImage(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        String key = "img-" + Tokens.randomId().substring(0, 12);
        return Http.Response.json(200, Dashboard.mapOf("signedUrl", server.url() + "/goal-bff/goal/image/upload/" + key,
            "key", key));
    }

    /** The upload URL is pre-signed: it needs no token, only a key this server handed out. */
    private static Http.Response upload(StandInServer server, Http.Request request) {
        String key = request.pathParams.get("key");
        if (!key.startsWith("img-") || request.body.length == 0) {
            return Http.Response.empty(400);
        }
        synchronized (server.bank) {
            state(server).images.put(key, request.body);
        }
        return Http.Response.empty(200);
    }

    private static Http.Response image(StandInServer server, Http.Request request) {
        synchronized (server.bank) {
            byte[] bytes = state(server).images.get(request.pathParams.get("key"));
            return bytes == null ? Http.Response.empty(404) : new Http.Response(200, "image/jpeg", bytes);
        }
    }

    private static Http.Response transactions(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        int page = intParam(request, "pageNumber", 0);
        int size = Math.max(1, intParam(request, "pageSize", 10));
        synchronized (server.bank) {
            State state = state(server);
            Goal g = find(state, user, request.query.get("goalId"));
            Bank.Account account = user.account(g.accountId);
            List<Object> all = new ArrayList<>();
            for (Bank.Txn t : account.sortedTransactions()) {
                if (!t.isPending() && !t.isScheduled() && !t.localDate().isBefore(g.created)) {
                    all.add(Dashboard.mapOf("goalId", g.id, "id", t.transactionId, "reference", t.description,
                        "transactionAmount", money(t.amount), "transactionDate", t.localDate() + "T00:00:00",
                        "toolTip", t.amount.signum() >= 0 ? "Deposit" : "Withdrawal"));
                }
            }
            List<Object> content = new ArrayList<>();
            for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
                content.add(all.get(i));
            }
            return Http.Response.json(200, Dashboard.mapOf("content", content, "numberOfElements", content.size(),
                "totalElements", all.size(), "totalPages", (all.size() + size - 1) / size));
        }
    }

    private static Http.Response smartSavings(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            String accountId = request.query.get("accountId");
            List<Object> out = new ArrayList<>();
            for (SmartSavings s : state(server).smartSavings) {
                if (user.account(s.accountId) != null && (accountId == null || accountId.equals(s.accountId))) {
                    out.add(smartSavingsJson(user, s));
                }
            }
            return Http.Response.json(200, out);
        }
    }

    private static Http.Response saveSmartSavings(StandInServer server, Http.Request request, boolean create) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server);
            Bank.Account account = AccountDetails.account(user, text(body, "accountId"));
            if (!isSavings(account)) {
                return error(400, "INVALID_ACCOUNT", "Smart savings go into a savings account.");
            }
            Bank.Account source = AccountDetails.account(user, text(body, "sourceAccountId"));
            if (!"CHECKING".equalsIgnoreCase(source.accountType)) {
                return error(400, "INVALID_SOURCE_ACCOUNT", "Smart savings come from a checking account.");
            }
            BigDecimal min = decimal(body, "saveMinTransAmount");
            BigDecimal max = decimal(body, "saveWeeklyMaxAmount");
            // saveMinTransAmount is the balance that stays in the checking account (the app asks
            // for at least 300.00); saveWeeklyMaxAmount caps what is moved in a week.
            if (min == null || min.signum() < 0 || max == null || max.signum() <= 0) {
                return error(400, "INVALID_AMOUNTS", "The account minimum and the weekly limit must be positive amounts.");
            }
            SmartSavings s = null;
            for (SmartSavings existing : state.smartSavings) {
                if (existing.accountId.equals(account.accountId)) {
                    s = existing;
                }
            }
            if (s == null) {
                if (!create) {
                    return error(404, "NOT_FOUND", "Smart savings are not set up for this account.");
                }
                s = new SmartSavings();
                s.id = state.nextSmartSavingsId++;
                s.accountId = account.accountId;
                state.smartSavings.add(s);
            }
            JsonElement enabled = body.get("smartSaveEnabled");
            s.enabled = enabled == null || enabled.isJsonNull() || enabled.getAsBoolean();
            s.sourceAccountId = source.accountId;
            s.minTransAmount = min.setScale(2, RoundingMode.HALF_UP);
            s.weeklyMaxAmount = max.setScale(2, RoundingMode.HALF_UP);
            if (create) {
                return Http.Response.json(200, Dashboard.mapOf("smartSaveEnabled", s.enabled, "accountId", s.accountId,
                    "sourceAccountId", s.sourceAccountId, "saveMinTransAmount", money(s.minTransAmount),
                    "saveWeeklyMaxAmount", money(s.weeklyMaxAmount)));
            }
            return Http.Response.json(200, smartSavingsJson(user, s));
        }
    }

    // ----------------------------------------------------------------------------------- helpers

    /** A goal as the app's Goal reads it (every key; the goals list is read strictly). */
    private static Map<String, Object> goalJson(StandInServer server, State state, Bank.Account account, Goal g) {
        BigDecimal balance = balance(state, account, g);
        int progress = g.amount.signum() == 0 ? 0
            : balance.multiply(new BigDecimal("100")).divide(g.amount, 0, RoundingMode.DOWN).min(new BigDecimal("100")).intValue();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", g.id);
        out.put("accountId", g.accountId);
        out.put("name", g.name);
        out.put("amount", money(g.amount));
        out.put("balance", money(balance));
        out.put("deletedDate", "");
        out.put("goalCategory", g.categoryId == null ? null : categoryJson(server, g.categoryId));
        out.put("savingsStatement", statement(server, g, balance));
        out.put("targetDate", g.targetDate == null ? "" : g.targetDate);
        out.put("accountNumberLastFour", account.lastFour());
        out.put("timeLeft", timeLeft(server, g));
        BigDecimal withdrawals = BigDecimal.ZERO;
        BigDecimal recent = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        LocalDate today = today(server);
        for (Bank.Txn t : account.transactions) {
            if (t.isPending() || t.isScheduled() || t.localDate().isBefore(g.created)) {
                continue;
            }
            if (t.amount.signum() < 0) {
                withdrawals = withdrawals.add(t.amount.negate());
            }
            if (!t.localDate().isBefore(today.minusDays(30))) {
                recent = recent.add(t.amount);
            }
            if (t.localDate().getMonth() == today.getMonth() && t.localDate().getYear() == today.getYear()) {
                month = month.add(t.amount);
            }
        }
        out.put("totalWithdrawals", money(withdrawals));
        out.put("recentTransactionsBalance", money(recent));
        out.put("currentMonthBalance", money(month));
        out.put("progressPercentage", progress);
        out.put("goalImageKey", g.imageKey);
        out.put("presignedImageUrl", g.imageKey.isEmpty() ? null : server.url() + "/goal-bff/goal/image/" + g.imageKey);
        int reached = 0;
        for (int threshold : THRESHOLDS) {
            if (progress >= threshold) {
                reached = threshold;
            }
        }
        if (reached > g.celebrated) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("creationDate", today.toString());
            c.put("createdBy", "goal-bff");
            c.put("lastModifiedDate", today.toString());
            c.put("modifiedBy", "goal-bff");
            c.put("status", "CELEBRATION_PENDING");
            c.put("celebrationThreshold", reached);
            c.put("displayNeeded", true);
            c.put("goalId", g.id);
            out.put("celebration", c);
        } else {
            out.put("celebration", null);
        }
        return out;
    }

    /** The goal's share of the account: the available balance fills goals in creation order. */
    private static BigDecimal balance(State state, Bank.Account account, Goal goal) {
        BigDecimal left = account.availableBalance().max(BigDecimal.ZERO);
        for (Goal g : state.goals) {
            if (!g.accountId.equals(account.accountId)) {
                continue;
            }
            BigDecimal share = left.min(g.amount);
            if (g == goal) {
                return share;
            }
            left = left.subtract(share);
        }
        return BigDecimal.ZERO;
    }

    private static String statement(StandInServer server, Goal g, BigDecimal balance) {
        BigDecimal missing = g.amount.subtract(balance);
        if (missing.signum() <= 0) {
            return "You reached your goal.";
        }
        if (g.targetDate == null) {
            return "Save " + dollars(missing) + " more to reach your goal.";
        }
        long months = Math.max(1, ChronoUnit.MONTHS.between(today(server), LocalDate.parse(g.targetDate)));
        return "Save " + dollars(missing.divide(BigDecimal.valueOf(months), 2, RoundingMode.UP)) + " a month to reach your goal.";
    }

    private static String timeLeft(StandInServer server, Goal g) {
        if (g.targetDate == null) {
            return "";
        }
        LocalDate today = today(server);
        LocalDate target = LocalDate.parse(g.targetDate);
        long months = ChronoUnit.MONTHS.between(today, target);
        if (months >= 1) {
            return months + (months == 1 ? " month left" : " months left");
        }
        long days = Math.max(0, ChronoUnit.DAYS.between(today, target));
        return days + (days == 1 ? " day left" : " days left");
    }

    private static Map<String, Object> categoryJson(StandInServer server, String id) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                return Dashboard.mapOf("id", c[0], "name", c[1],
                    "imageLocation", server.url() + "/goal-bff/category/" + c[0] + "/image");
            }
        }
        return Dashboard.mapOf("id", id, "name", "Other", "imageLocation", null);
    }

    private static Map<String, Object> smartSavingsJson(Bank.User user, SmartSavings s) {
        Bank.Account account = user.account(s.accountId);
        Bank.Account source = user.account(s.sourceAccountId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", s.id);
        out.put("smartSaveEnabled", s.enabled);
        out.put("accountId", s.accountId);
        out.put("displayAccountNumber", "..." + account.lastFour());
        out.put("sourceDisplayAccountNumber", source == null ? "" : "..." + source.lastFour());
        out.put("sourceAccountId", s.sourceAccountId);
        out.put("saveMinTransAmount", money(s.minTransAmount));
        out.put("saveWeeklyMaxAmount", money(s.weeklyMaxAmount));
        return out;
    }

    private static Goal find(State state, Bank.User user, String id) {
        for (Goal g : state.goals) {
            if (g.id.equals(id) && user.account(g.accountId) != null) {
                return g;
            }
        }
        throw new Http.Failure(error(404, "GOAL_NOT_FOUND", "No such goal."));
    }

    private static boolean isSavings(Bank.Account account) {
        return "SAVINGS".equalsIgnoreCase(account.accountType);
    }

    /** Whether smart savings is on for the account (its details' isSmartSavingsEnabled). */
    static boolean smartSavingsOn(StandInServer server, String accountId) {
        for (SmartSavings s : state(server).smartSavings) {
            if (accountId.equals(s.accountId) && s.enabled) {
                return true;
            }
        }
        return false;
    }

    private static State state(StandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    private static LocalDate today(StandInServer server) {
        return Instant.ofEpochMilli(server.nowMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int intParam(Http.Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static BigDecimal decimal(JsonObject body, String key) {
        try {
            String text = text(body, key);
            return text == null ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An amount as the app writes it ($2,425.00). */
    private static String dollars(BigDecimal value) {
        return String.format(java.util.Locale.US, "$%,.2f", value);
    }

    static Http.Response error(int status, String code, String message) {
        return Http.Response.bffError(status, code, message);
    }

    static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
