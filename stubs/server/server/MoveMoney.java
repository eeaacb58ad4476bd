/**
 * Move money on the API host (/move-money-bff/...): the accounts a transfer can go from and to,
 * transfers and payments (one-time, scheduled, recurring) and their activity, transfer limits, the
 * MyAdvance cash advance, bill-pay payees and external accounts with trial-deposit verification.
 * A transfer that is due today moves the money at once: the source's balance goes down, the
 * destination's goes up (a card's or loan's balance owed goes down), and both accounts get a
 * transaction, so the dashboard shows it. Later ones are kept as upcoming activity until cancelled.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class MoveMoney {
    private MoveMoney() {
    }

    static final String P = "/move-money-bff";
    /** How far ahead a transfer may be dated. */
    static final int LATEST_DAYS = 365;
    static final int MAX_EXTERNAL_ACCOUNTS = 5;
    static final int MEMO_MAX_LENGTH = 50;

    /** A transfer or payment made through the app. */
    static final class Activity {
        String id;
        String displayId;
        String fromAccountId;
        String toAccountId;
        String recurringId;
        BigDecimal amount;
        BigDecimal additionalPrincipleAmount;
        String memo;
        LocalDate dueDate;
        LocalDate endDate;
        String frequency = "ONE_TIME";
        Integer numberOfTransactions;
        String activityType = "INTERNAL_TRANSFER";
        String status = "SCHEDULED";
        LocalDate created;
        /** An automatic payment of an invoiced account (the app's Transactis fields). */
        boolean automaticPayment;
        String paymentAmountType;
        String payOnType;
        String dayToPay;
    }

    static final class Payee {
        String id;
        String name;
        String nickname;
        String accountNumber;
        JsonObject address;
        boolean personal;
    }

    static final class External {
        String id;
        String institutionName;
        String accountNickName;
        String accountType;
        String routingNumber;
        String accountNumber;
        String status = "ACCOUNT_REQUIRES_APPROVAL";
        BigDecimal amountOne;
        BigDecimal amountTwo;
        int trialDepositRemainingAttempts = 3;
        LocalDate trialDepositStartDate;
    }

    /** The app-made state of one user. */
    static final class State {
        final List<Activity> activities = new ArrayList<>();
        final List<Payee> payees = new ArrayList<>();
        final List<External> externals = new ArrayList<>();
        int next = 1000;
    }

    private static final Map<StandInServer, Map<String, State>> STATES = new WeakHashMap<>();

    static final String[][] GLOBAL_PAYEES = {
        {"gp-1", "City Power & Light"},
        {"gp-2", "Metro Water Utility"},
        {"gp-3", "Northwind Wireless"},
        {"gp-4", "Lakeside Gas Company"},
        {"gp-5", "Summit Auto Insurance"},
    };
    /** Global billers with several remittance centres: the payer's ZIP code picks the account's one. */
    static final List<String> ZIP_MATCHED_BILLERS = List.of("Summit Auto Insurance");
    /** Global billers that take electronic payments only for account numbers of their own form. */
    static final Map<String, String> BILLER_ACCOUNT_FORMS = Map.of("Metro Water Utility", "\\d{8}");

    static final String[][] BROKERAGES = {
        {"Example Brokerage", "011000015", "011000028"},
        {"Sample Investments", "021000021", "021000089"},
    };

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", P + "/transfer/info", q -> transferInfo(server, q));
        r.add("GET", P + "/account/detail", q -> accountDetail(server, q));
        r.add("GET", P + "/v2/activity", q -> activities(server, q));
        r.add("POST", P + "/activity", q -> saveActivity(server, q, true));
        r.add("PUT", P + "/activity", q -> saveActivity(server, q, false));
        r.add("DELETE", P + "/activity", q -> deleteActivity(server, q));
        r.add("GET", P + "/activity/transferlimits", q -> limits(server, q));
        r.add("POST", P + "/myadvance", q -> myAdvance(server, q));
        r.add("GET", P + "/billpay/profile", q -> billPayProfile(server, q));
        r.add("GET", P + "/billpay/globalpayees", q -> globalPayees(server, q));
        r.add("POST", P + "/billpay/addpayee", q -> savePayee(server, q, true));
        r.add("PUT", P + "/billpay/editpayee", q -> savePayee(server, q, false));
        r.add("DELETE", P + "/billpay/deletepayee", q -> deletePayee(server, q));
        r.add("GET", P + "/billpay/payee/account", q -> payeeAccount(server, q));
        r.add("GET", P + "/external/accounts", q -> externalAccounts(server, q));
        r.add("POST", P + "/externaltransfer/addAccount", q -> addExternal(server, q));
        r.add("GET", P + "/externaltransfer/bankInfo", q -> bankInfo(server, q));
        r.add("GET", P + "/externaltransfer/brokerages", q -> brokerages(server, q));
        r.add("GET", P + "/externaltransfer/accountVerificationInfo", q -> verificationInfo(server, q));
        r.add("POST", P + "/externaltransfer/initiateTrialDeposits", q -> initiateTrialDeposits(server, q));
        r.add("POST", P + "/externaltransfer/verifyTrialDeposits", q -> verifyTrialDeposits(server, q));
        r.add("PUT", P + "/externaltransfer/updateAccountNickname", q -> updateNickname(server, q));
        r.add("DELETE", P + "/externaltransfer/deleteAccount", q -> deleteExternal(server, q));
    }

    // ----------------------------------------------------------------------------------- accounts

    private static Http.Response transferInfo(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        runDue(server, user);
        synchronized (server.bank) {
            State state = state(server, user);
            LocalDate today = today(server);
            List<Object> accounts = new ArrayList<>();
            int order = 1;
            for (Bank.Account a : user.accounts) {
                accounts.add(internalAccountJson(user, state, a, today, order++));
            }
            for (External e : state.externals) {
                if ("ACCOUNT_APPROVED".equals(e.status)) {
                    accounts.add(externalTransferAccountJson(user, e, today, order++));
                }
            }
            for (Payee p : state.payees) {
                accounts.add(payeeTransferAccountJson(user, p, today, order++));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("statusCode", "200");
            body.put("retrievalErrors", new ArrayList<>());
            body.put("maxExternalTransferAccounts", MAX_EXTERNAL_ACCOUNTS);
            body.put("currentExternalTransferAccounts", state.externals.size());
            body.put("accounts", accounts);
            body.put("blackoutDates", new ArrayList<>());
            body.put("memoFieldMaximumLength", MEMO_MAX_LENGTH);
            return json(200, body);
        }
    }

    private static boolean isDeposit(Bank.Account a) {
        return !a.isCredit() && ("DDA".equals(a.accountCategory) || "SAV".equals(a.accountCategory));
    }

    private static Map<String, Object> internalAccountJson(Bank.User user, State state, Bank.Account a, LocalDate today, int order) {
        boolean deposit = isDeposit(a);
        List<Object> recipients = new ArrayList<>();
        List<Object> sources = new ArrayList<>();
        for (Bank.Account other : user.accounts) {
            if (other == a) {
                continue;
            }
            if (deposit) {
                recipients.add(recipientJson(other.accountId, other.invoiceEnabled ? "INVOICED_PAYMENT" : "INTERNAL_TRANSFER", a.availableBalance(), today, true));
            }
            if (isDeposit(other)) {
                sources.add(sourceJson(other.accountId, "INTERNAL_TRANSFER", other.availableBalance(), today, true));
            }
        }
        if (deposit) {
            for (External e : state.externals) {
                if ("ACCOUNT_APPROVED".equals(e.status)) {
                    recipients.add(recipientJson(e.id, "EXTERNAL_TRANSFER", a.availableBalance(), today.plusDays(1), true));
                }
            }
            for (Payee p : state.payees) {
                recipients.add(recipientJson(p.id, "BILLPAY", a.availableBalance(), today.plusDays(1), true));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", a.accountId);
        out.put("displayName", a.accountDisplayName);
        out.put("displayAccountNumber", "x" + a.lastFour());
        out.put("availableBalance", a.availableBalance());
        out.put("ledgerBalance", a.ledgerBalance);
        out.put("displaySortOrder", String.valueOf(order));
        out.put("accountInternal", true);
        out.put("transferSource", deposit);
        out.put("paymentTarget", a.isCredit() || a.isLoan());
        out.put("recipients", recipients);
        out.put("sources", sources);
        out.put("accountType", a.accountCategory);
        // A card's or loan's last payment: its newest posted credit.
        for (Bank.Txn t : a.sortedTransactions()) {
            if ((a.isCredit() || a.isLoan()) && !t.isPending() && !t.isScheduled() && t.amount.signum() > 0) {
                out.put("lastPaymentDate", t.localDate().toString());
                out.put("lastPaymentAmount", t.amount);
                break;
            }
        }
        out.put("cashAdvanceEligible", a.isCredit());
        out.put("electronicBillingEnabled", false);
        out.put("canAddRecurring", true);
        out.put("verificationRequired", false);
        out.put("externalTransferEligible", deposit);
        out.put("invoiceEnabled", a.invoiceEnabled);
        if (a.invoiceEnabled) {
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("minimumAmountDue", minimumPayment(a));
            invoice.put("statementBalance", a.ledgerBalance);
            invoice.put("accountBalance", a.ledgerBalance);
            invoice.put("nextPaymentDueDate", nextPaymentDate(today).toString());
            invoice.put("statementDate", today.withDayOfMonth(1).toString());
            invoice.put("invoiceId", "inv-" + a.accountId + "-" + today.withDayOfMonth(1));
            out.put("invoiceDetails", invoice);
        }
        return out;
    }

    static BigDecimal minimumPayment(Bank.Account a) {
        return a.ledgerBalance.multiply(new BigDecimal("0.02")).max(new BigDecimal("25.00"))
            .min(a.ledgerBalance.max(BigDecimal.ZERO)).setScale(2, RoundingMode.HALF_UP);
    }

    static LocalDate nextPaymentDate(LocalDate today) {
        return today.withDayOfMonth(1).plusMonths(1).plusDays(14);
    }

    private static Map<String, Object> externalTransferAccountJson(Bank.User user, External e, LocalDate today, int order) {
        List<Object> recipients = new ArrayList<>();
        List<Object> sources = new ArrayList<>();
        for (Bank.Account a : user.accounts) {
            if (isDeposit(a)) {
                recipients.add(recipientJson(a.accountId, "EXTERNAL_TRANSFER", new BigDecimal("10000.00"), today.plusDays(1), true));
                sources.add(sourceJson(a.accountId, "EXTERNAL_TRANSFER", a.availableBalance(), today.plusDays(1), true));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", e.id);
        out.put("displayName", e.accountNickName != null ? e.accountNickName : e.institutionName);
        out.put("displayAccountNumber", "x" + lastFour(e.accountNumber));
        out.put("availableBalance", null);
        out.put("ledgerBalance", null);
        out.put("displaySortOrder", String.valueOf(order));
        out.put("accountInternal", false);
        out.put("transferSource", true);
        out.put("paymentTarget", false);
        out.put("recipients", recipients);
        out.put("sources", sources);
        out.put("accountType", "DDA");
        out.put("canAddRecurring", true);
        out.put("verificationRequired", false);
        out.put("externalTransferEligible", true);
        return out;
    }

    private static Map<String, Object> payeeTransferAccountJson(Bank.User user, Payee p, LocalDate today, int order) {
        List<Object> sources = new ArrayList<>();
        for (Bank.Account a : user.accounts) {
            if (isDeposit(a)) {
                sources.add(sourceJson(a.accountId, "BILLPAY", a.availableBalance(), today.plusDays(1), true));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", p.id);
        out.put("displayName", p.nickname != null && !p.nickname.isEmpty() ? p.nickname : p.name);
        out.put("displayAccountNumber", p.accountNumber == null ? null : "x" + lastFour(p.accountNumber));
        out.put("availableBalance", null);
        out.put("ledgerBalance", null);
        out.put("displaySortOrder", String.valueOf(order));
        out.put("accountInternal", false);
        out.put("transferSource", false);
        out.put("paymentTarget", true);
        out.put("recipients", new ArrayList<>());
        out.put("sources", sources);
        out.put("accountType", payeeType(p));
        out.put("canAddRecurring", true);
        out.put("verificationRequired", false);
        out.put("externalTransferEligible", false);
        return out;
    }

    /** A payee's account type, as the app's payee types name it (accountTypesPayees). */
    private static String payeeType(Payee p) {
        return p.personal ? "PERSONAL_PAYEE" : "BUSINESS_PAYEE";
    }

    /** A Recipient / Source entry: where money may go (or come from) and within which limits. */
    /** A source is a recipient without delivery speeds (the app's Source model has none). */
    private static Map<String, Object> sourceJson(String id, String activityType, BigDecimal max, LocalDate earliest, boolean recurring) {
        Map<String, Object> out = recipientJson(id, activityType, max, earliest, recurring);
        out.remove("deliverySpeedOptions");
        return out;
    }

    private static Map<String, Object> recipientJson(String id, String activityType, BigDecimal max, LocalDate earliest, boolean recurring) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("activityType", activityType);
        out.put("minimumAmount", new BigDecimal("0.01"));
        out.put("maximumAmount", max.signum() > 0 ? max : BigDecimal.ZERO);
        out.put("earliestAvailableDate", earliest.toString());
        out.put("latestAvailableDate", earliest.plusDays(LATEST_DAYS).toString());
        out.put("deliverySpeedOptions", null);
        out.put("recurringSupported", recurring);
        out.put("memoSupported", true);
        return out;
    }

    private static Http.Response accountDetail(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Account a = AccountDetails.account(user, request.query.get("id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accountDescription", a.accountName);
            d.put("displayAccountNumber", "x" + a.lastFour());
            d.put("nickname", a.accountDisplayName);
            d.put("accountType", a.accountCategory);
            d.put("availableBalance", a.availableBalance());
            d.put("ledgerBalance", a.ledgerBalance);
            if (a.isCredit()) {
                LocalDate today = today(server);
                BigDecimal minimum = minimumPayment(a);
                d.put("nextPaymentAmount", minimum);
                d.put("nextPaymentDate", nextPaymentDate(today).toString());
                d.put("minimumPaymentAmount", minimum);
                d.put("lastStatementBalance", a.ledgerBalance);
                d.put("lastStatementDate", today.withDayOfMonth(1).toString());
                d.put("cashAdvanceRate", new BigDecimal("24.99"));
                d.put("cashLimitAmount", a.creditLimit.divide(new BigDecimal("5"), 2, RoundingMode.HALF_UP));
            } else if (a.isLoan()) {
                // A loan's or line's regular payment, due on the same day as a card's.
                LocalDate today = today(server);
                d.put("nextPaymentAmount", a.paymentAmount);
                d.put("nextPaymentDate", nextPaymentDate(today).toString());
                d.put("lastStatementBalance", a.ledgerBalance);
                d.put("lastStatementDate", today.withDayOfMonth(1).toString());
            }
            Map<String, Object> body = status();
            body.put("accountDetail", d);
            return json(200, body);
        }
    }

    // ---------------------------------------------------------------------------------- activity

    private static Http.Response activities(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        runDue(server, user);
        synchronized (server.bank) {
            State state = state(server, user);
            List<Object> recent = new ArrayList<>();
            List<Object> upcoming = new ArrayList<>();
            List<Object> recurring = new ArrayList<>();
            List<Activity> byDate = new ArrayList<>(state.activities);
            byDate.sort(Comparator.comparing(a -> a.dueDate)); // soonest first; History newest first
            for (Activity a : byDate) {
                if ("COMPLETED".equals(a.status) && !"ONE_TIME".equals(a.frequency)) {
                    continue; // a finished series: its runs are listed
                }
                Map<String, Object> json = activityJson(user, state, a);
                if ("COMPLETED".equals(a.status) || "CANCELED".equals(a.status)) {
                    recent.add(0, json);
                } else if (!"ONE_TIME".equals(a.frequency)) {
                    recurring.add(json);
                } else {
                    upcoming.add(json);
                }
            }
            Map<String, Object> body = status();
            body.put("recurringActivities", recurring);
            body.put("recentActivities", recent);
            body.put("recentTruncated", false);
            body.put("upcomingActivities", upcoming);
            body.put("upcomingTruncated", false);
            return json(200, body);
        }
    }

    private static Http.Response saveActivity(StandInServer server, Http.Request request, boolean create) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            LocalDate today = today(server);
            Activity a;
            if (create) {
                a = new Activity();
                a.id = "act-" + (state.next++);
                a.displayId = String.valueOf(100000 + state.next);
                a.created = today;
            } else {
                a = find(state, text(body, "id"));
                if (!"SCHEDULED".equals(a.status)) {
                    return error(400, "NOT_EDITABLE", "This transfer can no longer be changed.");
                }
            }
            BigDecimal amount = decimal(body, "amount");
            String from = text(body, "fromAccountId");
            String to = text(body, "toAccountId");
            if (amount == null || amount.signum() <= 0) {
                return error(400, "INVALID_AMOUNT", "The amount must be more than zero.");
            }
            if (from == null || to == null || from.equals(to)) {
                return error(400, "INVALID_ACCOUNTS", "Choose two different accounts.");
            }
            if (!knownAccount(user, state, from) || !knownAccount(user, state, to)) {
                return error(404, "ACCOUNT_NOT_FOUND", "No such account.");
            }
            boolean immediate = body.has("isImmediate") && !body.get("isImmediate").isJsonNull() && body.get("isImmediate").getAsBoolean();
            LocalDate due = immediate ? today : date(body, "dueDate", today);
            if (body.has("invoicedRecurringPayment") && !body.get("invoicedRecurringPayment").isJsonNull()
                && body.get("invoicedRecurringPayment").getAsBoolean()) {
                // An automatic payment starts on its day to pay (dueToStart), whatever isImmediate and dueDate say.
                due = date(body, "dueToStart", due);
            }
            if (due.isBefore(today) || due.isAfter(today.plusDays(LATEST_DAYS))) {
                return error(400, "INVALID_DATE", "Choose a date within the next year.");
            }
            Bank.Account source = user.account(from);
            if (source != null && due.equals(today) && source.availableBalance().compareTo(amount) < 0) {
                return error(400, "INSUFFICIENT_FUNDS", "The amount is more than the available balance.");
            }
            a.fromAccountId = from;
            a.toAccountId = to;
            a.amount = amount.setScale(2, RoundingMode.HALF_UP);
            a.additionalPrincipleAmount = decimal(body, "additionalPrincipleAmount");
            a.memo = text(body, "memo");
            a.dueDate = due;
            a.endDate = date(body, "endDate", null);
            String frequency = text(body, "frequency");
            a.frequency = frequency == null ? "ONE_TIME" : frequency;
            a.numberOfTransactions = body.has("numberOfTransactions") && !body.get("numberOfTransactions").isJsonNull()
                ? body.get("numberOfTransactions").getAsInt() : null;
            a.activityType = activityType(user, state, from, to, text(body, "activityType"));
            if ("INVOICED_PAYMENT".equals(text(body, "type"))) {
                // The app sends the invoice payment's own fields beside the risk-adjusted activityType.
                a.activityType = "INVOICED_PAYMENT";
                a.automaticPayment = body.has("invoicedRecurringPayment") && !body.get("invoicedRecurringPayment").isJsonNull()
                    && body.get("invoicedRecurringPayment").getAsBoolean();
                a.paymentAmountType = a.automaticPayment ? text(body, "payThisAmount") : null;
                a.payOnType = a.automaticPayment ? text(body, "payThisBill") : null;
                a.dayToPay = a.automaticPayment ? text(body, "dayToPay") : null;
            }
            if (!"ONE_TIME".equals(a.frequency) && a.recurringId == null) {
                a.recurringId = "rec-" + a.id;
            }
            if (create && "BILLPAY".equals(a.activityType)) {
                for (Activity other : state.activities) {
                    if (to.equals(other.toAccountId) && a.amount.compareTo(other.amount) == 0
                        && due.equals(other.dueDate) && !"CANCELED".equals(other.status)) {
                        return error(400, "DUPLICATE_PAYMENT", "A payment of this amount to this payee is already set for this day.");
                    }
                }
            }
            if (create) {
                state.activities.add(a);
            }
            if (a.dueDate.equals(today)) {
                execute(server, user, state, a, today);
            }
            Map<String, Object> out = status();
            out.put("activity", activityJson(user, state, a));
            return json(200, out);
        }
    }

    private static Http.Response deleteActivity(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            Activity a = find(state, request.query.get("activityId"));
            if (!"SCHEDULED".equals(a.status)) {
                return error(400, "NOT_CANCELABLE", "This transfer can no longer be cancelled.");
            }
            a.status = "CANCELED";
            return json(200, status());
        }
    }

    /**
     * Moves the money of a transfer that is due: out of the source, into the destination (a
     * card's or loan's balance owed goes down), with a transaction on each of the customer's
     * accounts. A recurring transfer's run is recorded as a completed transfer; the series then waits
     * for its next date.
     */
    private static void execute(StandInServer server, Bank.User user, State state, Activity a, LocalDate today) {
        BigDecimal total = a.amount.add(a.additionalPrincipleAmount == null ? BigDecimal.ZERO : a.additionalPrincipleAmount);
        Bank.Account from = user.account(a.fromAccountId);
        Bank.Account to = user.account(a.toAccountId);
        String toName = to != null ? to.accountDisplayName : nameOf(state, a.toAccountId);
        String fromName = from != null ? from.accountDisplayName : nameOf(state, a.fromAccountId);
        if (from != null) {
            from.ledgerBalance = from.isCredit() || from.isLoan() ? from.ledgerBalance.add(total) : from.ledgerBalance.subtract(total);
            post(from, a, "Transfer to " + toName, total.negate(), today);
        }
        if (to != null) {
            to.ledgerBalance = to.isCredit() || to.isLoan() ? to.ledgerBalance.subtract(total) : to.ledgerBalance.add(total);
            post(to, a, "Transfer from " + fromName, total, today);
        }
        if ("ONE_TIME".equals(a.frequency)) {
            a.status = "COMPLETED";
        } else {
            // The run is a completed transfer of its own, listed as a one-time transfer is.
            Activity run = new Activity();
            run.id = "act-" + (state.next++);
            run.displayId = String.valueOf(100000 + state.next);
            run.created = today;
            run.fromAccountId = a.fromAccountId;
            run.toAccountId = a.toAccountId;
            run.amount = a.amount;
            run.additionalPrincipleAmount = a.additionalPrincipleAmount;
            run.memo = a.memo;
            run.dueDate = today;
            run.activityType = a.activityType;
            run.status = "COMPLETED";
            state.activities.add(run);
            a.dueDate = next(a.dueDate, a.frequency);
            if (a.numberOfTransactions != null) {
                a.numberOfTransactions = a.numberOfTransactions - 1;
                if (a.numberOfTransactions <= 0) {
                    a.status = "COMPLETED";
                }
            }
        }
    }

    private static void post(Bank.Account account, Activity a, String description, BigDecimal amount, LocalDate today) {
        Bank.Txn t = new Bank.Txn();
        t.transactionId = "mm-" + a.id + "-" + account.accountId + "-" + account.transactions.size();
        t.date = today.toString();
        t.description = description;
        t.longDescription = a.memo != null && !a.memo.isEmpty() ? description + " " + a.memo : description;
        t.amount = amount;
        t.transactionType = amount.signum() < 0 ? "DEBIT" : "CREDIT";
        account.transactions.add(t);
    }

    private static LocalDate next(LocalDate date, String frequency) {
        switch (frequency) {
            case "ONCE_A_WEEK":
                return date.plusWeeks(1);
            case "ONCE_IN_2_WEEKS":
                return date.plusWeeks(2);
            case "TWICE_A_MONTH":
                return date.plusDays(15);
            case "ONCE_IN_4_WEEKS":
                return date.plusWeeks(4);
            case "ONCE_IN_2_MONTHS":
                return date.plusMonths(2);
            case "ONCE_IN_3_MONTHS":
                return date.plusMonths(3);
            case "ONCE_IN_6_MONTHS":
                return date.plusMonths(6);
            case "ONCE_A_YEAR":
                return date.plusYears(1);
            default:
                return date.plusMonths(1);
        }
    }

    private static String activityType(Bank.User user, State state, String from, String to, String asked) {
        for (Payee p : state.payees) {
            if (p.id.equals(to)) {
                return "BILLPAY";
            }
        }
        for (External e : state.externals) {
            if (e.id.equals(to) || e.id.equals(from)) {
                return "EXTERNAL_TRANSFER";
            }
        }
        return asked != null && !asked.isEmpty() ? asked : "INTERNAL_TRANSFER";
    }

    private static Map<String, Object> activityJson(Bank.User user, State state, Activity a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", a.id);
        out.put("displayId", a.displayId);
        out.put("fromAccountId", a.fromAccountId);
        out.put("fromAccountNumber", "x" + lastFour(numberOf(user, state, a.fromAccountId)));
        out.put("fromAccountName", nameOf(user, state, a.fromAccountId));
        out.put("toAccountId", a.toAccountId);
        out.put("toAccountNumber", "x" + lastFour(numberOf(user, state, a.toAccountId)));
        out.put("toAccountName", nameOf(user, state, a.toAccountId));
        out.put("recurringId", a.recurringId);
        out.put("amount", a.amount);
        out.put("expressDelivery", false);
        out.put("additionalPrincipleAmount", a.additionalPrincipleAmount);
        out.put("memo", a.memo);
        out.put("creationDate", a.created.toString());
        out.put("deliveryDate", a.dueDate.toString());
        out.put("endDate", a.endDate == null ? null : a.endDate.toString());
        out.put("dueDate", a.dueDate.toString());
        out.put("frequency", a.frequency);
        out.put("numberOfActivities", a.numberOfTransactions);
        out.put("numberOfRemainingActivities", a.numberOfTransactions);
        out.put("status", a.status);
        out.put("displayStatus", displayStatus(a.status));
        out.put("normalizedDisplayStatus", displayStatus(a.status));
        out.put("createTimestamp", a.created + "T12:00:00Z");
        out.put("editable", "SCHEDULED".equals(a.status));
        out.put("cancelable", "SCHEDULED".equals(a.status));
        out.put("activityType", a.activityType);
        out.put("toAccountInternal", user.account(a.toAccountId) != null);
        out.put("fromAccountInternal", user.account(a.fromAccountId) != null);
        out.put("automaticPaymentOn", a.automaticPayment && "SCHEDULED".equals(a.status));
        out.put("seriesTemplate", a.recurringId != null);
        out.put("activityClassification", null);
        out.put("paymentAmountType", a.paymentAmountType);
        out.put("payOnType", a.payOnType);
        out.put("dayToPay", a.dayToPay);
        out.put("toAccountType", typeOf(user, a.toAccountId));
        return out;
    }

    private static String displayStatus(String status) {
        switch (status) {
            case "COMPLETED":
                return "Completed";
            case "CANCELED":
                return "Canceled";
            default:
                return "Scheduled";
        }
    }

    private static Http.Response limits(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        List<Object> limits = new ArrayList<>();
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("hostAccountId", request.query.get("fromAccountId"));
        l.put("nonHostAccountId", request.query.get("toAccountId"));
        l.put("direction", "OUTBOUND");
        l.put("speed", "STANDARD");
        l.put("transactionLimit", new BigDecimal("5000.00"));
        l.put("dailyLimit", new BigDecimal("10000.00"));
        l.put("remainingToday", new BigDecimal("10000.00"));
        l.put("monthlyLimit", new BigDecimal("25000.00"));
        l.put("remainingThisMonth", new BigDecimal("25000.00"));
        l.put("outstandingLimit", null);
        limits.add(l);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "SUCCESS");
        body.put("statusCode", "200");
        body.put("limits", limits);
        return json(200, body);
    }

    /** A cash advance from a card to a deposit account (MyAdvance): the card owes more (the advance and a MyAdvance line's fee), the deposit gets the money. */
    private static Http.Response myAdvance(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            Bank.Account from = AccountDetails.account(user, text(body, "fromAccountId"));
            Bank.Account to = AccountDetails.account(user, text(body, "toAccountId"));
            BigDecimal amount = decimal(body, "amount");
            if (amount == null || amount.signum() <= 0) {
                return error(400, "INVALID_AMOUNT", "The amount must be more than zero.");
            }
            if (from.isCredit() && from.availableBalance().compareTo(amount) < 0) {
                return error(400, "INSUFFICIENT_CREDIT", "The amount is more than the available credit.");
            }
            Activity a = new Activity();
            a.id = "act-" + (state.next++);
            a.displayId = String.valueOf(100000 + state.next);
            a.created = today(server);
            a.fromAccountId = from.accountId;
            a.toAccountId = to.accountId;
            a.amount = amount.setScale(2, RoundingMode.HALF_UP);
            a.dueDate = a.created;
            state.activities.add(a);
            execute(server, user, state, a, a.created);
            if (from.advanceFeePercentage != null) {
                // The line also owes the advance's fee (its advanceFeePercentage, as the review shows it).
                BigDecimal fee = a.amount.multiply(from.advanceFeePercentage).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                from.ledgerBalance = from.ledgerBalance.add(fee);
                post(from, a, "MyAdvance fee", fee.negate(), a.created);
            }
            Map<String, Object> out = status();
            out.put("id", a.id);
            out.put("displayId", a.displayId);
            out.put("amount", a.amount);
            out.put("toAccountNumber", "x" + to.lastFour());
            out.put("fromAccountNumber", "x" + from.lastFour());
            out.put("toAccountDisplayName", to.accountDisplayName);
            out.put("fromAccountDisplayName", from.accountDisplayName);
            out.put("displayStatus", "Completed");
            return json(200, out);
        }
    }

    // ---------------------------------------------------------------------------------- bill pay

    private static Http.Response billPayProfile(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            List<Object> payees = new ArrayList<>();
            for (Payee p : state.payees) {
                payees.add(payeeJson(p));
            }
            List<Object> funding = new ArrayList<>();
            boolean first = true;
            for (Bank.Account a : user.accounts) {
                if (isDeposit(a)) {
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("accountId", a.accountId);
                    f.put("displayName", a.accountDisplayName);
                    f.put("displayAccountNumber", "x" + a.lastFour());
                    f.put("primaryFundingAccount", first);
                    f.put("shortName", a.accountName);
                    f.put("nickName", a.accountDisplayName);
                    funding.add(f);
                    first = false;
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("statusCode", "200");
            body.put("retrievalErrors", new ArrayList<>());
            body.put("payees", payees);
            body.put("fundingAccounts", funding);
            return json(200, body);
        }
    }

    private static Http.Response globalPayees(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        String search = firstNonNull(request.query.get("searchTerm"), request.query.get("search"), request.query.get("name"));
        List<Object> list = new ArrayList<>();
        for (String[] g : GLOBAL_PAYEES) {
            if (search == null || g[1].toLowerCase().contains(search.toLowerCase())) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", g[0]);
                p.put("name", g[1]);
                p.put("fisPayeeType", "GLOBAL");
                p.put("electronicBillingEnabled", false);
                list.add(p);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("statusCode", "200");
        body.put("retrievalErrors", new ArrayList<>());
        body.put("globalPayees", list);
        return json(200, body);
    }

    private static Http.Response savePayee(StandInServer server, Http.Request request, boolean create) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            String name = text(body, "name");
            if (name == null || name.trim().isEmpty()) {
                return error(400, "INVALID_NAME", "The payee needs a name.");
            }
            boolean personal = create ? body.has("personalPayee") && !body.get("personalPayee").isJsonNull()
                && body.get("personalPayee").getAsBoolean() : payee(state, text(body, "id")).personal;
            JsonElement given = body.get("address");
            Http.Response refused = providerCheck(name.trim(), text(body, "accountNumber"),
                given != null && given.isJsonObject() ? given.getAsJsonObject() : null, personal);
            if (refused != null) {
                return refused;
            }
            Payee p;
            if (create) {
                p = new Payee();
                p.id = "payee-" + (state.next++);
                p.personal = personal;
                state.payees.add(p);
            } else {
                p = payee(state, text(body, "id"));
            }
            p.name = name.trim();
            p.nickname = text(body, "nickname");
            String number = text(body, "accountNumber");
            if (number != null) {
                p.accountNumber = number;
            }
            JsonElement address = body.get("address");
            if (address != null && address.isJsonObject()) {
                p.address = address.getAsJsonObject();
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", "SUCCESS");
            out.put("statusCode", "200");
            out.put("payee", payeeJson(p));
            return json(200, out);
        }
    }

    /**
     * The bill-pay provider's checks before a payee is saved. A global biller with several remittance
     * centres needs the payer's ZIP code to pick one (MER018). A global biller that takes electronic
     * payments only for account numbers of its own form cannot take any other number: that payee must
     * be paid by check, as a personal payee with an address (MER017). A personal payee's address needs
     * a ZIP code of five digits (or ZIP+4) (ADDRESS_NOT_FOUND) and is kept in its standard postal form,
     * upper case: an address written otherwise is answered with that form to confirm (ADDRESS_CHANGED).
     */
    private static Http.Response providerCheck(String name, String accountNumber, JsonObject address, boolean personal) {
        String zip = address == null ? null : text(address, "postalCode");
        if (!personal) {
            String form = BILLER_ACCOUNT_FORMS.get(name);
            if (ZIP_MATCHED_BILLERS.contains(name) && (zip == null || zip.isBlank())) {
                return refusal("MER018", "The biller needs your ZIP code to find the account.", null);
            } else if (form != null && accountNumber != null && !accountNumber.matches(form)) {
                return refusal("MER017", "The biller cannot take electronic payments for this account.", null);
            }
            return null;
        }
        if (zip == null || !zip.matches("\\d{5}(-\\d{4})?")) {
            return refusal("ADDRESS_NOT_FOUND", "No address has this ZIP code.", null);
        }
        JsonObject standard = address.deepCopy();
        for (String key : new String[] {"streetLine1", "streetLine2", "city", "stateOrProvince"}) {
            String value = text(address, key);
            if (value != null) {
                standard.addProperty(key, value.trim().toUpperCase(Locale.US));
            }
        }
        return standard.equals(address) ? null
            : refusal("ADDRESS_CHANGED", "The address was matched to its standard postal form.",
                Dashboard.mapOf("name", name, "address", standard));
    }

    /** A provider's refusal of a payee: its code in statusCode, with the payee it suggests (or null). */
    private static Http.Response refusal(String code, String message, Object payee) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "FAILURE");
        out.put("statusCode", code);
        out.put("statusReason", message);
        out.put("bffPayee", payee);
        return json(400, out);
    }

    private static Http.Response deletePayee(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            Payee p = payee(state, request.query.get("payeeId"));
            state.payees.remove(p);
            for (Activity a : state.activities) {
                if (p.id.equals(a.toAccountId) && "SCHEDULED".equals(a.status)) {
                    a.status = "CANCELED";
                }
            }
            return json(200, status());
        }
    }

    private static Http.Response payeeAccount(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Payee p = payee(state(server, user), request.query.get("payeeId"));
            return json(200, Dashboard.mapOf("accountNumber", p.accountNumber == null ? "" : p.accountNumber));
        }
    }

    private static Map<String, Object> payeeJson(Payee p) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accountNumber", p.accountNumber == null ? null : "x" + lastFour(p.accountNumber));
        out.put("id", p.id);
        out.put("name", p.name);
        out.put("phoneNumber", null);
        out.put("address", p.address);
        out.put("nickname", p.nickname);
        out.put("paymentCutoffTime", "17:00");
        out.put("fisPayeeType", p.personal ? "PERSONAL" : "GLOBAL");
        out.put("electronicBillingEnabled", false);
        return out;
    }

    // ---------------------------------------------------------------------------- external accounts

    private static Http.Response externalAccounts(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            List<Object> transfer = new ArrayList<>();
            for (External e : state.externals) {
                transfer.add(externalJson(e));
            }
            List<Object> payments = new ArrayList<>();
            for (Payee p : state.payees) {
                Map<String, Object> pa = new LinkedHashMap<>();
                pa.put("id", p.id);
                // Shown as it is ("Business payee x5670"); the transfer lists read the code (payeeType).
                pa.put("accountType", p.personal ? "Personal payee" : "Business payee");
                pa.put("displayAccountNumber", p.accountNumber == null ? "" : "x" + lastFour(p.accountNumber));
                pa.put("accountNickName", p.nickname);
                pa.put("institutionName", p.name);
                pa.put("routingNumber", "");
                pa.put("accountSetupDate", null);
                payments.add(pa);
            }
            Map<String, Object> body = status();
            body.put("transferAccounts", transfer);
            body.put("paymentAccounts", payments);
            body.put("invoicedPaymentAccounts", new ArrayList<>());
            body.put("maxExternalTransferAccounts", MAX_EXTERNAL_ACCOUNTS);
            return json(200, body);
        }
    }

    private static Http.Response addExternal(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            if (state.externals.size() >= MAX_EXTERNAL_ACCOUNTS) {
                return error(400, "MAX_EXTERNAL_ACCOUNTS", "You have added the most external accounts allowed.");
            }
            String routing = firstNonNull(text(body, "routingNumber"), text(body, "creditRoutingNumber"));
            String number = firstNonNull(text(body, "accountNumber"), text(body, "creditAccountNumber"));
            if (routing == null || !routing.matches("\\d{9}")) {
                return error(400, "INVALID_ROUTING_NUMBER", "The routing number must have 9 digits.");
            }
            if (number == null || !number.matches("\\d{4,17}")) {
                return error(400, "INVALID_ACCOUNT_NUMBER", "The account number is not valid.");
            }
            External e = new External();
            e.id = "ext-" + (state.next++);
            e.institutionName = institution(routing);
            e.accountNickName = text(body, "accountNickName");
            e.accountType = firstNonNull(text(body, "accountTypeCode"), "CHECKING");
            e.routingNumber = routing;
            e.accountNumber = number;
            state.externals.add(e);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("externalAccountVerificationStatus", verificationStatus(e));
            return json(200, out);
        }
    }

    private static Http.Response bankInfo(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        String routing = request.query.get("routingNumber");
        String brokerage = request.query.get("brokerageName");
        if (routing != null && !routing.matches("\\d{9}")) {
            return error(404, "BANK_NOT_FOUND", "No bank has this routing number.");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("institutionName", brokerage != null ? brokerage : institution(routing));
        out.put("isHostInstitution", false);
        out.put("trialDepositVerification", true);
        out.put("realTimeVerification", false);
        out.put("finInsLoginInfoList", new ArrayList<>());
        out.put("instantVerificationEnabledAcctTypes", new ArrayList<>());
        return json(200, out);
    }

    private static Http.Response brokerages(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        List<Object> list = new ArrayList<>();
        for (String[] b : BROKERAGES) {
            Map<String, Object> field = new LinkedHashMap<>();
            field.put("optional", false);
            field.put("toolTip", null);
            field.put("message", null);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("name", b[0]);
            out.put("routingNumber", b[1]);
            out.put("creditRoutingNumber", b[2]);
            out.put("brokerageAccount", field);
            out.put("checkingAccount", field);
            list.add(out);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("statusCode", "200");
        body.put("retrievalErrors", new ArrayList<>());
        body.put("brokerages", list);
        return json(200, body);
    }

    private static Http.Response verificationInfo(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            External e = external(state(server, user), request.query.get("accountId"));
            Map<String, Object> out = externalJson(e);
            out.put("isHostInstitution", false);
            out.put("trialDepositVerification", true);
            out.put("realTimeVerification", false);
            out.put("finInsLoginInfoList", new ArrayList<>());
            out.put("instantVerificationEnabledAcctTypes", new ArrayList<>());
            out.put("trialDepositStartDate", e.trialDepositStartDate == null ? null : e.trialDepositStartDate.toString());
            return json(200, out);
        }
    }

    /** Sends two small deposits (below one dollar) to the external account; the customer reports them back. */
    private static Http.Response initiateTrialDeposits(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            External e = external(state, text(body, "accountId"));
            e.amountOne = new BigDecimal("0." + (10 + state.next % 80));
            e.amountTwo = new BigDecimal("0." + (11 + (state.next * 7) % 80));
            e.trialDepositStartDate = today(server);
            e.status = "ACCOUNT_REQUIRES_APPROVAL";
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("externalAccountVerificationStatus", verificationStatus(e));
            return json(200, out);
        }
    }

    private static Http.Response verifyTrialDeposits(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            External e = external(state(server, user), text(body, "accountId"));
            if (e.amountOne == null) {
                return error(400, "TRIAL_DEPOSITS_NOT_SENT", "No trial deposits were sent to this account.");
            }
            BigDecimal one = decimal(body, "amountOne");
            BigDecimal two = decimal(body, "amountTwo");
            boolean match = one != null && two != null
                && ((one.compareTo(e.amountOne) == 0 && two.compareTo(e.amountTwo) == 0)
                || (one.compareTo(e.amountTwo) == 0 && two.compareTo(e.amountOne) == 0));
            if (!match) {
                e.trialDepositRemainingAttempts = Math.max(0, e.trialDepositRemainingAttempts - 1);
                if (e.trialDepositRemainingAttempts == 0) {
                    e.status = "TRIAL_DEPOSITS_FAILED";
                }
                // As the app's SimpleResponse, whose statusReason the verify screen reads to count an attempt.
                Map<String, Object> out = status();
                out.put("status", "FAILURE");
                out.put("statusCode", "400");
                out.put("statusReason", "CD_AMOUNT_VERIFICATION_FAILED_MSG");
                return json(400, out);
            }
            e.status = "ACCOUNT_APPROVED";
            return json(200, status());
        }
    }

    private static Http.Response updateNickname(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server, user);
            External e = external(state, text(body, "accountId"));
            String nickname = text(body, "accountNickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                return error(400, "INVALID_NICKNAME", "The nickname cannot be empty.");
            }
            for (External other : state.externals) {
                if (other != e && nickname.trim().equalsIgnoreCase(other.accountNickName)) {
                    // Compared ignoring case; the edit screen reads this code from statusCode.
                    Map<String, Object> out = status();
                    out.put("status", "FAILURE");
                    out.put("statusCode", "DUPLICATE_NICKNAME");
                    out.put("statusReason", "Another external account has this nickname.");
                    return json(400, out);
                }
            }
            e.accountNickName = nickname.trim();
            return json(200, status());
        }
    }

    private static Http.Response deleteExternal(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            State state = state(server, user);
            External e = external(state, request.query.get("accountId"));
            state.externals.remove(e);
            for (Activity a : state.activities) {
                if ((e.id.equals(a.toAccountId) || e.id.equals(a.fromAccountId)) && "SCHEDULED".equals(a.status)) {
                    a.status = "CANCELED";
                }
            }
            return json(200, status());
        }
    }

    private static Map<String, Object> externalJson(External e) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", e.id);
        out.put("institutionName", e.institutionName);
        out.put("accountStatus", e.status);
        out.put("accountType", e.accountType);
        out.put("availableBalance", BigDecimal.ZERO);
        out.put("accountNickName", e.accountNickName);
        out.put("isHostAccount", "false");
        out.put("accountGroup", "EXTERNAL");
        out.put("realTimeVerificationStatus", null);
        out.put("realTimeRemainingAttempts", 0);
        out.put("trialDepositRemainingAttempts", e.trialDepositRemainingAttempts);
        out.put("routingNumber", e.routingNumber);
        out.put("displayAccountNumber", "x" + lastFour(e.accountNumber));
        return out;
    }

    private static Map<String, Object> verificationStatus(External e) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("statusCode", "200");
        out.put("statusDesc", e.status);
        out.put("accountNumber", "x" + lastFour(e.accountNumber));
        out.put("account", externalJson(e));
        out.put("verificationMode", "TRIAL_DEPOSIT");
        out.put("verificationStatus", e.status);
        return out;
    }

    private static String institution(String routing) {
        for (String[] b : BROKERAGES) {
            if (b[1].equals(routing) || b[2].equals(routing)) {
                return b[0];
            }
        }
        return "Other Bank " + (routing == null ? "" : routing.substring(Math.max(0, routing.length() - 4)));
    }

    // ---------------------------------------------------------------------------------- helpers

    static State state(StandInServer server, Bank.User user) {
        Map<String, State> byUser = STATES.computeIfAbsent(server, s -> new LinkedHashMap<>());
        return byUser.computeIfAbsent(user.uid, u -> new State());
    }

    /** Whether a recurring transfer into the account is scheduled (its details' isScheduledSavingsEnabled). */
    static boolean recurringInto(StandInServer server, Bank.User user, String accountId) {
        for (Activity a : state(server, user).activities) {
            if (accountId.equals(a.toAccountId) && !"ONE_TIME".equals(a.frequency) && "SCHEDULED".equals(a.status)) {
                return true;
            }
        }
        return false;
    }

    private static boolean knownAccount(Bank.User user, State state, String id) {
        if (user.account(id) != null) {
            return true;
        }
        for (External e : state.externals) {
            if (e.id.equals(id) && "ACCOUNT_APPROVED".equals(e.status)) {
                return true;
            }
        }
        for (Payee p : state.payees) {
            if (p.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String nameOf(State state, String id) {
        for (External e : state.externals) {
            if (e.id.equals(id)) {
                return e.accountNickName != null ? e.accountNickName : e.institutionName;
            }
        }
        for (Payee p : state.payees) {
            if (p.id.equals(id)) {
                return p.nickname != null && !p.nickname.isEmpty() ? p.nickname : p.name;
            }
        }
        return id;
    }

    private static String nameOf(Bank.User user, State state, String id) {
        Bank.Account a = id == null ? null : user.account(id);
        return a != null ? a.accountDisplayName : nameOf(state, id);
    }

    private static String numberOf(Bank.User user, State state, String id) {
        Bank.Account a = id == null ? null : user.account(id);
        if (a != null) {
            return a.accountNumber;
        }
        for (External e : state.externals) {
            if (e.id.equals(id)) {
                return e.accountNumber;
            }
        }
        for (Payee p : state.payees) {
            if (p.id.equals(id)) {
                return p.accountNumber;
            }
        }
        return null;
    }

    private static String typeOf(Bank.User user, String id) {
        Bank.Account a = id == null ? null : user.account(id);
        return a == null ? null : a.accountCategory;
    }

    private static Activity find(State state, String id) {
        for (Activity a : state.activities) {
            if (a.id.equals(id) || (a.recurringId != null && a.recurringId.equals(id))) {
                return a;
            }
        }
        throw new Http.Failure(error(404, "ACTIVITY_NOT_FOUND", "No such transfer."));
    }

    private static Payee payee(State state, String id) {
        for (Payee p : state.payees) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new Http.Failure(error(404, "PAYEE_NOT_FOUND", "No such payee."));
    }

    private static External external(State state, String id) {
        for (External e : state.externals) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        throw new Http.Failure(error(404, "ACCOUNT_NOT_FOUND", "No such external account."));
    }

    private static Map<String, Object> status() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "SUCCESS");
        out.put("statusCode", "200");
        out.put("statusReason", null);
        out.put("retrievalErrors", new ArrayList<>());
        return out;
    }

    private static String lastFour(String number) {
        return number == null || number.length() < 4 ? (number == null ? "" : number) : number.substring(number.length() - 4);
    }

    static LocalDate today(StandInServer server) {
        return java.time.Instant.ofEpochMilli(server.nowMillis()).atZone(java.time.ZoneId.of("America/New_York")).toLocalDate();
    }

    /** A JSON response with every amount written as a string, as the app's BigDecimalSerializer reads it. */
    static Http.Response json(int status, Object value) {
        return Http.Response.json(status, plainAmounts(value));
    }

    private static Object plainAmounts(Object value) {
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof Map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(e.getKey(), plainAmounts(e.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(plainAmounts(o));
            }
            return out;
        }
        return value;
    }

    /** A refusal as the app's SimpleResponse reads it: the code in status, the HTTP status in statusCode. */
    static Http.Response error(int status, String code, String message) {
        Map<String, Object> out = status();
        out.put("status", code);
        out.put("statusCode", String.valueOf(status));
        out.put("statusReason", message);
        return json(status, out);
    }

    static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static BigDecimal decimal(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsBigDecimal();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static LocalDate date(JsonObject body, String key, LocalDate fallback) {
        String text = text(body, key);
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            return LocalDate.parse(text.substring(0, Math.min(10, text.length())));
        } catch (DateTimeParseException e) {
            throw new Http.Failure(error(400, "INVALID_DATE", "The date is not a date."));
        }
    }

    private static String firstNonNull(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** Runs the scheduled transfers that have come due (on each account or activity list). */
    static void runDue(StandInServer server, Bank.User user) {
        synchronized (server.bank) {
            State state = state(server, user);
            LocalDate today = today(server);
            for (Iterator<Activity> it = new ArrayList<>(state.activities).iterator(); it.hasNext(); ) {
                Activity a = it.next();
                if ("SCHEDULED".equals(a.status) && !a.dueDate.isAfter(today)) {
                    execute(server, user, state, a, today);
                }
            }
        }
    }
}
