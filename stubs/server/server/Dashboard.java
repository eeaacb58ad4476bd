package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts dashboard on the API host (GET /dashboard-bff?useCachedAccounts=...): the
 * customer's greeting, accounts with balances, recent and upcoming transactions and the customer
 * type, all from the signed-in user's data. Also the JSON shapes of an account and a transaction
 * that the other account areas share.
 */
final class Dashboard {
    private Dashboard() {
    }

    static void register(StandInServer server) {
        server.router.add("GET", "/dashboard-bff", request -> dashboard(server, request));
    }

    private static Http.Response dashboard(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        Bank bank = server.bank;
        synchronized (bank) {
            List<Object> accounts = new ArrayList<>();
            List<Object[]> recent = new ArrayList<>();
            List<Object[]> upcoming = new ArrayList<>();
            for (Bank.Account account : user.accounts) {
                accounts.add(accountJson(server, user, account));
                for (Bank.Txn t : account.transactions) {
                    (t.isScheduled() ? upcoming : recent).add(new Object[] {account, t});
                }
            }
            Comparator<Object[]> byDate = Comparator.comparing(pair -> ((Bank.Txn) pair[1]).localDate());
            recent.sort(byDate.reversed());
            upcoming.sort(byDate);

            Map<String, Object> body = new LinkedHashMap<>();
            body.put("customer", resource(mapOf("greetingName", user.greetingName)));
            body.put("accounts", resource(accounts));
            body.put("recentTransactions", resource(transactions(recent, bank.settings.recentTransactions)));
            body.put("upcomingTransactions", resource(transactions(upcoming, Integer.MAX_VALUE)));
            body.put("customerType", user.customerType);
            body.put("newProducts", newProducts(user, bank));
            return Http.Response.json(200, body);
        }
    }

    /**
     * The dashboard's account-opening offers (DashboardData.newProducts; the app shows the first):
     * the catalogue's account types open to the customer's segment, in catalogue order, that the
     * customer holds no account of (an account is named after its product, as AccountOpen names
     * the accounts it opens). Each is a Product {title, icon, action}: the type's title, no icon,
     * and the app's account_open link whose last segment is the type's key, at whose details the
     * account-opening screens open.
     */
    private static List<Object> newProducts(Bank.User user, Bank bank) {
        List<Object> out = new ArrayList<>();
        if (bank.products == null || !bank.products.isJsonArray()) {
            return out;
        }
        java.util.Set<String> held = new java.util.HashSet<>();
        for (Bank.Account account : user.accounts) {
            held.add(account.accountName);
        }
        for (com.google.gson.JsonElement product : bank.products.getAsJsonArray()) {
            List<com.google.gson.JsonElement> types = new ArrayList<>();
            com.google.gson.JsonObject p = product.getAsJsonObject();
            if (p.has("subAccountTypes") && p.get("subAccountTypes").isJsonArray()) {
                p.getAsJsonArray("subAccountTypes").forEach(types::add);
            }
            if (p.has("subSegmentedAccountTypes") && p.get("subSegmentedAccountTypes").isJsonObject()
                && p.getAsJsonObject("subSegmentedAccountTypes").has(user.customerSegment)) {
                p.getAsJsonObject("subSegmentedAccountTypes").getAsJsonArray(user.customerSegment).forEach(types::add);
            }
            for (com.google.gson.JsonElement t : types) {
                String title = t.getAsJsonObject().get("title").getAsString();
                if (held.contains(title)) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", title);
                item.put("icon", null);
                item.put("action", mapOf("type", "deep_link",
                    "location", "https://www.bank.example/mobile/account_open/" + t.getAsJsonObject().get("type").getAsString()));
                out.add(item);
            }
        }
        return out;
    }

    private static List<Object> transactions(List<Object[]> pairs, int limit) {
        List<Object> out = new ArrayList<>();
        for (Object[] pair : pairs) {
            if (out.size() >= limit) {
                break;
            }
            out.add(transactionJson((Bank.Account) pair[0], (Bank.Txn) pair[1]));
        }
        return out;
    }

    /** A multi-status resource: {"code":200,"message":"OK","resource":...}. */
    static Map<String, Object> resource(Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 200);
        out.put("message", "OK");
        out.put("resource", value);
        return out;
    }

    /** An account as the app's Account model reads it; amounts are strings, dates yyyy-MM-dd. */
    static Map<String, Object> accountJson(StandInServer server, Bank.User user, Bank.Account a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accountId", a.accountId);
        out.put("accountNumberLastFour", a.lastFour());
        out.put("ledgerBalance", a.ledgerBalance.toPlainString());
        out.put("availableBalance", a.availableBalance().toPlainString());
        out.put("accountName", a.accountName);
        out.put("accountDisplayName", a.accountDisplayName);
        out.put("accountCategory", a.accountCategory);
        out.put("accountType", a.accountType);
        out.put("tsysOutageFlag", false);
        out.put("status", a.status);
        out.put("displayBalance", a.displayBalance().toPlainString());
        out.put("balanceDescription", a.balanceDescription());
        out.put("accountGroup", a.accountGroup);
        out.put("brokerageSSOEligible", false);
        out.put("accountCreatedDate", a.openedDate);
        out.put("invoiceEnabled", a.invoiceEnabled);
        out.put("advanceFeePercentage", a.advanceFeePercentage == null ? null : a.advanceFeePercentage.toPlainString());
        out.put("has90DayOverdraftProtection", false);
        out.put("activeQuickActions", quickActions(server, user, a, false));
        List<String> summary = quickActions(server, user, a, true);
        int primary = Math.min(2, summary.size());
        out.put("accountSummaryQuickActions", mapOf("primary", summary.subList(0, primary),
            "secondary", summary.subList(primary, summary.size())));
        return out;
    }

    /**
     * The quick actions of an account, as QuickActionType's texts: the dashboard's account menu, or
     * (summary) the account summary's two primary actions, then its secondary ones. By account type
     * and category, the customer's products and the flags:
     * - a MyAdvance line (MY_ADVANCE) of a customer who holds the checking account it advances into
     *   (the same last four): Initiate MyAdvance, Pay MyAdvance, View Documents;
     * - loans and lines of credit: Make Payment, View Documents; credit cards: Make Payment, (summary:
     *   Balance Transfer,) Manage Card, View Documents; both then Hardship Assistance while the
     *   hardship flag (mobile-dashboard-front-end-katabat_enabled) is on;
     * - savings: Transfer Funds, (summary: Smart Savings, Scheduled Savings, Account & Routing
     *   Numbers,) View Documents;
     * - checking (DDA, the accounts Zelle pays from): Transfer Funds, (menu: Send Money with Zelle®,) Manage
     *   Card, (summary: Order Checks, Account & Routing Numbers,) View Documents; the summary's primary
     *   two are Transfer Funds and Manage Card (the summary adds Zelle itself, for its Zelle account);
     * - other accounts (e.g. trusts): View Documents.
     * Cardless ATM and Check Deposit are offered on neither: neither menu runs them.
     */
    private static List<String> quickActions(StandInServer server, Bank.User user, Bank.Account a, boolean summary) {
        List<String> out = new ArrayList<>();
        if ("MY_ADVANCE".equals(a.accountType)) {
            for (Bank.Account checking : user.accounts) {
                if ("DDA".equals(checking.accountCategory) && checking.lastFour().equals(a.lastFour())) {
                    out.addAll(List.of("Initiate MyAdvance", "Pay MyAdvance"));
                    break;
                }
            }
            out.add("View Documents");
            return out;
        }
        if (a.isLoan() || a.isCredit()) {
            out.add("Make Payment");
            if (a.isCredit()) {
                out.addAll(summary ? List.of("Balance Transfer", "Manage Card") : List.of("Manage Card"));
            }
            out.add("View Documents");
            if (Preconditions.of(server).isOn("mobile-dashboard-front-end-katabat_enabled")) {
                out.add("Hardship Assistance");
            }
            return out;
        }
        if ("SAVINGS".equals(a.accountType)) {
            return summary ? List.of("Transfer Funds", "Smart Savings", "Scheduled Savings", "Account & Routing Numbers", "View Documents")
                : List.of("Transfer Funds", "View Documents");
        }
        if (!"DDA".equals(a.accountCategory)) {
            return List.of("View Documents");
        }
        return summary ? List.of("Transfer Funds", "Manage Card", "Order Checks", "Account & Routing Numbers", "View Documents")
            : List.of("Transfer Funds", "Send Money with Zelle\u00ae", "Manage Card", "View Documents");
    }

    /** A transaction as the app's Transaction model reads it; a posted one is PROCESSED, as the full list groups it. */
    static Map<String, Object> transactionJson(Bank.Account a, Bank.Txn t) {
        String date = t.localDate().toString();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transactionId", t.transactionId);
        out.put("accountId", a.accountId);
        out.put("accountDisplayName", a.accountDisplayName);
        out.put("accountNumberLastFour", a.lastFour());
        out.put("description", t.description);
        out.put("longDescription", t.longDescription != null ? t.longDescription : t.description);
        if (t.isPending() || t.isScheduled()) {
            out.put("expectedPostingDate", date);
        } else {
            out.put("cycleDate", date);
        }
        if (t.maskedCardNumber != null) {
            out.put("cardSwipeTimestamp", date);
            out.put("maskedCardNumber", t.maskedCardNumber);
        }
        out.put("status", t.isPending() || t.isScheduled() ? t.status.toUpperCase() : "PROCESSED");
        out.put("transactionType", t.transactionType != null ? t.transactionType : t.amount.signum() < 0 ? "DEBIT" : "CREDIT");
        out.put("amount", t.amount.toPlainString());
        out.put("imageAvailable", t.imageAvailable);
        return out;
    }

    static Map<String, Object> mapOf(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }
}
