package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mobile check deposit on the API host (move-money-rdc): the deposit profile with the eligible
 * accounts and the limits left, the upload of the two check images, their verification, the
 * customer's choice of immediate or standard availability, the deposit itself and its
 * cancellation. One deposit is in progress per user at a time; a made deposit appears on the
 * account as a pending credit (with immediate funds: a posted credit and a pending fee debit) and counts against the
 * daily, 7-day and 30-day limits. A check whose front image was deposited before is refused as a
 * duplicate.
 */
final class Deposit {

    /** Limits per period: amount and number of checks. */
    static final BigDecimal DAILY_LIMIT = new BigDecimal("5000.00");
    static final BigDecimal WEEKLY_LIMIT = new BigDecimal("10000.00");
    static final BigDecimal MONTHLY_LIMIT = new BigDecimal("20000.00");
    static final int DAILY_ITEMS = 10;
    static final int WEEKLY_ITEMS = 20;
    static final int MONTHLY_ITEMS = 40;
    /** Immediate availability: guaranteed up to this amount, for a fee of 2% (at least $5.00). */
    static final BigDecimal IMMEDIATE_CAP = new BigDecimal("2000.00");
    static final BigDecimal FEE_RATE = new BigDecimal("0.02");
    static final BigDecimal MIN_FEE = new BigDecimal("5.00");
    /** Checks above this amount are put on hold for five business days. */
    static final BigDecimal HOLD_THRESHOLD = new BigDecimal("2500.00");
    /** Smallest image the check reader accepts, in bytes. */
    static final int MIN_IMAGE_BYTES = 64;

    private static final DateTimeFormatter HOLD_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A deposit made, for the limits and the duplicate check. */
    private static final class Made {
        String accountId;
        BigDecimal amount;
        LocalDate date;
        String frontHash;
    }

    /** The deposit in progress of one user. */
    private static final class Session {
        byte[] front;
        byte[] back;
        /** Set by a successful verification. */
        String accountId;
        BigDecimal amount;
        String fee;
        boolean immediateAllowed;
        boolean realTimeHold;
        String holdExpiration;
        String selection;
    }

    private final StandInServer server;
    private final Map<String, List<Made>> made = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private Deposit(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        Deposit area = new Deposit(server);
        Http.Router r = server.router;
        r.add("GET", "/move-money-rdc/profile", area::profile);
        r.add("PUT", "/move-money-rdc/check-upload", area::upload);
        r.add("POST", "/move-money-rdc/check/image/verificationIFA", area::verify);
        r.add("POST", "/move-money-rdc/check/confirmIFA", area::confirm);
        r.add("POST", "/move-money-rdc/checkIFA", area::deposit);
        r.add("DELETE", "/move-money-rdc/check", area::cancel);
    }

    // ------------------------------------------------------------------------------------ routes

    private Http.Response profile(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            List<Object> eligible = new ArrayList<>();
            for (Bank.Account a : user.accounts) {
                if (isEligible(a)) {
                    eligible.add(Dashboard.mapOf(
                        "accountId", a.accountId,
                        "displayName", a.accountDisplayName,
                        "displayAccountNumber", "..." + a.lastFour(),
                        "availableBalance", a.availableBalance().toPlainString(),
                        "immediateAvailabilityStatus", immediateStatus(a)));
                }
            }
            Limits left = limitsLeft(user);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("afaFlow", false);
            body.put("allowImfForBusiness", false);
            body.put("eligibleAccounts", eligible);
            body.put("maxLimits", Dashboard.mapOf(
                "totalMaxDailyDepositItems", DAILY_ITEMS,
                "totalMaxDailyDepositLimit", DAILY_LIMIT.toPlainString(),
                "totalMaxMonthlyDepositItems", MONTHLY_ITEMS,
                "totalMaxMonthlyDepositLimit", MONTHLY_LIMIT.toPlainString(),
                "totalMaxWeeklyDepositItems", WEEKLY_ITEMS,
                "totalMaxWeeklyDepositLimit", WEEKLY_LIMIT.toPlainString()));
            body.put("oldDepositFlowRequired", false);
            body.put("remainingDailyDepositItems", left.dailyItems);
            body.put("remainingDailyDepositLimit", left.daily.toPlainString());
            body.put("remainingDepositItems", left.items());
            body.put("remainingDepositLimit", left.amount().toPlainString());
            body.put("remainingMonthlyDepositItems", left.monthlyItems);
            body.put("remainingMonthlyDepositLimit", left.monthly.toPlainString());
            body.put("remainingWeeklyDepositItems", left.weeklyItems);
            body.put("remainingWeeklyDepositLimit", left.weekly.toPlainString());
            body.put("status", eligible.isEmpty() ? "NOT_ELIGIBLE" : "ELIGIBLE");
            return Http.Response.json(200, body);
        }
    }

    /** Body {"fileName":"front.jpg"|"back.jpg","fileData":base64}: stores one side of the check. */
    private Http.Response upload(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject json = request.json();
        String fileName = string(json, "fileName");
        byte[] data;
        try {
            data = Base64.getDecoder().decode(string(json, "fileData") == null ? "" : string(json, "fileData"));
        } catch (IllegalArgumentException e) {
            throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", "fileData is not Base64."));
        }
        if (data.length == 0) {
            throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", "fileData is empty."));
        }
        synchronized (server.bank) {
            Session session = sessions.computeIfAbsent(user.uid, k -> new Session());
            if ("front.jpg".equals(fileName)) {
                session.front = data;
            } else if ("back.jpg".equals(fileName)) {
                session.back = data;
            } else {
                throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", "fileName must be front.jpg or back.jpg."));
            }
            // A new image voids an earlier verification.
            session.accountId = null;
            session.amount = null;
            session.selection = null;
        }
        return Http.Response.json(200, new LinkedHashMap<>());
    }

    /** Body {"accountId","amount"}: reads the uploaded check and says how its funds become available. */
    private Http.Response verify(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject json = request.json();
        String accountId = string(json, "accountId");
        BigDecimal amount = decimal(json, "amount");
        synchronized (server.bank) {
            Bank.Account account = eligibleAccount(user, accountId);
            Session session = sessions.get(user.uid);
            if (session == null || session.front == null || session.back == null) {
                return mitekError("MITEK_M002", "Both sides of the check must be uploaded.");
            }
            if (session.front.length < MIN_IMAGE_BYTES || session.back.length < MIN_IMAGE_BYTES) {
                return mitekError("MITEK_M002", "The check image is unreadable.");
            }
            if (java.util.Arrays.equals(session.front, session.back)) {
                return mitekError("MITEK_M003", "The front and back images are the same.");
            }
            String frontHash = hash(session.front);
            for (Made m : made.getOrDefault(user.uid, List.of())) {
                if (m.frontHash.equals(frontHash)) {
                    return mitekError("MITEK_M018", "This check has already been deposited.");
                }
            }
            if (amount == null || amount.signum() <= 0) {
                throw new Http.Failure(Http.Response.bffError(400, "INVALID_AMOUNT", "The amount must be greater than zero."));
            }
            Limits left = limitsLeft(user);
            if (left.items() <= 0 || amount.compareTo(left.amount()) > 0) {
                throw new Http.Failure(Http.Response.bffError(400, "LIMIT_EXCEEDED", "The amount is over the deposit limit left."));
            }
            LocalDate today = today();
            boolean immediateOffered = !"NOT_AVAILABLE".equals(immediateStatus(account));
            boolean approved = amount.compareTo(IMMEDIATE_CAP) <= 0;
            BigDecimal fee = amount.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP).max(MIN_FEE);
            boolean hold = amount.compareTo(HOLD_THRESHOLD) > 0;
            LocalDate available = addBusinessDays(today, 1);

            session.accountId = account.accountId;
            session.amount = amount;
            session.fee = fee.toPlainString();
            session.immediateAllowed = immediateOffered && approved;
            session.realTimeHold = hold;
            session.holdExpiration = hold ? addBusinessDays(today, 5).atTime(17, 0).format(HOLD_FORMAT) : null;
            session.selection = null;

            Map<String, Object> body = new LinkedHashMap<>();
            body.put("requiredFeeAmount", immediateOffered ? fee.toPlainString() : null);
            body.put("requiredExpressTier", immediateOffered ? "EXPRESS" : null);
            body.put("amountMismatch", false);
            body.put("mustRetakePhotosForImmediateAvailability", false);
            body.put("immediateAvailabilityBlocked", !immediateOffered);
            body.put("amount", amount.toPlainString());
            body.put("immediateFundsGuarantee", approved ? "Approved" : "Declined");
            body.put("ruleBreakMessage", approved ? null : "Amount over the immediate funds limit");
            body.put("onUs", false);
            body.put("standardAvailabilityDate", Dashboard.mapOf(
                "month", available.getMonthValue(), "day", available.getDayOfMonth(), "year", available.getYear()));
            body.put("realTimeHold", hold);
            body.put("holdExpiration", session.holdExpiration);
            body.put("holdReason", hold ? "Checks over $" + HOLD_THRESHOLD.toPlainString() + " are held until the check clears." : null);
            body.put("holdType", hold ? "Large deposit hold" : null);
            return Http.Response.json(200, body);
        }
    }

    /** Body {"immediateFundsSelectionType":"CUSTOMER_ACCEPTED"|"CUSTOMER_DECLINED"}. */
    private Http.Response confirm(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String selection = string(request.json(), "immediateFundsSelectionType");
        synchronized (server.bank) {
            Session session = verifiedSession(user);
            if (!"CUSTOMER_ACCEPTED".equals(selection) && !"CUSTOMER_DECLINED".equals(selection)) {
                throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", "Unknown immediateFundsSelectionType."));
            }
            session.selection = selection;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", "SUCCESS");
            body.put("statusCode", "200");
            body.put("statusReason", null);
            body.put("confirmationCode", "CNF" + Tokens.randomId().substring(0, 8).toUpperCase());
            body.put("confirmAccepted", "CUSTOMER_ACCEPTED".equals(selection));
            return Http.Response.json(200, body);
        }
    }

    /** Body: the check IFA request. Makes the deposit verified before and answers its transaction id. */
    private Http.Response deposit(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject json = request.json();
        String accountId = string(json, "accountId");
        BigDecimal amount = decimal(json, "originalTransactionAmount");
        boolean immediate = json.has("immediateFunds") && !json.get("immediateFunds").isJsonNull()
            && json.get("immediateFunds").getAsBoolean();
        synchronized (server.bank) {
            Session session = verifiedSession(user);
            if (accountId == null || !accountId.equals(session.accountId)) {
                throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", "The account differs from the verified deposit."));
            }
            if (amount == null || amount.compareTo(session.amount) != 0) {
                throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", "The amount differs from the verified deposit."));
            }
            if (immediate && !session.immediateAllowed) {
                throw new Http.Failure(Http.Response.bffError(400, "IMMEDIATE_FUNDS_UNAVAILABLE", "Immediate funds are not available for this check."));
            }
            if ("CUSTOMER_DECLINED".equals(session.selection) && immediate) {
                throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", "Immediate funds were declined."));
            }
            Bank.Account account = eligibleAccount(user, accountId);
            String transactionId = "rdc-" + Tokens.randomId().substring(0, 12);

            Bank.Txn credit = new Bank.Txn();
            credit.transactionId = transactionId;
            credit.daysAgo = 0;
            credit.description = immediate ? "MOBILE DEPOSIT - IMMEDIATE FUNDS" : "MOBILE DEPOSIT";
            credit.amount = amount;
            credit.transactionType = "CREDIT";
            credit.imageAvailable = true;
            account.transactions.add(credit);
            if (immediate) {
                // Immediate funds: the credit is posted, available at once (less the pending fee).
                account.ledgerBalance = account.ledgerBalance.add(amount);
            } else {
                credit.status = "PENDING";
            }
            if (immediate) {
                Bank.Txn fee = new Bank.Txn();
                fee.transactionId = transactionId + "-fee";
                fee.daysAgo = 0;
                fee.description = "MOBILE DEPOSIT IMMEDIATE FUNDS FEE";
                fee.amount = new BigDecimal(session.fee).negate();
                fee.transactionType = "DEBIT";
                fee.status = "PENDING";
                account.transactions.add(fee);
            }

            Made m = new Made();
            m.accountId = accountId;
            m.amount = amount;
            m.date = today();
            m.frontHash = hash(session.front);
            made.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(m);
            sessions.remove(user.uid);
            return Http.Response.json(200, Dashboard.mapOf("transactionId", transactionId));
        }
    }

    private Http.Response cancel(Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            boolean had = sessions.remove(user.uid) != null;
            return Http.Response.json(200, Dashboard.mapOf(
                "status", had ? "CANCELLED" : "NO_DEPOSIT_IN_PROGRESS", "statusCode", "200"));
        }
    }

    // ----------------------------------------------------------------------------------- rules

    private static final class Limits {
        BigDecimal daily;
        BigDecimal weekly;
        BigDecimal monthly;
        int dailyItems;
        int weeklyItems;
        int monthlyItems;

        BigDecimal amount() {
            return daily.min(weekly).min(monthly).max(BigDecimal.ZERO);
        }

        int items() {
            return Math.max(0, Math.min(dailyItems, Math.min(weeklyItems, monthlyItems)));
        }
    }

    /** What is left of each limit: today, the last 7 days and the last 30 days. */
    private Limits limitsLeft(Bank.User user) {
        LocalDate today = today();
        Limits l = new Limits();
        l.daily = DAILY_LIMIT;
        l.weekly = WEEKLY_LIMIT;
        l.monthly = MONTHLY_LIMIT;
        l.dailyItems = DAILY_ITEMS;
        l.weeklyItems = WEEKLY_ITEMS;
        l.monthlyItems = MONTHLY_ITEMS;
        for (Made m : made.getOrDefault(user.uid, List.of())) {
            if (m.date.equals(today)) {
                l.daily = l.daily.subtract(m.amount);
                l.dailyItems--;
            }
            if (m.date.isAfter(today.minusDays(7))) {
                l.weekly = l.weekly.subtract(m.amount);
                l.weeklyItems--;
            }
            if (m.date.isAfter(today.minusDays(30))) {
                l.monthly = l.monthly.subtract(m.amount);
                l.monthlyItems--;
            }
        }
        l.daily = l.daily.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        l.weekly = l.weekly.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        l.monthly = l.monthly.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        return l;
    }

    /** Open checking and savings accounts take deposits; cards and loans do not. */
    static boolean isEligible(Bank.Account a) {
        return !a.isCredit() && "ACTIVE".equalsIgnoreCase(a.status)
            && ("CHECKING".equalsIgnoreCase(a.accountType) || "SAVINGS".equalsIgnoreCase(a.accountType));
    }

    /** Checking offers immediate funds (for a fee); savings deposits are standard only. */
    static String immediateStatus(Bank.Account a) {
        return "CHECKING".equalsIgnoreCase(a.accountType) ? "OPTIONAL" : "NOT_AVAILABLE";
    }

    private Bank.Account eligibleAccount(Bank.User user, String accountId) {
        Bank.Account account = accountId == null ? null : user.account(accountId);
        if (account == null || !isEligible(account)) {
            throw new Http.Failure(Http.Response.bffError(400, "INVALID_ACCOUNT", "The account does not take mobile deposits."));
        }
        return account;
    }

    private Session verifiedSession(Bank.User user) {
        Session session = sessions.get(user.uid);
        if (session == null || session.accountId == null) {
            throw new Http.Failure(Http.Response.bffError(400, "NOT_VERIFIED", "No verified deposit is in progress."));
        }
        return session;
    }

    private LocalDate today() {
        return Instant.ofEpochMilli(server.nowMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static LocalDate addBusinessDays(LocalDate date, int days) {
        LocalDate d = date;
        int added = 0;
        while (added < days) {
            d = d.plusDays(1);
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                added++;
            }
        }
        return d;
    }

    /** A check reader's refusal, in the shape the app reads (status "DEPOSIT_ERROR" and a code). */
    private static Http.Response mitekError(String code, String reason) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", code);
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", "DEPOSIT_ERROR");
        error.put("innerError", inner);
        error.put("message", reason);
        error.put("target", null);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("message", reason);
        body.put("status", "DEPOSIT_ERROR");
        body.put("statusCode", code);
        body.put("statusReason", reason);
        return Http.Response.json(400, body);
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static BigDecimal decimal(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsBigDecimal();
        } catch (RuntimeException ex) {
            throw new Http.Failure(Http.Response.bffError(400, "INVALID_AMOUNT", key + " is not a number."));
        }
    }

    private static String hash(byte[] data) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
