/**
 * One account's details on the API host (account-details-bff): the account with its pending and
 * first page of posted transactions, further pages of transactions, the account and routing
 * numbers, renaming accounts (accountProfile) and the check images of a transaction. Only the
 * signed-in user's accounts are found.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountDetails {
    /** The purchase APR of every credit card, in percent. */
    static final String PURCHASE_RATE = "24.99";

    private AccountDetails() {
    }

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", "/account-details-bff/{accountId}", request -> details(server, request));
        r.add("GET", "/account-details-bff/{id}/transactions/{page}", request -> transactions(server, request));
        r.add("GET", "/account-details-bff/{id}/routing/details", request -> routing(server, request));
        r.add("POST", "/account-details-bff/accountProfile", request -> rename(server, request));
        r.add("GET", "/account-details-bff/posted-transactions/{id}/images", request -> checkImages(server, request));
        // Only a trust account's details ask for its advisors (the request names no account).
        r.add("GET", "/account-details-bff/advisor/details", request -> {
            Bank.User user = server.tokens.requireUser(request);
            synchronized (server.bank) {
                return Http.Response.json(200, new ArrayList<>(user.advisors));
            }
        });
    }

    /** The check images (base64 PNG, front and back, each a check's shape naming its side) of one of the user's transactions that has them. */
    private static Http.Response checkImages(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String id = request.pathParams.get("id");
        synchronized (server.bank) {
            for (Bank.Account account : user.accounts) {
                for (Bank.Txn t : account.transactions) {
                    if (t.transactionId != null && t.transactionId.equals(id) && t.imageAvailable) {
                        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
                        return Http.Response.json(200, Dashboard.mapOf("frontImage", base64.encodeToString(Legacy.Images.png(600, 260, "FRONT " + t.description)),
                            "backImage", base64.encodeToString(Legacy.Images.png(600, 260, "BACK " + t.description))));
                    }
                }
            }
        }
        return Http.Response.bffError(404, "IMAGE_NOT_FOUND", "No check image for this transaction.");
    }

    private static Http.Response details(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Account account = account(user, request.pathParams.get("accountId"));
            List<Object> pending = new ArrayList<>();
            List<Bank.Txn> posted = new ArrayList<>();
            for (Bank.Txn t : account.sortedTransactions()) {
                if (t.isPending()) {
                    pending.add(Dashboard.transactionJson(account, t));
                } else if (!t.isScheduled()) {
                    posted.add(t);
                }
            }
            int size = server.bank.settings.transactionPageSize;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("accountDetails", Dashboard.resource(detailsJson(server, user, account)));
            body.put("pendingTransactions", Dashboard.resource(pending));
            body.put("recentTransactions", Dashboard.resource(page(account, posted, 0, size)));
            // The number of pages; the app asks for pages 0 up to, not including, this value.
            body.put("maxPageIndex", (posted.size() + size - 1) / size);
            return Http.Response.json(200, body);
        }
    }

    private static Http.Response transactions(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        int page;
        try {
            page = Integer.parseInt(request.pathParams.get("page"));
        } catch (NumberFormatException e) {
            page = -1;
        }
        if (page < 0) {
            return Http.Response.bffError(400, "INVALID_PAGE", "The page must be a number from 0.");
        }
        synchronized (server.bank) {
            Bank.Account account = account(user, request.pathParams.get("id"));
            List<Bank.Txn> posted = new ArrayList<>();
            for (Bank.Txn t : account.sortedTransactions()) {
                if (!t.isPending() && !t.isScheduled()) {
                    posted.add(t);
                }
            }
            return Http.Response.json(200, page(account, posted, page, server.bank.settings.transactionPageSize));
        }
    }

    private static Http.Response routing(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Account account = account(user, request.pathParams.get("id"));
            return Http.Response.json(200, Dashboard.mapOf(
                "status", "SUCCESS",
                "accountNumber", account.accountNumber,
                "routingNumber", server.bank.settings.routingNumber));
        }
    }

    /** Sets the display names of the user's accounts; an empty nickname restores the account name. */
    private static Http.Response rename(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        JsonElement profiles = body.get("profiles");
        if (profiles == null || !profiles.isJsonArray() || profiles.getAsJsonArray().isEmpty()) {
            return Http.Response.bffError(400, "INVALID_REQUEST", "profiles must list at least one account.");
        }
        synchronized (server.bank) {
            List<Bank.Account> accounts = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (JsonElement element : (JsonArray) profiles) {
                JsonObject profile = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                JsonElement id = profile.get("accountId");
                accounts.add(account(user, id == null || id.isJsonNull() ? null : id.getAsString()));
                JsonElement nick = profile.get("nickName");
                names.add(nick == null || nick.isJsonNull() ? "" : nick.getAsString().trim());
            }
            for (int i = 0; i < accounts.size(); i++) {
                Bank.Account account = accounts.get(i);
                account.accountDisplayName = names.get(i).isEmpty() ? account.accountName : names.get(i);
            }
        }
        return Http.Response.json(200, Dashboard.mapOf("status", "SUCCESS"));
    }

    /**
     * The account as the app's AccountDetailsData reads it: the dashboard fields plus the product
     * name, the nickname (set once the customer renamed the account), the masked number, and the
     * account type as the app's type name for the account's category (e.g. VIS -> CREDIT_CARD_VIS),
     * a card's or loan's payment due (and a card's purchase rate), and whether smart savings is on
     * and a recurring transfer comes into it.
     */
    private static Map<String, Object> detailsJson(StandInServer server, Bank.User user, Bank.Account account) {
        Map<String, Object> out = Dashboard.accountJson(server, user, account);
        out.put("accountDescription", account.accountName);
        out.put("nickname", account.accountDisplayName.equals(account.accountName) ? null : account.accountDisplayName);
        out.put("displayAccountNumber", "..." + account.lastFour());
        out.put("accountType", typeName(account.accountCategory));
        if (account.isCredit()) {
            // The same payment as Move Money's account detail (move-money-bff/account/detail).
            out.put("minimumPaymentAmount", MoveMoney.minimumPayment(account).toPlainString());
            out.put("paymentDueDate", MoveMoney.nextPaymentDate(MoveMoney.today(server)).toString());
            // The card's purchase APR, a plain number: the summary hands it to the balance transfer as its standard APR.
            out.put("purchaseRate", PURCHASE_RATE);
        } else if (account.isLoan()) {
            out.put("nextPaymentAmount", account.paymentAmount.toPlainString());
            out.put("paymentDueDate", MoveMoney.nextPaymentDate(MoveMoney.today(server)).toString());
        }
        out.put("isSmartSavingsEnabled", Goals.smartSavingsOn(server, account.accountId));
        out.put("isScheduledSavingsEnabled", MoveMoney.recurringInto(server, user, account.accountId));
        return out;
    }

    private static String typeName(String category) {
        switch (category == null ? "" : category) {
            case "DDA": return "CHECKING";
            case "SAV": return "SAVINGS";
            case "MLS": return "MORTGAGE";
            case "DCX": return "MY_ADVANCE";
            case "I/L": return "INSTALLMENT_LOAN";
            case "EQL": return "EQUITY_LINE";
            case "MMC": return "CREDIT_CARD_MMC";
            case "MCC": return "CREDIT_CARD_MCC";
            case "VIS": return "CREDIT_CARD_VIS";
            case "CDS": return "CD";
            case "FCD": return "FCD";
            case "TRA": return "TRUST";
            case "CLS": return "COMMERCIAL";
            default: return "UNKNOWN";
        }
    }

    private static List<Object> page(Bank.Account account, List<Bank.Txn> posted, int page, int size) {
        List<Object> out = new ArrayList<>();
        if ((long) page * size >= posted.size()) {
            return out;
        }
        for (int i = page * size; i < posted.size() && i < (page + 1) * size; i++) {
            out.add(Dashboard.transactionJson(account, posted.get(i)));
        }
        return out;
    }

    /** The user's account with this id; otherwise a 404. */
    static Bank.Account account(Bank.User user, String accountId) {
        Bank.Account account = accountId == null ? null : user.account(accountId);
        if (account == null) {
            throw new Http.Failure(Http.Response.bffError(404, "ACCOUNT_NOT_FOUND", "No such account."));
        }
        return account;
    }
}
