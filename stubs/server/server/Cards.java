package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Card management on the API host (card-management-bff): the cards of an account, lock and
 * unlock, activation, setting and changing the PIN, lost or stolen reports with replacement cards
 * and their delivery tracking, and cardless ATM QR codes.
 *
 * The cards are made from the signed-in user's accounts the first time they are asked for: each
 * checking account has a debit card and each credit card account a credit card. A card's number is
 * "40000000000" followed by its last four digits padded to five (so the last six digits are "0"
 * and the five-digit suffix, "005521" for a card shown as ...5521); debit cards take their last
 * four from the masked card number of the account's card purchases, credit cards from the account
 * number. Every card starts active, unlocked, with PIN 1234 and expiry 12 of four years from now.
 * A lost or stolen report closes the card and, unless no replacement is asked for, orders an
 * inactive replacement (next last-four, same expiry rule) whose delivery can be tracked; activating
 * it with its last six digits and expiry makes it active, and a replacement needs its PIN set.
 * Express delivery takes its fee from the account.
 */
final class Cards {
    private Cards() {
    }

    static final int REGULAR_DELIVERY_FEE = 0;
    static final int EXPRESS_DELIVERY_FEE = 25;
    static final int MAX_BAD_ACTIVATIONS = 3;

    /** One card; status is "active", "inactive" or "off" (closed). */
    static final class Card {
        String id;
        String accountId;
        String displayName;
        String lastFour;
        boolean creditCard;
        String productCode;
        String status = "active";
        boolean locked;
        String pin = "1234";
        String expireMonth;
        String expireYear;
        /** The order that sent this card, or null. */
        Order order;

        String number() {
            return "40000000000" + String.format("%05d", Integer.parseInt(lastFour));
        }

        String displayNumber() {
            return "..." + lastFour;
        }
    }

    /** The shipping of a replacement card. */
    static final class Order {
        LocalDate ordered;
        boolean express;
        String trackingNumber;
        String address;
    }

    /** A registered cardless ATM withdrawal. */
    static final class QrSession {
        String requestId;
        String cardId;
        String qrCode;
        String accountId;
    }

    /** The card state of one user. */
    static final class Wallet {
        final List<Card> cards = new ArrayList<>();
        int badActivations;
        /** The card whose PIN must be set next (a newly activated replacement), or null. */
        Card pendingPin;
        final List<QrSession> qrSessions = new ArrayList<>();
    }

    /** The wallets of each running server, by user uid; a new server starts from the accounts again. */
    private static final Map<StandInServer, Map<String, Wallet>> WALLETS = new java.util.WeakHashMap<>();

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", "/card-management-bff/cards", request -> list(server, request));
        r.add("PUT", "/card-management-bff/cards/{cardId}/lock", request -> lock(server, request, true));
        r.add("PUT", "/card-management-bff/cards/{cardId}/unlock", request -> lock(server, request, false));
        r.add("POST", "/card-management-bff/cards/activateCard", request -> activate(server, request));
        r.add("PUT", "/card-management-bff/cards/setpin", request -> setPin(server, request));
        r.add("POST", "/card-management-bff/cards/{cardId}/pin", request -> changePin(server, request));
        r.add("GET", "/card-management-bff/getCreditDeliveryOptions", request -> deliveryOptions(server, request, true));
        r.add("GET", "/card-management-bff/getDebitDeliveryOptions", request -> deliveryOptions(server, request, false));
        r.add("POST", "/card-management-bff/cards/creditLostStolen", request -> lostStolen(server, request, true));
        r.add("POST", "/card-management-bff/cards/debitLostStolen", request -> lostStolen(server, request, false));
        r.add("GET", "/card-management-bff/cards/{cardId}/tracking", request -> tracking(server, request));
        r.add("GET", "/card-management-bff/cards/cardlessatm", request -> cardlessCards(server, request));
        r.add("POST", "/card-management-bff/cardless/registerQr", request -> registerQr(server, request));
    }

    // ------------------------------------------------------------------------------------ routes

    private static Http.Response list(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Account account = AccountDetails.account(user, request.query.get("accountId"));
            List<Object> out = new ArrayList<>();
            for (Card card : wallet(server, user).cards) {
                if (card.accountId.equals(account.accountId)) {
                    out.add(cardJson(card));
                }
            }
            return Http.Response.json(200, out);
        }
    }

    private static Http.Response lock(StandInServer server, Http.Request request, boolean lock) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Card card = card(server, user, request.pathParams.get("cardId"));
            if (!"active".equals(card.status)) {
                return error(400, "CARD_NOT_ACTIVE", "Only an active card can be locked or unlocked.");
            }
            card.locked = lock;
            return Http.Response.json(200, Dashboard.mapOf("success", true));
        }
    }

    private static Http.Response activate(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        String suffix = text(body, "cardSuffix");
        String month = text(body, "expireMonth");
        String year = text(body, "expireYear");
        synchronized (server.bank) {
            Wallet wallet = wallet(server, user);
            if (wallet.badActivations >= MAX_BAD_ACTIVATIONS) {
                return error(400, "CARD_ACTIVATION_BAD_ATTEMPTS_EXCEEDED", "Too many attempts to activate a card.");
            }
            if (suffix == null || !suffix.matches("\\d{6}")) {
                return bad(wallet, "NOT_LAST_SIX_DIGITS", "Enter the last six digits of the card number.");
            }
            Card found = null;
            for (Card card : wallet.cards) {
                if (card.number().endsWith(suffix)) {
                    found = card;
                }
            }
            if (found == null) {
                return bad(wallet, "CARD_NOT_FOUND", "No card ends in these digits.");
            }
            if ("off".equals(found.status)) {
                return bad(wallet, "CLOSED_CARD_SIX_DIGITS", "This card is closed.");
            }
            if (!found.expireMonth.equals(month) || !found.expireYear.equals(year)) {
                return bad(wallet, "INVALID_CARD_EXPIRATION_DATE", "The expiration date does not match the card.");
            }
            wallet.badActivations = 0;
            boolean needsPin = "inactive".equals(found.status) && found.pin == null;
            found.status = "active";
            wallet.pendingPin = needsPin ? found : null;
            return Http.Response.json(200, Dashboard.mapOf("cardHasPin", !needsPin, "creditCard", found.creditCard));
        }
    }

    private static Http.Response setPin(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String pin = text(request.json(), "newAtmPin");
        synchronized (server.bank) {
            Wallet wallet = wallet(server, user);
            Card card = wallet.pendingPin;
            if (card == null) {
                return error(400, "NO_PENDING_PIN", "No card is waiting for a PIN.");
            }
            if (pin == null || !pin.matches("\\d{4}")) {
                return error(400, "INVALID_PIN", "The PIN must be four digits.");
            }
            card.pin = pin;
            wallet.pendingPin = null;
            List<String> cleared = new ArrayList<>();
            cleared.add("SET_PIN");
            return Http.Response.json(200, Dashboard.mapOf("status", "SUCCESS", "clearedPendingActions", cleared,
                "cardId", card.id, "creditCard", card.creditCard));
        }
    }

    private static Http.Response changePin(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        String newPin = text(body, "newAtmPin");
        String oldPin = text(body, "oldAtmPin");
        synchronized (server.bank) {
            Card card = card(server, user, request.pathParams.get("cardId"));
            if (!"active".equals(card.status) || card.locked) {
                return error(400, "PIN_CHANGE_NOT_ALLOWED", "The PIN of this card cannot be changed.");
            }
            if (card.pin == null || !card.pin.equals(oldPin)) {
                return error(400, "INVALID_CURRENT_PIN", "The current PIN is not correct.");
            }
            if (newPin == null || !newPin.matches("\\d{4}")) {
                return error(400, "INVALID_PIN", "The PIN must be four digits.");
            }
            card.pin = newPin;
            return Http.Response.json(200, Dashboard.mapOf("status", "SUCCESS"));
        }
    }

    private static Http.Response deliveryOptions(StandInServer server, Http.Request request, boolean credit) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            if (credit) {
                AccountDetails.account(user, request.query.get("accountId"));
            } else {
                card(server, user, request.query.get("cardId"));
            }
            Bank.Address address = mailingAddress(user);
            if (address == null) {
                return error(400, "LOST_STOLEN_ADDRESS_INELIGIBLE", "There is no mailing address to send a card to.");
            }
            Map<String, Object> a = Dashboard.mapOf("streetLine1", address.streetLine1, "streetLine2", address.streetLine2,
                "city", address.city, "stateOrProvince", address.stateOrProvince, "postalCode", address.postalCode,
                "country", "US");
            return Http.Response.json(200, Dashboard.mapOf("regularDeliveryFee", REGULAR_DELIVERY_FEE,
                "expressDeliveryFee", EXPRESS_DELIVERY_FEE, "address", a));
        }
    }

    private static Http.Response lostStolen(StandInServer server, Http.Request request, boolean credit) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        String reason = text(body, "reason");
        String delivery = text(body, "deliveryOption");
        synchronized (server.bank) {
            Card card = card(server, user, text(body, "cardId"));
            if (card.creditCard != credit || !card.accountId.equals(text(body, "accountId"))) {
                return error(400, "INVALID_REQUEST", "The card does not belong to this account.");
            }
            if (!"LOST".equals(reason) && !"STOLEN".equals(reason)) {
                return error(400, "INVALID_REQUEST", "The reason must be LOST or STOLEN.");
            }
            if (!"REG".equals(delivery) && !"EXP".equals(delivery) && !"NO_REPLACEMENT".equals(delivery)) {
                return error(400, "INVALID_REQUEST", "The delivery option must be REG, EXP or NO_REPLACEMENT.");
            }
            if ("off".equals(card.status)) {
                return error(400, "CARD_CLOSED", "This card is already closed.");
            }
            Bank.Address address = mailingAddress(user);
            if (!"NO_REPLACEMENT".equals(delivery) && address == null) {
                return error(400, "LOST_STOLEN_ADDRESS_INELIGIBLE", "There is no mailing address to send a card to.");
            }
            card.status = "off";
            card.locked = false;
            Wallet wallet = wallet(server, user);
            Card replacement = null;
            if (!"NO_REPLACEMENT".equals(delivery)) {
                replacement = new Card();
                replacement.id = "card-" + Tokens.randomId().substring(0, 10);
                replacement.accountId = card.accountId;
                replacement.displayName = card.displayName;
                replacement.lastFour = nextLastFour(wallet, card.lastFour);
                replacement.creditCard = card.creditCard;
                replacement.productCode = card.productCode;
                replacement.status = "inactive";
                replacement.pin = null;
                expire(replacement);
                Order order = new Order();
                order.ordered = today(server);
                order.express = "EXP".equals(delivery);
                order.trackingNumber = "1Z" + Tokens.randomId().replaceAll("[^A-Za-z0-9]", "").substring(0, 12).toUpperCase();
                order.address = oneLine(address);
                replacement.order = order;
                wallet.cards.add(replacement);
                if (order.express) {
                    Bank.Account account = user.account(card.accountId);
                    Bank.Txn fee = new Bank.Txn();
                    fee.transactionId = "t-" + Tokens.randomId().substring(0, 8);
                    fee.date = order.ordered.toString();
                    fee.description = "EXPRESS CARD DELIVERY FEE";
                    fee.amount = BigDecimal.valueOf(-EXPRESS_DELIVERY_FEE);
                    fee.status = "POSTED";
                    account.transactions.add(fee);
                    account.ledgerBalance = card.creditCard
                        ? account.ledgerBalance.add(BigDecimal.valueOf(EXPRESS_DELIVERY_FEE))
                        : account.ledgerBalance.subtract(BigDecimal.valueOf(EXPRESS_DELIVERY_FEE));
                }
            }
            return Http.Response.json(200, Dashboard.mapOf("cardId", card.id,
                "replacementCardId", replacement == null ? null : replacement.id, "statusCode", card.status));
        }
    }

    private static Http.Response tracking(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Card card = card(server, user, request.pathParams.get("cardId"));
            Order order = card.order;
            if (order == null || card.creditCard) {
                return error(404, "TRACKING_INFO_NOT_FOUND", "There is no delivery to track for this card.");
            }
            LocalDate today = today(server);
            LocalDate shipped = order.ordered.plusDays(1);
            LocalDate delivered = order.ordered.plusDays(order.express ? 2 : 7);
            List<Object> events = new ArrayList<>();
            events.add(Dashboard.mapOf("completedAt", order.ordered.toString(), "state", "ORDERED"));
            String status = "PRODUCING_ORDER";
            if (!today.isBefore(shipped)) {
                events.add(Dashboard.mapOf("completedAt", shipped.toString(), "state", "SHIPPED"));
                status = "SHIPPED";
            }
            if (!today.isBefore(delivered.minusDays(1))) {
                events.add(Dashboard.mapOf("completedAt", delivered.minusDays(1).toString(), "state", "OUT_FOR_DELIVERY"));
                status = "OUT_FOR_DELIVERY";
            }
            if (!today.isBefore(delivered) || "active".equals(card.status)) {
                events.add(Dashboard.mapOf("completedAt", (today.isBefore(delivered) ? today : delivered).toString(),
                    "state", "COMPLETED"));
                status = "DELIVERED";
            }
            Map<String, Object> details = Dashboard.mapOf(
                "estimatedShipDate", shipped.toString(),
                "estimatedDeliveryDate", delivered.toString(),
                "trackingNumber", order.trackingNumber,
                "trackingUrl", "https://www.bank.example/track?number=" + order.trackingNumber,
                "shipMethod", order.express ? "Express" : "Standard Mail",
                "deliveryStatus", status);
            return Http.Response.json(200, Dashboard.mapOf("cardholderName", user.legalName,
                "cardholderAddress", order.address, "orderEvents", events, "orderDetails", details));
        }
    }

    private static Http.Response cardlessCards(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            String accountId = request.query.get("accountId");
            List<Object> out = new ArrayList<>();
            for (Card card : wallet(server, user).cards) {
                boolean usable = "active".equals(card.status) && !card.locked && !card.creditCard;
                if (usable && (accountId == null || accountId.isEmpty() || card.accountId.equals(accountId))) {
                    out.add(Dashboard.mapOf("id", card.id, "displayName", card.displayName,
                        "displayAccountNumber", card.displayNumber(), "creditCard", card.creditCard,
                        "roundupsBinOk", true, "accountId", card.accountId));
                }
            }
            return Http.Response.json(200, out);
        }
    }

    private static Http.Response registerQr(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        String qrCode = text(body, "qrCode");
        synchronized (server.bank) {
            Card card = card(server, user, text(body, "cardId"));
            if (!"active".equals(card.status) || card.locked || card.creditCard) {
                return error(400, "CARD_NOT_ELIGIBLE", "This card cannot be used at a cardless ATM.");
            }
            if (qrCode == null || !qrCode.startsWith("DALVENIA")) {
                return error(400, "INVALID_QR_CODE", "This is not a bank ATM code.");
            }
            QrSession session = new QrSession();
            session.requestId = Tokens.randomId();
            session.cardId = card.id;
            session.qrCode = qrCode;
            session.accountId = card.accountId;
            wallet(server, user).qrSessions.add(session);
            return Http.Response.json(200, Dashboard.mapOf("cardID", card.id, "qrCode", qrCode,
                "accountId", card.accountId, "requestID", session.requestId));
        }
    }

    // ----------------------------------------------------------------------------------- helpers

    /** The card of an account as the app's CardDetail reads it (all keys; the app reads strictly). */
    private static Map<String, Object> cardJson(Card card) {
        boolean active = "active".equals(card.status);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", card.id);
        out.put("parentId", null);
        out.put("accountId", card.accountId);
        out.put("displayName", card.displayName);
        out.put("displayAccountNumber", card.displayNumber());
        out.put("creditCard", card.creditCard);
        out.put("statusCode", card.status);
        out.put("productCode", card.productCode);
        out.put("isManagementRestricted", false);
        out.put("isMultiCard", false);
        out.put("isOwnerOrCoOwnerMultiCard", true);
        out.put("isLockedByUser", card.locked);
        out.put("isTrackable", !card.creditCard && card.order != null);
        out.put("canActivateCard", "inactive".equals(card.status));
        out.put("canChangePin", active && !card.locked);
        out.put("canReportLostOrStolen", !"off".equals(card.status));
        out.put("canLockCard", active);
        out.put("isRestricted", false);
        return out;
    }

    /** The user's cards, made from the accounts on first use. */
    static Wallet wallet(StandInServer server, Bank.User user) {
        Map<String, Wallet> wallets;
        synchronized (WALLETS) {
            wallets = WALLETS.computeIfAbsent(server, s -> new LinkedHashMap<>());
        }
        Wallet wallet = wallets.get(user.uid);
        if (wallet == null) {
            wallet = new Wallet();
            for (Bank.Account account : user.accounts) {
                String lastFour = null;
                if (account.isCredit()) {
                    lastFour = account.lastFour();
                } else if ("CHECKING".equalsIgnoreCase(account.accountType)) {
                    lastFour = account.lastFour();
                    for (Bank.Txn t : account.transactions) {
                        if (t.maskedCardNumber != null && t.maskedCardNumber.length() >= 4) {
                            lastFour = t.maskedCardNumber.substring(t.maskedCardNumber.length() - 4);
                            break;
                        }
                    }
                }
                if (lastFour == null) {
                    continue;
                }
                Card card = new Card();
                card.id = "card-" + account.accountId;
                card.accountId = account.accountId;
                card.creditCard = account.isCredit();
                card.displayName = card.creditCard ? account.accountName : "Debit Card";
                card.lastFour = lastFour;
                card.productCode = card.creditCard ? "TRULY_SIMPLE" : "GENERIC_CARD";
                expire(card);
                wallet.cards.add(card);
            }
            wallets.put(user.uid, wallet);
        }
        return wallet;
    }

    private static Card card(StandInServer server, Bank.User user, String cardId) {
        for (Card card : wallet(server, user).cards) {
            if (card.id.equals(cardId)) {
                return card;
            }
        }
        throw new Http.Failure(error(404, "CARD_NOT_FOUND", "No such card."));
    }

    private static void expire(Card card) {
        card.expireMonth = "12";
        card.expireYear = String.format("%02d", (LocalDate.now().getYear() + 4) % 100);
    }

    private static String nextLastFour(Wallet wallet, String lastFour) {
        int n = Integer.parseInt(lastFour);
        while (true) {
            n = (n + 1) % 10000;
            String candidate = String.format("%04d", n);
            boolean used = false;
            for (Card c : wallet.cards) {
                used |= c.lastFour.equals(candidate);
            }
            if (!used) {
                return candidate;
            }
        }
    }

    private static Bank.Address mailingAddress(Bank.User user) {
        for (Bank.Address a : user.addresses) {
            if ("PRIMARY".equalsIgnoreCase(a.type)) {
                return a;
            }
        }
        return user.addresses.isEmpty() ? null : user.addresses.get(0);
    }

    private static String oneLine(Bank.Address a) {
        return a.streetLine1 + (a.streetLine2 == null ? "" : ", " + a.streetLine2) + ", " + a.city + ", "
            + a.stateOrProvince + " " + a.postalCode;
    }

    private static LocalDate today(StandInServer server) {
        return java.time.Instant.ofEpochMilli(server.nowMillis()).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    private static Http.Response bad(Wallet wallet, String code, String message) {
        wallet.badActivations++;
        return error(400, code, message);
    }

    /** An error as the app's card ErrorResponse reads it: {"errorCode","message"}. */
    static Http.Response error(int status, String code, String message) {
        return Http.Response.json(status, Dashboard.mapOf("errorCode", code, "message", message));
    }

    static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
