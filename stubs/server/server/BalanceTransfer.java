/**
 * Balance transfers to the user's credit card on the API host (balance-transfer-bff): the offer
 * for a credit card account (its id is the app's dalveNiaCardGuid), the issuer of the other
 * bank's card, the fee review, the transfer itself and its activity with cancelling.
 *
 * A transfer moves the balance: the amount and the fee are added to what the credit card account
 * owes (two posted transactions), and the other card is paid. A transfer stays pending, and can be
 * cancelled (which takes both back), for two days of the server's clock; then it is completed.
 * The offer: the available credit, at most 90 % of the credit line per transfer, at least 100.00,
 * a fee of 3 % with a minimum of 5.00, and 0 % APR for twelve months. Card numbers are checked
 * with the Luhn rule; numbers of this bank's own cards ("400000...") are refused, numbers starting
 * with 4 belong to Northwind Bank and with 5 to Harborline Financial (with their payment
 * addresses), other issuers are typed in by the customer.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class BalanceTransfer {
    private BalanceTransfer() {
    }

    static final BigDecimal MIN_TRANSFER = new BigDecimal("100.00");
    static final BigDecimal MIN_FEE = new BigDecimal("5.00");
    static final BigDecimal FEE_PERCENT = new BigDecimal("3");
    static final BigDecimal PROMO_APR = new BigDecimal("0.00");
    static final int PENDING_DAYS = 2;

    static final class ExternalCard {
        String guid;
        String number;
        String issuerName;
        Map<String, Object> address;
    }

    static final class Transfer {
        String id;
        String accountId;
        LocalDate requestDate;
        String externalCardGuid;
        String lastFour;
        String issuerName;
        Map<String, Object> address;
        BigDecimal amount;
        BigDecimal fee;
        int confirmationCode;
        String status = "PENDING";
        List<Bank.Txn> postings = new ArrayList<>();
    }

    static final class State {
        final Map<String, ExternalCard> cards = new LinkedHashMap<>();
        final List<Transfer> transfers = new ArrayList<>();
    }

    private static final Map<StandInServer, State> STATES = new WeakHashMap<>();

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", "/balance-transfer-bff/offer", request -> offer(server, request));
        r.add("POST", "/balance-transfer-bff/creditcard/issuer/details", request -> issuer(server, request));
        r.add("POST", "/balance-transfer-bff/review", request -> review(server, request));
        r.add("POST", "/balance-transfer-bff/balance-transfer", request -> transfer(server, request));
        r.add("GET", "/balance-transfer-bff/balance-transfer", request -> activity(server, request));
        r.add("DELETE", "/balance-transfer-bff/balance-transfer", request -> cancel(server, request));
    }

    private static Http.Response offer(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Account account = creditAccount(user, request.query.get("dalveNiaCardGuid"));
            LocalDate end = today(server).plusMonths(12);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("availableBalance", money(account.availableBalance()));
            body.put("maximumTransferLimit", money(maximum(account)));
            body.put("minimumFeeAmount", money(MIN_FEE));
            body.put("feePercentage", FEE_PERCENT.toPlainString());
            body.put("minimumTransferAmount", money(MIN_TRANSFER));
            body.put("promotionEndDate", end.toString());
            body.put("apr", PROMO_APR.toPlainString());
            body.put("term", "12 months");
            body.put("termEndMonth", "12 months");
            return Http.Response.json(200, body);
        }
    }

    private static Http.Response issuer(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        String number = text(request.json(), "cardNumber");
        if (number != null) {
            number = number.replaceAll("[\\s-]", "");
        }
        if (number == null || !number.matches("\\d{15,16}") || !luhn(number)) {
            return error(400, "INVALID_CARD_NUMBER", "The card number is not valid.");
        }
        if (number.startsWith("400000")) {
            return error(400, "EXTERNAL_CREDIT_CARD_IS_53_CARD", "This card is one of this bank's cards.");
        }
        synchronized (server.bank) {
            ExternalCard card = new ExternalCard();
            card.guid = "ext-" + Tokens.randomId().substring(0, 12);
            card.number = number;
            if (number.startsWith("4")) {
                card.issuerName = "Northwind Bank";
                card.address = address("PO Box 7700", "Wilmington", "DE", "19850");
            } else if (number.startsWith("5")) {
                card.issuerName = "Harborline Financial";
                card.address = address("PO Box 3120", "Columbus", "OH", "43218");
            } else {
                card.issuerName = "";
                card.address = address("", "", "", "");
            }
            state(server).cards.put(card.guid, card);
            return Http.Response.json(200, Dashboard.mapOf("cardGuid", card.guid, "issuerName", card.issuerName,
                "address", card.address));
        }
    }

    private static Http.Response review(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            Bank.Account account = creditAccount(user, text(body, "dalveNiaCardGuid"));
            BigDecimal amount = amount(body);
            Http.Response invalid = checkAmount(account, amount);
            if (invalid != null) {
                return invalid;
            }
            BigDecimal fee = fee(amount);
            return Http.Response.json(200, Dashboard.mapOf("amount", money(amount), "totalAmount", money(amount.add(fee)),
                "feeAmount", money(fee), "dalveNiaCardGuid", account.accountId));
        }
    }

    @SuppressWarnings("unchecked")
    private static Http.Response transfer(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        synchronized (server.bank) {
            State state = state(server);
            Bank.Account account = creditAccount(user, text(body, "dalveNiaCardGuid"));
            ExternalCard card = state.cards.get(text(body, "externalCardGuid"));
            if (card == null) {
                return error(400, "INVALID_REQUEST", "The other card is not known; look up its issuer first.");
            }
            String issuerName = text(body, "issuerName");
            if (issuerName == null || issuerName.trim().isEmpty()) {
                return error(400, "INVALID_REQUEST", "The issuer name is required.");
            }
            BigDecimal amount = amount(body);
            Http.Response invalid = checkAmount(account, amount);
            if (invalid != null) {
                return invalid;
            }
            settle(server, state);
            for (Transfer t : state.transfers) {
                if ("PENDING".equals(t.status) && t.accountId.equals(account.accountId)
                    && t.externalCardGuid.equals(card.guid) && t.amount.compareTo(amount) == 0) {
                    return error(400, "DUPLICATE_BALANCE_TRANSFER_REQUEST", "This transfer has already been requested.");
                }
            }
            BigDecimal fee = fee(amount);
            Transfer t = new Transfer();
            t.id = "bt-" + Tokens.randomId().substring(0, 10);
            t.accountId = account.accountId;
            t.requestDate = today(server);
            t.externalCardGuid = card.guid;
            t.lastFour = card.number.substring(card.number.length() - 4);
            t.issuerName = issuerName.trim();
            t.address = body.get("address") != null && body.get("address").isJsonObject()
                ? Http.GSON.fromJson(body.get("address"), Map.class) : card.address;
            t.amount = amount;
            t.fee = fee;
            t.confirmationCode = 100000 + Math.abs(t.id.hashCode() % 900000);
            t.postings.add(post(account, t.requestDate, "BALANCE TRANSFER TO " + t.issuerName.toUpperCase(Locale.US)
                + " X" + t.lastFour, amount));
            t.postings.add(post(account, t.requestDate, "BALANCE TRANSFER FEE", fee));
            account.ledgerBalance = account.ledgerBalance.add(amount).add(fee);
            state.transfers.add(t);
            return Http.Response.json(200, Dashboard.mapOf("confirmationCode", t.confirmationCode, "feeAmount", money(fee)));
        }
    }

    private static Http.Response activity(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Account account = creditAccount(user, request.query.get("dalveNiaCardGuid"));
            State state = state(server);
            settle(server, state);
            List<Object> out = new ArrayList<>();
            for (int i = state.transfers.size() - 1; i >= 0; i--) {
                Transfer t = state.transfers.get(i);
                if (!t.accountId.equals(account.accountId)) {
                    continue;
                }
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("authorizationResponse", "APPROVED");
                a.put("id", t.id);
                a.put("cancellable", "PENDING".equals(t.status));
                a.put("requestDate", t.requestDate.toString());
                a.put("nonDalveNiaAccountNumber", "x" + t.lastFour);
                a.put("issuerName", t.issuerName);
                a.put("issuerAddress", t.address);
                a.put("transferAmount", money(t.amount));
                a.put("transferFee", money(t.fee));
                a.put("confirmationCode", t.confirmationCode);
                a.put("status", t.status);
                out.add(a);
            }
            return Http.Response.json(200, Dashboard.mapOf("balanceTransfers", out));
        }
    }

    private static Http.Response cancel(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Account account = creditAccount(user, request.query.get("dalveNiaCardGuid"));
            State state = state(server);
            settle(server, state);
            String id = request.query.get("balanceTransferId");
            for (Iterator<Transfer> it = state.transfers.iterator(); it.hasNext(); ) {
                Transfer t = it.next();
                if (t.id.equals(id) && t.accountId.equals(account.accountId)) {
                    if (!"PENDING".equals(t.status)) {
                        return error(400, "BALANCE_TRANSFER_NOT_CANCELLABLE", "Only a pending transfer can be cancelled.");
                    }
                    account.transactions.removeAll(t.postings);
                    account.ledgerBalance = account.ledgerBalance.subtract(t.amount).subtract(t.fee);
                    it.remove();
                    return Http.Response.json(200, simple("SUCCESS", "200", null));
                }
            }
            return error(404, "BALANCE_TRANSFER_NOT_FOUND", "No such balance transfer.");
        }
    }

    // ----------------------------------------------------------------------------------- helpers

    /** Pending transfers older than PENDING_DAYS are completed. */
    private static void settle(StandInServer server, State state) {
        LocalDate today = today(server);
        for (Transfer t : state.transfers) {
            if ("PENDING".equals(t.status) && !today.isBefore(t.requestDate.plusDays(PENDING_DAYS))) {
                t.status = "COMPLETED";
            }
        }
    }

    private static Http.Response checkAmount(Bank.Account account, BigDecimal amount) {
        if (amount == null || amount.compareTo(MIN_TRANSFER) < 0) {
            return error(400, "AMOUNT_BELOW_MINIMUM", "The amount is below the minimum transfer.");
        }
        if (amount.add(fee(amount)).compareTo(account.availableBalance()) > 0) {
            return error(400, "EXCEEDS_MAX_PURCHASE_LIMIT", "The amount and fee exceed the available credit.");
        }
        if (amount.compareTo(maximum(account)) > 0) {
            return error(400, "EXCEEDS_MAX_DAILY_LIMIT", "The amount exceeds the transfer limit.");
        }
        return null;
    }

    static BigDecimal fee(BigDecimal amount) {
        BigDecimal fee = amount.multiply(FEE_PERCENT).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        return fee.compareTo(MIN_FEE) < 0 ? MIN_FEE : fee;
    }

    private static BigDecimal maximum(Bank.Account account) {
        BigDecimal line = account.creditLimit.multiply(new BigDecimal("0.9")).setScale(2, RoundingMode.DOWN);
        BigDecimal available = account.availableBalance();
        return available.compareTo(line) < 0 ? available : line;
    }

    private static Bank.Txn post(Bank.Account account, LocalDate date, String description, BigDecimal amount) {
        Bank.Txn t = new Bank.Txn();
        t.transactionId = "t-" + Tokens.randomId().substring(0, 8);
        t.date = date.toString();
        t.description = description;
        t.amount = amount.negate();
        t.status = "POSTED";
        account.transactions.add(t);
        return t;
    }

    private static Bank.Account creditAccount(Bank.User user, String accountId) {
        Bank.Account account = AccountDetails.account(user, accountId);
        if (!account.isCredit()) {
            throw new Http.Failure(error(400, "NOT_A_CREDIT_CARD", "Balance transfers go to a credit card account."));
        }
        return account;
    }

    private static State state(StandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    private static BigDecimal amount(JsonObject body) {
        try {
            String text = text(body, "amount");
            return text == null ? null : new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private static Map<String, Object> address(String line1, String city, String state, String zip) {
        return Dashboard.mapOf("addressLine1", line1, "addressLine2", null, "addressLine3", null, "city", city,
            "stateOrProvince", state, "postalCode", zip, "country", "US");
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static LocalDate today(StandInServer server) {
        return Instant.ofEpochMilli(server.nowMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The app's SimpleResponse, which its error paths read statusCode from. */
    private static Map<String, Object> simple(String status, String statusCode, String reason) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("statusCode", statusCode);
        out.put("statusReason", reason);
        out.put("retrievalErrors", null);
        out.put("unmappableBody", null);
        return out;
    }

    static Http.Response error(int status, String code, String message) {
        return Http.Response.json(status, simple("FAILURE", code, message));
    }

    static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
