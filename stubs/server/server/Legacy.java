package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The older app's server paths (com.dalvenia.mobilebanking.network): its services host (Environment.json's
 * serviceUrl, at mobile/v1/...), its content host (contentUrl, apps/ib/mbl/..., the files of
 * src/legacy/assets/bundle) and its statistics host (DCSUrl, dcs-mobile/dcs.gif). The bank is the same as the
 * current app's (users, passwords, accounts and transactions of the seed); what only the older app has (its
 * session cookie, transfers, bill payments and payees, alerts, deposits, balance-peek and overdraft settings,
 * e-mail, ATM PIN, push tokens) is kept here per user. Bodies are the older app's request and response classes
 * (CesResponse and its kin) as Gson writes them; an error is a 4xx with {"status","statusCode","statusReason"}.
 * With -Dlegacy.trace=true the server prints each session request and each statistics event (the app's logged
 * errors) to standard error.
 */
public final class Legacy {
    private Legacy() {
    }

    // ---- for tests: what the server holds ----

    /** The failed logins of a user since the last good one. */
    public static int failedLogins(StandInServer server, String userId) {
        synchronized (server.bank) {
            return customer(server, userId).user.failedLogins;
        }
    }

    /** An account's available balance (deposits: posted less pending debits). */
    public static BigDecimal available(StandInServer server, String userId, String accountId) {
        synchronized (server.bank) {
            return customer(server, userId).user.account(accountId).availableBalance();
        }
    }

    /** What the user deposited by mobile deposit today. */
    public static BigDecimal depositedToday(StandInServer server, String userId) {
        synchronized (server.bank) {
            Customer c = customer(server, userId);
            rollDepositDay(c);
            return c.depositedToday;
        }
    }

    /** The user's scheduled and made transfers (newest first), as the app reads them. */
    public static List<Map<String, Object>> transfers(StandInServer server, String userId) {
        synchronized (server.bank) {
            return new ArrayList<>(customer(server, userId).transfers);
        }
    }

    static Customer customer(StandInServer server, String userId) {
        Customer c = state(server).customers.get(userId.toLowerCase(Locale.US));
        if (c == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        return c;
    }

    static final String ROOT = "/mobile/v1/";
    static final String CONTENT = "/apps/ib/mbl/";
    static final String COOKIE = "DN_MOBILE_SESSION";
    /** A session ends after this long without a request (the app's keepalive runs every 5 minutes). */
    static final long SESSION_MILLIS = 15 * 60 * 1000L;
    static final BigDecimal DAILY_DEPOSIT_LIMIT = new BigDecimal("2500.00");
    static final BigDecimal BUSINESS_DEPOSIT_FEE = new BigDecimal("0.50");
    static final int PAGE = 25;

    /** The older app's own state of one customer. */
    static final class Customer {
        final Bank.User user;
        String clientId;
        boolean saveUserId;
        boolean termsAccepted = true;
        boolean peekEnrolled;
        final Map<String, Boolean> peek = new LinkedHashMap<>();
        final Map<String, Boolean> overdraft = new LinkedHashMap<>();
        boolean billPayEnrolled = true;
        final List<Map<String, Object>> payees = new ArrayList<>();
        final List<Map<String, Object>> payments = new ArrayList<>();
        final List<Map<String, Object>> transfers = new ArrayList<>();
        final List<Map<String, Object>> alerts = new ArrayList<>();
        Date alertsViewed;
        String atmPin = "1234";
        final List<String> pushTokens = new ArrayList<>();
        /** Mobile deposit terms: asked for (a pending action) at the first deposit. */
        boolean rdcTermsAccepted;
        boolean frontImage;
        boolean backImage;
        BigDecimal depositedToday = BigDecimal.ZERO;
        LocalDate depositDay = LocalDate.now();

        Customer(Bank.User user) {
            this.user = user;
        }
    }

    static final class Session {
        final Customer customer;
        long lastSeen;
        /** The response of a request that pending actions held back; the action that completes them answers with it. */
        Map<String, Object> deferred;

        Session(Customer customer, long now) {
            this.customer = customer;
            this.lastSeen = now;
        }
    }

    private static final Map<StandInServer, State> STATES = new HashMap<>();

    static final class State {
        final Map<String, Customer> customers = new LinkedHashMap<>();
        final Map<String, Session> sessions = new HashMap<>();
        final List<String> stats = new ArrayList<>();
        int ids = 1000;

        String nextId(String prefix) {
            return prefix + (++ids);
        }
    }

    static void register(StandInServer server) {
        State state = new State();
        synchronized (STATES) {
            STATES.put(server, state);
        }
        synchronized (server.bank) {
            for (Bank.User u : server.bank.users) {
                state.customers.put(u.userId.toLowerCase(Locale.US), seed(state, u));
            }
        }
        Http.Router r = server.router;
        // session
        r.add("POST", ROOT + "auth/login", q -> login(server, state, q));
        r.add("DELETE", ROOT + "auth/logout", q -> logout(state, q));
        r.add("GET", ROOT + "services/keepalive", q -> ok(session(server, state, q)));
        r.add("POST", ROOT + "services/customer/saveUserId", q -> saveUserId(server, state, q, true));
        r.add("DELETE", ROOT + "services/customer/saveUserId", q -> saveUserId(server, state, q, false));
        r.add("DELETE", ROOT + "services/pendingactions/cancel", q -> ok(session(server, state, q)));
        r.add("POST", ROOT + "services/terms/accept", q -> acceptTerms(server, state, q));
        r.add("POST", ROOT + "services/risk/recollect/answer", q -> completed(server, state, q));
        r.add("POST", ROOT + "services/risk/recollect/phoneNumbers", q -> completed(server, state, q));
        r.add("POST", ROOT + "services/risk/challenge/answer", q -> completed(server, state, q));
        // accounts
        r.add("GET", ROOT + "services/account/list", q -> accounts(server, state, q));
        r.add("GET", ROOT + "services/account/detail", q -> detail(server, state, q));
        r.add("GET", ROOT + "services/account/transaction/history", q -> history(server, state, q));
        r.add("GET", ROOT + "services/account/transaction/image", q -> checkImage(server, state, q));
        // balance peek
        r.add("POST", ROOT + "peekBalance", q -> peekBalances(server, state, q));
        r.add("GET", ROOT + "services/account/peekBalance", q -> peekSettings(server, state, q));
        r.add("POST", ROOT + "services/account/peekBalance/update", q -> updatePeek(server, state, q));
        r.add("POST", ROOT + "services/account/peekBalance/enroll", q -> enrollPeek(server, state, q, true));
        r.add("DELETE", ROOT + "services/account/peekBalance/enroll", q -> enrollPeek(server, state, q, false));
        // overdraft coverage
        r.add("GET", ROOT + "services/account/overdraft", q -> overdraft(server, state, q));
        r.add("POST", ROOT + "services/account/overdraft/update", q -> updateOverdraft(server, state, q));
        // transfers
        r.add("GET", ROOT + "services/transfer", q -> transfers(server, state, q));
        r.add("POST", ROOT + "services/transfer", q -> newTransfer(server, state, q));
        r.add("DELETE", ROOT + "services/transfer", q -> cancelTransfer(server, state, q));
        // bill pay
        r.add("GET", ROOT + "services/billpay/profile", q -> billPayProfile(server, state, q));
        r.add("POST", ROOT + "services/billpay/profile", q -> enrollBillPay(server, state, q));
        r.add("GET", ROOT + "services/billpay/payment", q -> payments(server, state, q));
        r.add("POST", ROOT + "services/billpay/payment", q -> schedulePayment(server, state, q));
        r.add("DELETE", ROOT + "services/billpay/payment", q -> cancelPayment(server, state, q));
        r.add("GET", ROOT + "services/billpay/globalPayees", q -> globalPayees(server, state, q));
        r.add("POST", ROOT + "services/billpay/addPayee", q -> addPayee(server, state, q));
        r.add("POST", ROOT + "services/billpay/addPersonalPayee", q -> addPayee(server, state, q));
        // check deposit
        r.add("GET", ROOT + "services/deposit/profile", q -> depositProfile(server, state, q));
        r.add("PUT", ROOT + "services/deposit/check", q -> uploadCheckImage(server, state, q));
        r.add("POST", ROOT + "services/deposit/check", q -> depositCheck(server, state, q));
        r.add("POST", ROOT + "services/deposit/check/misnap", q -> depositCheck(server, state, q));
        r.add("DELETE", ROOT + "services/deposit/check", q -> cancelDeposit(server, state, q));
        // alerts
        r.add("GET", ROOT + "services/alerts/list", q -> alerts(server, state, q));
        r.add("GET", ROOT + "services/alerts/detail", q -> alert(server, state, q));
        r.add("DELETE", ROOT + "services/alerts/delete", q -> deleteAlert(server, state, q));
        r.add("POST", ROOT + "services/alerts/takeAction", q -> takeAction(server, state, q));
        r.add("POST", ROOT + "services/alerts/viewed", q -> alertsViewed(server, state, q));
        r.add("POST", ROOT + "alertsLog/viewed", q -> alertRead(server, state, q));
        r.add("POST", ROOT + "services/alerts/phone", q -> ok(session(server, state, q)));
        r.add("GET", ROOT + "services/alerts/call", q -> alertPin(server, state, q));
        // profile
        r.add("GET", ROOT + "services/customer/phoneNumbers", q -> phoneNumbers(server, state, q));
        r.add("GET", ROOT + "services/customer/email", q -> email(server, state, q));
        r.add("PUT", ROOT + "services/customer/email", q -> setEmail(server, state, q));
        r.add("POST", ROOT + "services/customer/email", q -> setEmail(server, state, q));
        r.add("PUT", ROOT + "services/customer/password", q -> setPassword(server, state, q, false));
        r.add("POST", ROOT + "services/customer/password", q -> setPassword(server, state, q, true));
        r.add("PUT", ROOT + "services/customer/atmpin", q -> setPin(server, state, q, false));
        r.add("POST", ROOT + "services/customer/atmpin", q -> setPin(server, state, q, true));
        // push
        r.add("GET", ROOT + "services/registerPush", q -> pushCheck(server, state, q));
        r.add("POST", ROOT + "services/registerPush", q -> pushRegister(server, state, q, true));
        r.add("DELETE", ROOT + "services/registerPush", q -> pushRegister(server, state, q, false));
        // locations
        r.add("GET", ROOT + "locations/sync", q -> locations(server, q));
        r.add("POST", ROOT + "locations/coordinates", q -> locations(server, q));
        // content and statistics hosts
        r.add("GET", CONTENT + "{a}", q -> content(q));
        r.add("GET", CONTENT + "{a}/{b}", q -> content(q));
        r.add("GET", CONTENT + "{a}/{b}/{c}", q -> content(q));
        r.add("GET", "/dcs-mobile/dcs.gif", q -> stat(state, q));
    }

    /** The legacy state of a server (tests read it). */
    static State state(StandInServer server) {
        synchronized (STATES) {
            return STATES.get(server);
        }
    }

    // ---- seed ----

    private static Customer seed(State state, Bank.User u) {
        Customer c = new Customer(u);
        // the second customer has not accepted the mobile banking terms yet (a pending action at login)
        c.termsAccepted = !"sam.rivera".equals(u.userId);
        for (Bank.Account a : u.accounts) {
            c.peek.put(a.accountId, !a.isCredit());
            if (!a.isCredit() && !a.isLoan()) {
                c.overdraft.put(a.accountId, false);
            }
        }
        c.payees.add(payee(state, "Springfield Electric", "PAYEE-ELEC", "88120044", "300 Power Plant Rd", "Springfield", "OH", "45501"));
        c.payees.add(payee(state, "City Water Works", "PAYEE-WATER", "5521-0090", "12 Reservoir Ave", "Springfield", "OH", "45502"));
        Map<String, Object> alert = new LinkedHashMap<>();
        alert.put("alertId", state.nextId("AL"));
        alert.put("alertTitle", "Low Balance");
        alert.put("alertText", "The available balance of your checking account is below $1,000.00.");
        alert.put("alertSentDate", date(new Date(System.currentTimeMillis() - 3600_000L)));
        List<String> actions = new ArrayList<>();
        actions.add("TRANSFER_FUNDS");
        actions.add("TAKE_NO_ACTION");
        alert.put("actions", actions);
        alert.put("read", false);
        alert.put("accountId", u.accounts.isEmpty() ? null : u.accounts.get(0).accountId);
        c.alerts.add(alert);
        return c;
    }

    private static Map<String, Object> payee(State state, String name, String idPrefix, String accountNumber,
            String street, String city, String st, String zip) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", state.nextId(idPrefix + "-"));
        p.put("name", name);
        p.put("cesPayeeType", "TWOFACTOR");
        // the app lists and sorts payees by nickname: a payee without one goes by its name
        p.put("nickname", name);
        p.put("recurringScheduleActive", false);
        p.put("paymentCutoffTime", "21:00");
        p.put("nearestNewPaymentDate", date(new Date()));
        p.put("electronicBillingEnabled", false);
        p.put("accountNumber", accountNumber);
        p.put("cesAddress", Dashboard.mapOf("streetLine1", street, "streetLine2", null, "city", city,
            "stateOrProvince", st, "postalCode", zip));
        p.put("type", "PERSONAL");
        return p;
    }

    // ---- helpers ----

    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    static String date(Date d) {
        return d == null ? null : new SimpleDateFormat(DATE_FORMAT, Locale.US).format(d);
    }

    static String date(LocalDate d) {
        return date(Date.from(d.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()));
    }

    static LocalDate parseDay(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        if (s.matches("-?\\d+")) {
            return new Date(Long.parseLong(s)).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        }
        for (String p : new String[] {DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p, Locale.US).parse(s).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            } catch (ParseException e) {
                // next form
            }
        }
        throw fail(400, "INVALID_REQUEST", "INVALID_DATE", "Unreadable date " + s);
    }

    static Http.Failure fail(int http, String status, String code, String reason) {
        return new Http.Failure(Http.Response.json(http, Dashboard.mapOf("status", status, "statusCode", code,
            "statusReason", reason)));
    }

    static Http.Response ok(Object ignored) {
        return Http.Response.json(200, Dashboard.mapOf("status", "SUCCESS"));
    }

    static Http.Response json(Object body) {
        return Http.Response.json(200, body);
    }

    /** The body as JSON; a missing one is {}. */
    static JsonObject body(Http.Request q) {
        return q.body.length == 0 ? new JsonObject() : q.json();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static BigDecimal money(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? null : new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw fail(400, "INVALID_REQUEST", "INVALID_AMOUNT", "Unreadable amount " + s);
        }
    }

    /** The session's customer; 401 NOT_LOGGED_IN when there is no live session. */
    static Customer session(StandInServer server, State state, Http.Request q) {
        if (Boolean.getBoolean("legacy.trace")) System.err.println("LEGACY " + q.method + " " + q.path + " " + q.rawQuery);
        String id = q.cookies().get(COOKIE);
        long now = server.nowMillis();
        synchronized (state) {
            Session s = id == null ? null : state.sessions.get(id);
            if (s == null || now - s.lastSeen > SESSION_MILLIS) {
                if (s != null) {
                    state.sessions.remove(id);
                }
                throw fail(401, "NOT_LOGGED_IN", null, "Log in first.");
            }
            s.lastSeen = now;
            return s.customer;
        }
    }

    static Bank.Account account(Customer c, String id) {
        Bank.Account a = id == null ? null : c.user.account(id);
        if (a == null) {
            throw fail(404, "NOT_FOUND", "ACCOUNT_NOT_FOUND", "No such account.");
        }
        return a;
    }

    /** The older app's account type code (AppConstants' lists): the category, BAC for a bank credit card. */
    static String typeCode(Bank.Account a) {
        return a.isCredit() ? "BAC" : a.accountCategory;
    }

    static String masked(Bank.Account a) {
        return "X" + a.lastFour();
    }

    static Map<String, Object> cesAccount(Bank.Account a, int order) {
        boolean deposit = !a.isCredit() && !a.isLoan();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.accountId);
        m.put("displayName", a.accountDisplayName);
        m.put("displayAccountNumber", masked(a));
        m.put("accountType", typeCode(a));
        m.put("availableBalance", a.availableBalance());
        m.put("ledgerBalance", a.ledgerBalance);
        m.put("affiliate", "OH");
        m.put("fromTransferOk", deposit);
        m.put("transferToOk", true);
        m.put("displayTransactionOk", true);
        m.put("searchableOk", true);
        m.put("billPayOk", "DDA".equals(a.accountCategory));
        m.put("openDate", a.openedDate == null ? null : date(LocalDate.parse(a.openedDate)));
        m.put("closed", false);
        m.put("accountDescription", a.accountName);
        m.put("sortOrder", order);
        m.put("maxCreditLimit", a.isCredit() ? a.creditLimit : BigDecimal.ZERO);
        m.put("hidden", false);
        m.put("depositAccount", deposit);
        m.put("creditCardAccount", a.isCredit());
        m.put("business", false);
        m.put("billPayFundingAccountId", "DDA".equals(a.accountCategory) ? a.accountId : null);
        return m;
    }

    static Map<String, Object> peekAccount(Bank.Account a) {
        return Dashboard.mapOf("displayName", a.accountDisplayName, "displayAccountNumber", masked(a),
            "accountType", typeCode(a), "availableBalance", a.availableBalance(), "ledgerBalance", a.ledgerBalance);
    }

    /** Posts money movement to an account as a transaction of today. */
    static void post(State state, Bank.Account a, BigDecimal amount, String description, String status) {
        Bank.Txn t = new Bank.Txn();
        t.transactionId = state.nextId("t-");
        t.daysAgo = 0;
        t.description = description;
        t.amount = amount;
        t.status = status;
        a.transactions.add(t);
        if (!"PENDING".equals(status)) {
            // posted: the ledger moves (for a credit card or a loan the ledger is what is owed)
            a.ledgerBalance = a.isCredit() || a.isLoan() ? a.ledgerBalance.subtract(amount) : a.ledgerBalance.add(amount);
        }
    }

    // ---- session ----

    private static Http.Response login(StandInServer server, State state, Http.Request q) {
        JsonObject b = body(q);
        String username = str(b, "username");
        String password = str(b, "password");
        String clientId = str(b, "clientId");
        Customer c = null;
        synchronized (state) {
            if (clientId != null && !clientId.isEmpty()) {
                // a saved (masked) user ID comes with the client id the server handed out at the last login
                for (Customer x : state.customers.values()) {
                    if (clientId.equals(x.clientId) && x.saveUserId) {
                        c = x;
                    }
                }
                if (c == null) {
                    throw fail(401, "INVALID_LOGIN", "CLIENT_ID_NOT_FOUND", "The saved user ID is no longer valid.");
                }
            } else if (username != null) {
                c = state.customers.get(username.trim().toLowerCase(Locale.US));
            }
        }
        if (c == null || password == null || password.isEmpty()) {
            throw fail(401, "INVALID_LOGIN", "INVALID_CREDENTIALS", "Wrong user ID or password.");
        }
        synchronized (server.bank) {
            Bank.User u = c.user;
            if (u.isLocked(server.bank.settings)) {
                throw fail(403, "INVALID_LOGIN", "ACCOUNT_LOCKED", "Too many failed logins.");
            }
            if (!u.password.equals(password)) {
                u.failedLogins++;
                throw fail(401, "INVALID_LOGIN", u.isLocked(server.bank.settings) ? "ACCOUNT_LOCKED" : "INVALID_CREDENTIALS",
                    "Wrong user ID or password.");
            }
            u.failedLogins = 0;
        }
        String sessionId = UUID.randomUUID().toString();
        Map<String, Object> body = new LinkedHashMap<>();
        synchronized (state) {
            state.sessions.put(sessionId, new Session(c, server.nowMillis()));
            c.saveUserId = b.has("saveUserId") && b.get("saveUserId").getAsBoolean();
            if (c.clientId == null || !c.saveUserId) {
                c.clientId = UUID.randomUUID().toString();
            }
            body.put("status", "SUCCESS");
            body.put("clientId", c.clientId);
            List<String> ents = new ArrayList<>();
            // no check-capture SDK here: deposits take pictures with the app's own camera screen
            ents.add("RemoteDepositCaptureMiSnap-v1-disabled");
            body.put("entitlements", ents);
            body.put("enrolledPeekBalance", c.peekEnrolled);
            if (!c.termsAccepted) {
                state.sessions.get(sessionId).deferred = new LinkedHashMap<>(body);
                body.put("pendingActions", List.of(Dashboard.mapOf("type", "PROMPT_ACCEPT_BANKING_TERMS", "order", 1,
                    "replayRequest", false)));
            }
        }
        return Http.Response.json(200, body).header("Set-Cookie", COOKIE + "=" + sessionId + "; Path=/; HttpOnly");
    }

    private static Http.Response logout(State state, Http.Request q) {
        String id = q.cookies().get(COOKIE);
        synchronized (state) {
            if (id != null) {
                state.sessions.remove(id);
            }
        }
        return Http.Response.json(200, Dashboard.mapOf("status", "SUCCESS"))
            .header("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
    }

    private static Http.Response saveUserId(StandInServer server, State state, Http.Request q, boolean save) {
        Customer c = session(server, state, q);
        synchronized (state) {
            c.saveUserId = save;
            return json(Dashboard.mapOf("status", "SUCCESS", "clientId", c.clientId, "entitlements", new ArrayList<>(),
                "enrolledPeekBalance", c.peekEnrolled));
        }
    }

    private static Http.Response acceptTerms(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        JsonObject b = body(q);
        boolean accept = b.has("accept") && b.get("accept").getAsBoolean();
        synchronized (state) {
            if ("RDC".equals(str(b, "type"))) {
                c.rdcTermsAccepted = accept;
            } else {
                c.termsAccepted = accept;
            }
        }
        if (!accept) {
            throw fail(403, "NOT_AUTHORIZED", "TERMS_DECLINED", "The terms must be accepted to use mobile banking.");
        }
        return completed(server, state, q);
    }

    /**
     * The answer to the step that completes the pending actions: the response they held back (the app reads it
     * as the original request's response), else a plain success.
     */
    private static Http.Response completed(StandInServer server, State state, Http.Request q) {
        session(server, state, q);
        synchronized (state) {
            Session s = state.sessions.get(q.cookies().get(COOKIE));
            if (s != null && s.deferred != null) {
                Map<String, Object> body = s.deferred;
                s.deferred = null;
                return json(body);
            }
        }
        return ok(null);
    }

    // ---- accounts ----

    private static Http.Response accounts(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            List<Object> list = new ArrayList<>();
            int order = 0;
            for (Bank.Account a : c.user.accounts) {
                list.add(cesAccount(a, order++));
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "accounts", list));
        }
    }

    private static Http.Response detail(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            Bank.Account a = account(c, q.query.get("id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accountId", a.accountId);
            d.put("availableBalance", a.availableBalance());
            d.put("ledgerBalance", a.ledgerBalance);
            if (a.isCredit()) {
                d.put("@type", "Card");
                d.put("cardNumber", masked(a));
                d.put("creditCard", true);
                d.put("creditLimit", a.creditLimit);
                BigDecimal min = a.ledgerBalance.signum() <= 0 ? BigDecimal.ZERO
                    : a.ledgerBalance.multiply(new BigDecimal("0.02")).max(new BigDecimal("25.00")).min(a.ledgerBalance)
                        .setScale(2, RoundingMode.HALF_UP);
                d.put("minimumPaymentAmount", min);
                d.put("lastStatementBalance", a.ledgerBalance);
                d.put("lastStatementDate", date(LocalDate.now().withDayOfMonth(1)));
                d.put("nextPaymentDate", date(LocalDate.now().withDayOfMonth(1).plusMonths(1).plusDays(24)));
                d.put("purchaseRate", new BigDecimal("19.99"));
                d.put("cashAdvanceRate", new BigDecimal("24.99"));
            } else {
                d.put("@type", "Deposit");
                // the last made one: a scheduled (future) one is not in the history either
                Bank.Txn last = a.sortedTransactions().stream().filter(t -> !t.isScheduled()).findFirst().orElse(null);
                d.put("lastTransactionDate", last == null ? null : date(last.localDate()));
                d.put("averageBalanceTwelveMonths", a.ledgerBalance);
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "accountDetail", d));
        }
    }

    private static Http.Response history(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            Bank.Account a = account(c, q.query.get("accountId"));
            List<Bank.Txn> all = a.sortedTransactions();
            int start = 0;
            String last = q.query.get("lastTransId");
            if (last != null && !last.isEmpty()) {
                for (int i = 0; i < all.size(); i++) {
                    if (last.equals(all.get(i).transactionId)) {
                        start = i + 1;
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (Bank.Txn t : all.subList(start, Math.min(all.size(), start + PAGE))) {
                if (t.isScheduled()) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.transactionId);
                m.put("description", t.description);
                m.put("checkNumber", t.description != null && t.description.matches("(?i)check #?\\d+")
                    ? t.description.replaceAll("\\D", "") : null);
                m.put("amount", t.amount.abs());
                // the same sign for every kind of account: money in is positive
                m.put("consistentAmount", t.amount);
                m.put("transactionDate", date(t.localDate()));
                m.put("postDate", t.isPending() ? null : date(t.localDate()));
                m.put("status", t.isPending() ? "PENDING" : "POSTED");
                m.put("imageAvailable", t.imageAvailable);
                list.add(m);
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "transactions", list));
        }
    }

    private static Http.Response checkImage(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        String id = q.query.get("transId");
        synchronized (server.bank) {
            for (Bank.Account a : c.user.accounts) {
                for (Bank.Txn t : a.transactions) {
                    if (t.transactionId.equals(id) && t.imageAvailable) {
                        return new Http.Response(200, "image/png", Images.png(600, 260, ("front".equals(q.query.get("page"))
                            ? "FRONT " : "BACK ") + t.description));
                    }
                }
            }
        }
        throw fail(404, "NOT_FOUND", "IMAGE_NOT_FOUND", "No check image for this transaction.");
    }

    // ---- balance peek ----

    private static Http.Response peekBalances(StandInServer server, State state, Http.Request q) {
        String clientId = str(body(q), "clientId");
        Customer c = null;
        synchronized (state) {
            for (Customer x : state.customers.values()) {
                if (clientId != null && clientId.equals(x.clientId)) {
                    c = x;
                }
            }
        }
        if (c == null) {
            throw fail(404, "INVALID_CLIENT_ID", "CLIENT_ID_NOT_FOUND", "This device is not set up for Balance Peek.");
        }
        if (!c.peekEnrolled) {
            throw fail(403, "PEEK_BALANCE_ERROR", "USER_NOT_ENROLLED", "Balance Peek is off.");
        }
        synchronized (server.bank) {
            List<Object> list = new ArrayList<>();
            for (Bank.Account a : c.user.accounts) {
                if (Boolean.TRUE.equals(c.peek.get(a.accountId))) {
                    list.add(peekAccount(a));
                }
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "peekAccounts", list));
        }
    }

    private static Http.Response peekSettings(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            List<Object> list = new ArrayList<>();
            for (Bank.Account a : c.user.accounts) {
                list.add(Dashboard.mapOf("accountId", a.accountId, "displayName", a.accountDisplayName,
                    "displayAccountNumber", masked(a), "enabled", Boolean.TRUE.equals(c.peek.get(a.accountId))));
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "peekBalanceSetupItems", list));
        }
    }

    private static Http.Response updatePeek(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        JsonArray items = body(q).has("peekBalanceSetupList") ? body(q).getAsJsonArray("peekBalanceSetupList") : new JsonArray();
        synchronized (server.bank) {
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                Bank.Account a = account(c, str(o, "accountId"));
                c.peek.put(a.accountId, o.has("enabled") && o.get("enabled").getAsBoolean());
            }
        }
        return ok(null);
    }

    private static Http.Response enrollPeek(StandInServer server, State state, Http.Request q, boolean enroll) {
        Customer c = session(server, state, q);
        synchronized (state) {
            c.peekEnrolled = enroll;
        }
        return ok(null);
    }

    // ---- overdraft coverage ----

    private static Http.Response overdraft(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Boolean> e : c.overdraft.entrySet()) {
                Bank.Account a = c.user.account(e.getKey());
                list.add(Dashboard.mapOf("accountId", a.accountId, "displayName", a.accountDisplayName,
                    "displayAccountNumber", masked(a), "accepted", e.getValue(), "declined", !e.getValue()));
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "overdraftSetupList", list));
        }
    }

    private static Http.Response updateOverdraft(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        JsonObject b = body(q);
        JsonArray items = b.has("overdraftSetupList") ? b.getAsJsonArray("overdraftSetupList") : new JsonArray();
        synchronized (server.bank) {
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                String id = str(o, "accountId");
                if (!c.overdraft.containsKey(id)) {
                    throw fail(400, "INVALID_REQUEST", "NOT_ELIGIBLE", "Overdraft coverage is not offered on this account.");
                }
                c.overdraft.put(id, o.has("accepted") && o.get("accepted").getAsBoolean());
            }
        }
        return ok(null);
    }

    // ---- transfers ----

    private static Http.Response transfers(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            return json(Dashboard.mapOf("status", "SUCCESS", "transfers", new ArrayList<>(c.transfers)));
        }
    }

    private static Http.Response newTransfer(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        JsonObject b = body(q);
        BigDecimal amount = money(b, "amount");
        BigDecimal extra = money(b, "additionalPrincipleAmount");
        if (amount == null || amount.signum() <= 0) {
            throw fail(400, "TRANSFER_ERROR", "INVALID_AMOUNT", "Enter an amount greater than zero.");
        }
        if (extra != null && extra.signum() > 0) {
            amount = amount.add(extra);
        }
        LocalDate due = parseDay(str(b, "dueDate"));
        LocalDate today = LocalDate.now();
        if (due == null || due.isBefore(today)) {
            due = today;
        }
        synchronized (server.bank) {
            Bank.Account from = account(c, str(b, "fromAccountId"));
            Bank.Account to = account(c, str(b, "toAccountId"));
            if (from == to) {
                throw fail(400, "TRANSFER_ERROR", "SAME_ACCOUNT", "Choose two different accounts.");
            }
            if (from.isCredit()) {
                throw fail(400, "TRANSFER_ERROR", "INVALID_ACCOUNT", "Transfers cannot be made from this account.");
            }
            boolean immediate = !due.isAfter(today);
            if (immediate && amount.compareTo(from.availableBalance()) > 0) {
                throw fail(400, "TRANSFER_ERROR", "INSUFFICIENT_FUNDS", "Not enough available funds.");
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", state.nextId("TR"));
            t.put("fromAccountId", from.accountId);
            t.put("fromAccountDisplayName", from.accountDisplayName);
            t.put("fromAccountNumber", masked(from));
            t.put("toAccountId", to.accountId);
            t.put("toAccountDisplayName", to.accountDisplayName);
            t.put("toAccountNumber", masked(to));
            t.put("totalTransferAmount", amount);
            t.put("dueDate", date(due));
            t.put("processingStatus", immediate ? "POSTED" : "WILL_PROCESS");
            t.put("editable", !immediate);
            t.put("confirmationNumber", "C" + (100000 + state.ids));
            if (immediate) {
                post(state, from, amount.negate(), "TRANSFER TO " + masked(to), "POSTED");
                post(state, to, amount, "TRANSFER FROM " + masked(from), "POSTED");
            }
            c.transfers.add(0, t);
            return json(Dashboard.mapOf("status", "SUCCESS", "transfer", t));
        }
    }

    private static Http.Response cancelTransfer(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        String id = q.query.get("transferId");
        synchronized (server.bank) {
            for (Map<String, Object> t : c.transfers) {
                if (t.get("id").equals(id)) {
                    if (!Boolean.TRUE.equals(t.get("editable"))) {
                        throw fail(400, "TRANSFER_ERROR", "NOT_CANCELABLE", "This transfer has already been made.");
                    }
                    c.transfers.remove(t);
                    return ok(null);
                }
            }
        }
        throw fail(404, "NOT_FOUND", "TRANSFER_NOT_FOUND", "No such transfer.");
    }

    // ---- bill pay ----

    private static List<Object> fundingAccounts(Customer c) {
        List<Object> list = new ArrayList<>();
        for (Bank.Account a : c.user.accounts) {
            if ("DDA".equals(a.accountCategory)) {
                list.add(Dashboard.mapOf("accountId", a.accountId, "displayName", a.accountDisplayName,
                    "displayAccountNumber", masked(a)));
            }
        }
        return list;
    }

    private static void requireBillPay(Customer c) {
        if (!c.billPayEnrolled) {
            throw fail(403, "NOT_AUTHORIZED", "NOT_ENROLLED_FOR_BILL_PAY", "Enroll in bill pay first.");
        }
    }

    private static Http.Response billPayProfile(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            requireBillPay(c);
            List<Object> funding = fundingAccounts(c);
            if (funding.isEmpty()) {
                throw fail(400, "BILL_PAY_ERROR", "NO_FUNDING_ACCOUNTS", "No account can pay bills.");
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "fundingAccounts", funding, "payees", new ArrayList<>(c.payees)));
        }
    }

    private static Http.Response enrollBillPay(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            c.billPayEnrolled = true;
        }
        return ok(null);
    }

    private static Http.Response payments(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            requireBillPay(c);
            return json(Dashboard.mapOf("status", "SUCCESS", "payments", new ArrayList<>(c.payments)));
        }
    }

    private static Http.Response schedulePayment(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        JsonObject info = body(q).has("paymentInfo") ? body(q).getAsJsonObject("paymentInfo") : new JsonObject();
        BigDecimal amount = money(info, "amount");
        if (amount == null || amount.signum() <= 0) {
            throw fail(400, "BILL_PAY_ERROR", "INVALID_AMOUNT", "Enter an amount greater than zero.");
        }
        LocalDate due = parseDay(str(info, "dueDate"));
        LocalDate today = LocalDate.now();
        if (due == null || due.isBefore(today)) {
            due = today;
        }
        String payeeId = info.has("payee") && info.get("payee").isJsonObject() ? str(info.getAsJsonObject("payee"), "id") : null;
        synchronized (server.bank) {
            requireBillPay(c);
            Map<String, Object> payee = null;
            for (Map<String, Object> p : c.payees) {
                if (p.get("id").equals(payeeId)) {
                    payee = p;
                }
            }
            if (payee == null) {
                throw fail(400, "BILL_PAY_ERROR", "INVALID_PAYEE", "Choose one of your payees.");
            }
            Bank.Account from = account(c, str(info, "accountId"));
            if (!"DDA".equals(from.accountCategory)) {
                throw fail(400, "BILL_PAY_ERROR", "INVALID_ACCOUNT", "Bills can be paid from checking accounts only.");
            }
            boolean immediate = !due.isAfter(today);
            if (immediate && amount.compareTo(from.availableBalance()) > 0) {
                throw fail(400, "BILL_PAY_ERROR", "INSUFFICIENT_FUNDS", "Not enough available funds.");
            }
            Map<String, Object> pi = new LinkedHashMap<>();
            pi.put("payee", payee);
            pi.put("amount", amount);
            pi.put("dueDate", date(due));
            pi.put("accountId", from.accountId);
            pi.put("accountDisplayName", from.accountDisplayName);
            pi.put("accountNumber", masked(from));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", state.nextId("PM"));
            p.put("paymentInfo", pi);
            p.put("processingStatus", immediate ? "IN_PROCESS" : "SCHEDULED");
            p.put("pending", true);
            p.put("partOfRecurringSchedule", false);
            p.put("editable", !immediate);
            p.put("immediate", immediate);
            p.put("scheduled", !immediate);
            p.put("inProcess", immediate);
            p.put("confirmationNumber", "P" + (100000 + state.ids));
            if (immediate) {
                post(state, from, amount.negate(), "BILL PAY " + payee.get("name"), "PENDING");
            }
            c.payments.add(0, p);
            List<Object> one = new ArrayList<>();
            one.add(p);
            return json(Dashboard.mapOf("status", "SUCCESS", "payments", one));
        }
    }

    private static Http.Response cancelPayment(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        String id = q.query.get("paymentId");
        synchronized (server.bank) {
            for (Map<String, Object> p : c.payments) {
                if (p.get("id").equals(id)) {
                    if (!Boolean.TRUE.equals(p.get("editable"))) {
                        throw fail(400, "BILL_PAY_ERROR", "NOT_CANCELABLE", "This payment is already being sent.");
                    }
                    c.payments.remove(p);
                    return ok(null);
                }
            }
        }
        throw fail(404, "NOT_FOUND", "PAYMENT_NOT_FOUND", "No such payment.");
    }

    private static final String[] GLOBAL_PAYEES = {"Acme Insurance", "Buckeye Gas", "Central Telephone",
        "County Waste Services", "Lakeside Cable", "Northway Credit Card", "Springfield Electric", "State Auto Finance"};

    private static Http.Response globalPayees(StandInServer server, State state, Http.Request q) {
        session(server, state, q);
        List<Object> list = new ArrayList<>();
        for (String n : GLOBAL_PAYEES) {
            list.add(Dashboard.mapOf("name", n, "cesPayeeType", "TWOFACTOR"));
        }
        return json(Dashboard.mapOf("status", "SUCCESS", "globalPayees", list));
    }

    private static Http.Response addPayee(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        JsonObject p = body(q).has("cesPayee") ? body(q).getAsJsonObject("cesPayee") : null;
        String name = str(p, "name");
        String number = str(p, "accountNumber");
        if (name == null || name.isBlank()) {
            throw fail(400, "BILL_PAY_ERROR", "INVALID_PAYEE_NAME", "Enter the payee's name.");
        }
        if (number == null || number.isBlank()) {
            throw fail(400, "BILL_PAY_ERROR", "INVALID_ACCOUNT_NUMBER", "Enter your account number with the payee.");
        }
        JsonObject addr = p.has("cesAddress") && p.get("cesAddress").isJsonObject() ? p.getAsJsonObject("cesAddress") : null;
        synchronized (server.bank) {
            requireBillPay(c);
            for (Map<String, Object> x : c.payees) {
                if (name.trim().equalsIgnoreCase((String) x.get("name")) && number.trim().equals(x.get("accountNumber"))) {
                    throw fail(400, "BILL_PAY_ERROR", "DUPLICATE_PAYEE", "You already have this payee.");
                }
            }
            Map<String, Object> added = payee(state, name.trim(), "PAYEE", number.trim(),
                str(addr, "streetLine1"), str(addr, "city"), str(addr, "stateOrProvince"), str(addr, "postalCode"));
            if (str(p, "nickname") != null) {
                added.put("nickname", str(p, "nickname"));
            }
            added.put("phoneNumber", str(p, "phoneNumber"));
            if (str(p, "cesPayeeType") != null) {
                added.put("cesPayeeType", str(p, "cesPayeeType"));
            }
            c.payees.add(added);
            return json(Dashboard.mapOf("status", "SUCCESS", "cesPayee", added));
        }
    }

    // ---- check deposit ----

    private static void rollDepositDay(Customer c) {
        if (!c.depositDay.equals(LocalDate.now())) {
            c.depositDay = LocalDate.now();
            c.depositedToday = BigDecimal.ZERO;
        }
    }

    private static Http.Response depositProfile(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        Map<String, Object> body;
        synchronized (server.bank) {
            rollDepositDay(c);
            List<Object> eligible = new ArrayList<>();
            for (Bank.Account a : c.user.accounts) {
                if (!a.isCredit() && !a.isLoan()) {
                    eligible.add(Dashboard.mapOf("accountId", a.accountId, "displayName", a.accountDisplayName,
                        "displayAccountNumber", masked(a), "incursFee", false, "feeAmount", BigDecimal.ZERO,
                        "openDate", a.openedDate == null ? null : date(LocalDate.parse(a.openedDate)), "business", false));
                }
            }
            body = Dashboard.mapOf("status", "SUCCESS", "remainingDepositLimit", DAILY_DEPOSIT_LIMIT.subtract(c.depositedToday),
                "remainingDepositItems", new BigDecimal(10), "eligibleAccounts", eligible);
        }
        synchronized (state) {
            if (!c.rdcTermsAccepted) {
                // the deposit terms first (a pending action); accepting them answers with this profile
                state.sessions.get(q.cookies().get(COOKIE)).deferred = body;
                return json(Dashboard.mapOf("status", "SUCCESS", "pendingActions", List.of(Dashboard.mapOf("type",
                    "PROMPT_ACCEPT_RDC_TERMS", "order", 1, "replayRequest", false))));
            }
        }
        return json(body);
    }

    private static Http.Response uploadCheckImage(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        String body = new String(q.body, StandardCharsets.ISO_8859_1);
        // As a server's multipart reader does, the parts are found by the boundary that the request's
        // Content-Type names; any other type (e.g. JSON) leaves no picture to read.
        String type = q.header("Content-Type");
        String boundary = type == null || !type.startsWith("multipart/") || !type.contains("boundary=") ? null
            : type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        boolean parts = boundary != null && !boundary.isEmpty() && body.contains("--" + boundary);
        boolean front = parts && body.contains("filename=\"front.jpg\"");
        boolean back = parts && body.contains("filename=\"back.jpg\"");
        if (!front && !back || q.body.length < 200) {
            throw fail(400, "DEPOSIT_ERROR", "INVALID_IMAGE", "The picture of the check could not be read.");
        }
        synchronized (state) {
            if (front) {
                c.frontImage = true;
            } else {
                c.backImage = true;
            }
        }
        return ok(null);
    }

    private static Http.Response depositCheck(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        JsonObject b = body(q);
        BigDecimal amount = money(b, "enteredCheckAmount");
        synchronized (server.bank) {
            rollDepositDay(c);
            if (!c.frontImage || !c.backImage) {
                throw fail(400, "DEPOSIT_ERROR", "NO_IMAGES", "Send the front and the back of the check first.");
            }
            if (amount == null || amount.signum() <= 0) {
                throw fail(400, "DEPOSIT_ERROR", "INVALID_AMOUNT", "Enter the amount of the check.");
            }
            if (c.depositedToday.add(amount).compareTo(DAILY_DEPOSIT_LIMIT) > 0) {
                throw fail(400, "DEPOSIT_ERROR", "OVER_LIMIT", "This check is over your deposit limit.");
            }
            Bank.Account to = account(c, str(b, "accountId"));
            if (to.isCredit()) {
                throw fail(400, "DEPOSIT_ERROR", "INVALID_ACCOUNT", "Checks cannot be deposited to this account.");
            }
            post(state, to, amount, "MOBILE DEPOSIT", "PENDING");
            c.depositedToday = c.depositedToday.add(amount);
            c.frontImage = false;
            c.backImage = false;
            return ok(null);
        }
    }

    private static Http.Response cancelDeposit(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (state) {
            c.frontImage = false;
            c.backImage = false;
        }
        return ok(null);
    }

    // ---- alerts ----

    private static Map<String, Object> findAlert(Customer c, String id) {
        for (Map<String, Object> a : c.alerts) {
            if (a.get("alertId").equals(id)) {
                return a;
            }
        }
        throw fail(404, "NOT_FOUND", "ALERT_NOT_FOUND", "No such alert.");
    }

    private static Http.Response alerts(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (state) {
            boolean newAlerts = false;
            for (Map<String, Object> a : c.alerts) {
                newAlerts |= !Boolean.TRUE.equals(a.get("read"));
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "alerts", new ArrayList<>(c.alerts), "newAlerts", newAlerts));
        }
    }

    private static Http.Response alert(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (state) {
            return json(Dashboard.mapOf("status", "SUCCESS", "actionableAlert", findAlert(c, q.query.get("alertId"))));
        }
    }

    private static Http.Response deleteAlert(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (state) {
            c.alerts.remove(findAlert(c, q.query.get("alertId")));
        }
        return ok(null);
    }

    private static Http.Response takeAction(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        JsonObject b = body(q);
        synchronized (state) {
            Map<String, Object> a = findAlert(c, str(b, "alertId"));
            String action = str(b, "action");
            if (action == null || !((List<?>) a.get("actions")).contains(action)) {
                throw fail(400, "INVALID_REQUEST", "INVALID_ACTION", "This alert does not offer that action.");
            }
            a.put("read", true);
            a.put("takenAction", action);
        }
        return ok(null);
    }

    private static Http.Response alertsViewed(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (state) {
            c.alertsViewed = new Date(server.nowMillis());
        }
        return ok(null);
    }

    private static Http.Response alertRead(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (state) {
            findAlert(c, str(body(q), "alertId")).put("read", true);
        }
        return ok(null);
    }

    private static Http.Response alertPin(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (state) {
            findAlert(c, q.query.get("alertId"));
            return json(Dashboard.mapOf("status", "SUCCESS", "pinCode", String.valueOf(100000 + Math.floorMod(
                (c.user.userId + q.query.get("alertId")).hashCode(), 900000))));
        }
    }

    // ---- profile ----

    private static Http.Response phoneNumbers(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            List<Object> list = new ArrayList<>();
            for (Bank.Phone p : c.user.phoneNumbers) {
                String d = p.phoneNumber.replaceAll("\\D", "");
                list.add(Dashboard.mapOf("countryCode", null, "areaCode", d.substring(0, 3), "prefix", d.substring(3, 6),
                    "lineNumber", d.substring(6), "phoneNumber", d, "extension", p.extension, "type", p.type));
            }
            return json(Dashboard.mapOf("status", "SUCCESS", "phoneNumbers", list));
        }
    }

    private static String primaryEmail(Bank.User u) {
        for (Bank.Email e : u.emails) {
            if (e.isPrimary) {
                return e.address;
            }
        }
        return u.emails.isEmpty() ? null : u.emails.get(0).address;
    }

    private static Http.Response email(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        synchronized (server.bank) {
            return json(Dashboard.mapOf("status", "SUCCESS", "email", primaryEmail(c.user)));
        }
    }

    private static Http.Response setEmail(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        String email = str(body(q), "email");
        if (email == null || !email.trim().matches("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$")) {
            throw fail(400, "INVALID_EMAIL", null, "Enter a valid e-mail address.");
        }
        synchronized (server.bank) {
            Bank.Email primary = null;
            for (Bank.Email e : c.user.emails) {
                if (e.isPrimary) {
                    primary = e;
                }
            }
            if (primary == null) {
                primary = new Bank.Email();
                primary.id = "em-" + (c.user.emails.size() + 1);
                primary.isPrimary = true;
                c.user.emails.add(primary);
            }
            primary.address = email.trim();
        }
        return ok(null);
    }

    /** A strong password: 8 to 32 characters with a letter and a digit. */
    static boolean strong(String p) {
        return p != null && p.length() >= 8 && p.length() <= 32 && p.matches(".*[A-Za-z].*") && p.matches(".*\\d.*");
    }

    private static Http.Response setPassword(StandInServer server, State state, Http.Request q, boolean change) {
        Customer c = session(server, state, q);
        JsonObject b = body(q);
        String status = change ? "PASSWORD_UPDATE_ERROR" : "PASSWORD_CREATION_ERROR";
        String next = str(b, "newPassword");
        synchronized (server.bank) {
            if (change && !c.user.password.equals(str(b, "oldPassword"))) {
                throw fail(400, status, "INCORRECT_PASSWORD", "The current password is not correct.");
            }
            if (!strong(next)) {
                throw fail(400, status, "WEAK_PASSWORD", "Use 8 to 32 characters with letters and numbers.");
            }
            if (next.equals(c.user.password)) {
                throw fail(400, status, "SAME_PASSWORD", "Choose a password you have not used.");
            }
            c.user.password = next;
        }
        return ok(null);
    }

    private static Http.Response setPin(StandInServer server, State state, Http.Request q, boolean change) {
        Customer c = session(server, state, q);
        JsonObject b = body(q);
        String status = change ? "ATM_PIN_UPDATE_ERROR" : "ATM_PIN_CREATION_ERROR";
        String next = str(b, "newAtmPin");
        synchronized (state) {
            if (change && !c.atmPin.equals(str(b, "oldAtmPin"))) {
                throw fail(400, status, "INCORRECT_PIN", "The current PIN is not correct.");
            }
            if (next == null || !next.matches("\\d{4}")) {
                throw fail(400, status, "INVALID_PIN", "A PIN is 4 digits.");
            }
            c.atmPin = next;
        }
        return ok(null);
    }

    // ---- push ----

    private static Http.Response pushCheck(StandInServer server, State state, Http.Request q) {
        Customer c = session(server, state, q);
        String token = q.query.get("deviceToken");
        synchronized (state) {
            return json(Dashboard.mapOf("status", "SUCCESS", "isRegistered", token != null && c.pushTokens.contains(token),
                "deviceToken", token));
        }
    }

    private static Http.Response pushRegister(StandInServer server, State state, Http.Request q, boolean register) {
        Customer c = session(server, state, q);
        String token = q.param("deviceToken");
        if (token == null) {
            token = str(body(q), "deviceToken");
        }
        if (token == null || token.isBlank()) {
            throw fail(400, "INVALID_REQUEST", "NO_DEVICE_TOKEN", "No device token.");
        }
        synchronized (state) {
            c.pushTokens.remove(token);
            if (register) {
                c.pushTokens.add(token);
            }
        }
        return ok(null);
    }

    // ---- locations ----

    private static Http.Response locations(StandInServer server, Http.Request q) {
        List<Object> list = new ArrayList<>();
        synchronized (server.bank) {
            for (Locations.Place p : server.bank.locations) {
                JsonObject o = Http.GSON.toJsonTree(p).getAsJsonObject();
                String type = str(o, "type");
                if (!"BRANCH".equals(type) && !"ATM".equals(type)) {
                    continue;
                }
                JsonObject a = o.getAsJsonObject("address");
                JsonObject coord = o.getAsJsonObject("displayCoordinate");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("recordId", str(o, "id"));
                m.put("name", str(o, "name"));
                m.put("type", "BRANCH".equals(type) ? "Branch" : "ATM");
                m.put("address", str(a, "line1"));
                m.put("city", str(a, "city"));
                m.put("state", str(a, "region"));
                m.put("zip", str(a, "postalCode"));
                m.put("phone", str(o, "phone"));
                m.put("latitude", coord.get("latitude").getAsDouble());
                m.put("longitude", coord.get("longitude").getAsDouble());
                m.put("lobbyHours", hours(o.get("formattedHours")));
                m.put("driveUpHours", hours(o.get("formattedDriveUpHours")));
                // every seeded place is open (the app's map lists only places opened by now and not closed)
                m.put("dateOpened", date(LocalDate.of(2000, 1, 3)));
                list.add(m);
            }
        }
        return json(Dashboard.mapOf("status", "SUCCESS", "modified", date(new Date(server.nowMillis())), "locations", list));
    }

    private static String hours(JsonElement e) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (JsonElement h : e.getAsJsonArray()) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(str(h.getAsJsonObject(), "label")).append(": ").append(str(h.getAsJsonObject(), "hours"));
        }
        return sb.toString();
    }

    // ---- content and statistics hosts ----

    /** A file of the content host: src/legacy/assets/bundle/PATH (images are drawn). */
    private static Http.Response content(Http.Request q) throws IOException {
        String rel = q.path.substring(CONTENT.length());
        if (rel.contains("..")) {
            throw fail(400, "INVALID_REQUEST", null, "Bad path.");
        }
        if (rel.startsWith("images/") && rel.endsWith(".png")) {
            return new Http.Response(200, "image/png", Images.png(640, 960, "Dalvenia Mobile Banking"));
        }
        Path file = Paths.get("src", "legacy", "assets", "bundle").resolve(rel);
        byte[] bytes = null;
        if (Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        } else {
            try (InputStream in = Legacy.class.getResourceAsStream("/bundle/" + rel)) {
                if (in != null) {
                    bytes = in.readAllBytes();
                }
            }
        }
        if (bytes == null) {
            return Http.Response.empty(404);
        }
        String type = rel.endsWith(".json") ? "application/json" : rel.endsWith(".html") ? "text/html" : "application/octet-stream";
        return new Http.Response(200, type, bytes);
    }

    /** One usage or error event of the app (WebTrends-style query); kept for tests. */
    private static Http.Response stat(State state, Http.Request q) {
        synchronized (state) {
            state.stats.add(q.rawQuery == null ? "" : q.rawQuery);
        }
        if (Boolean.getBoolean("legacy.trace")) System.err.println("LEGACY-STAT " + Http.decode(String.valueOf(q.rawQuery)));
        return new Http.Response(200, "image/gif", Images.GIF_1X1);
    }

    /** Small generated pictures (check images, content images). */
    static final class Images {
        static final byte[] GIF_1X1 = java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

        static byte[] png(int w, int h, String text) {
            try {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(java.awt.Color.WHITE);
                g.fillRect(0, 0, w, h);
                g.setColor(java.awt.Color.DARK_GRAY);
                g.drawRect(4, 4, w - 9, h - 9);
                g.drawString(text, 20, h / 2);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(img, "png", out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
