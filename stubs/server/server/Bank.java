package server;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's in-memory bank: settings, OAuth clients, users with their profile,
 * accounts and transactions, read from the seed file (stubs/server/seed.json) and changed as the
 * app changes them. Callers synchronize on the Bank instance while they read or change it.
 */
final class Bank {

    /** Lifetimes and limits; every field may be set in the seed's "settings". */
    static final class Settings {
        int accessTokenSeconds = 1800;
        int refreshTokenSeconds = 28800;
        int authorizationCodeSeconds = 60;
        int flowSeconds = 600;
        int sessionSeconds = 1800;
        int challengeSeconds = 300;
        int maxFailedLogins = 5;
        int transactionPageSize = 10;
        int recentTransactions = 10;
        String routingNumber = "000000000";
    }

    /** An OAuth client known to the authorization server. */
    static final class Client {
        String clientId;
        boolean requirePkce = true;
        List<String> redirectUris = new ArrayList<>();
        /** Other clients that may redeem this client's codes (the app redeems the widget's codes as itself). */
        List<String> redeemedBy = new ArrayList<>();
    }

    static final class Email {
        String id;
        String address;
        boolean isPrimary;
    }

    static final class Phone {
        String id;
        String phoneNumber;
        String extension;
        String type;
        boolean preferred;
    }

    static final class Address {
        String id;
        String type;
        String streetLine1;
        String streetLine2;
        String city;
        String stateOrProvince;
        String postalCode;
        /** The ids of the accounts that use this address. */
        List<String> accounts = new ArrayList<>();
    }

    static final class Banner {
        String bannerKey;
        String bannerText;
    }

    /** A posted, pending or scheduled transaction; negative amounts take money out of the account. */
    static final class Txn {
        String transactionId;
        /** Days before today (negative: after today); used when date is not given. */
        Integer daysAgo;
        String date;
        String description;
        String longDescription;
        BigDecimal amount;
        String transactionType;
        String status = "POSTED";
        String maskedCardNumber;
        boolean imageAvailable;

        LocalDate localDate() {
            return date != null ? LocalDate.parse(date) : LocalDate.now().minusDays(daysAgo == null ? 0 : daysAgo);
        }

        boolean isPending() {
            return "PENDING".equalsIgnoreCase(status);
        }

        boolean isScheduled() {
            return "SCHEDULED".equalsIgnoreCase(status);
        }
    }

    static final class Account {
        String accountId;
        String accountNumber;
        String accountName;
        String accountDisplayName;
        String accountType;
        String accountCategory;
        String accountGroup;
        String status = "ACTIVE";
        /** Posted balance; for credit cards and loans the amount owed. */
        BigDecimal ledgerBalance = BigDecimal.ZERO;
        /** Credit cards only: the credit line. */
        BigDecimal creditLimit;
        /** Loans and lines of credit only: the regular (monthly) payment; the ledger balance is then the amount owed. */
        BigDecimal paymentAmount;
        /** Billed by invoice (statement): its payments may be set up as automatic payments. */
        boolean invoiceEnabled;
        /** A MyAdvance line only: the fee of a cash advance, in percent. */
        BigDecimal advanceFeePercentage;
        String openedDate;
        List<Txn> transactions = new ArrayList<>();

        boolean isCredit() {
            return creditLimit != null;
        }

        /** A loan or line of credit (installment loan, mortgage, equity line): paid down by its regular payment. */
        boolean isLoan() {
            return paymentAmount != null;
        }

        String lastFour() {
            return accountNumber == null || accountNumber.length() < 4 ? accountNumber
                : accountNumber.substring(accountNumber.length() - 4);
        }

        /** Pending debits (as a positive sum). */
        BigDecimal pendingDebits() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Txn t : transactions) {
                if (t.isPending() && t.amount.signum() < 0) {
                    sum = sum.add(t.amount.negate());
                }
            }
            return sum;
        }

        /** Deposits: posted balance less pending debits; credit cards: credit line less owed and pending; loans: the amount owed. */
        BigDecimal availableBalance() {
            return isCredit()
                ? creditLimit.subtract(ledgerBalance).subtract(pendingDebits())
                : isLoan() ? ledgerBalance : ledgerBalance.subtract(pendingDebits());
        }

        /** The balance the dashboard shows: available for deposits, the current balance owed for credit and loans. */
        BigDecimal displayBalance() {
            return isCredit() || isLoan() ? ledgerBalance : availableBalance();
        }

        String balanceDescription() {
            return isCredit() || isLoan() ? "Current Balance" : "Available Balance";
        }

        /** Transactions, newest first. */
        List<Txn> sortedTransactions() {
            List<Txn> list = new ArrayList<>(transactions);
            list.sort(Comparator.comparing(Txn::localDate).reversed());
            return list;
        }
    }

    /** A trust account's advisor, as the app's Advisor model reads it (every key present, maybe null). */
    static final class Advisor {
        String id;
        String phoneNumber;
        String jobTitle;
        String firstName;
        String lastName;
        String emailId;
    }

    static final class User {
        String userId;
        String password;
        String uid;
        String ecifId;
        String directoryId;
        String customerSegment = "RETAIL";
        String customerType = "MIXED_ACCTS";
        String legalName;
        String greetingName;
        List<Email> emails = new ArrayList<>();
        List<Phone> phoneNumbers = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        Banner smartShieldBanner;
        /** The advisors of the user's trust accounts (account-details-bff/advisor/details). */
        List<Advisor> advisors = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        /** The user's last sign-in before the server started (ISO-8601), the first lastLoginTimestamp. */
        String lastLoginAt;

        // Runtime state, not read from the seed.
        transient int failedLogins;
        transient Instant lastLogin;

        boolean isLocked(Settings settings) {
            return failedLogins >= settings.maxFailedLogins;
        }

        Account account(String accountId) {
            for (Account a : accounts) {
                if (a.accountId.equals(accountId)) {
                    return a;
                }
            }
            return null;
        }
    }

    Settings settings = new Settings();
    List<Client> clients = new ArrayList<>();
    List<User> users = new ArrayList<>();
    /** Branches and ATMs of the location search (Locations). */
    List<Locations.Place> locations = new ArrayList<>();
    /** The account-opening product catalogue, served as it is (AccountOpen). */
    com.google.gson.JsonElement products;
    /** Product disclosures by file name, as HTML fragments (AccountOpen). */
    java.util.Map<String, String> disclosures = new java.util.LinkedHashMap<>();
    /** The marketing service's content by location (Marketing). */
    com.google.gson.JsonElement marketing;

    static Bank fromJson(String json) {
        Bank bank = new Gson().fromJson(json, Bank.class);
        if (bank.settings == null) {
            bank.settings = new Settings();
        }
        for (User u : bank.users) {
            u.lastLogin = u.lastLoginAt == null ? null : Instant.parse(u.lastLoginAt);
        }
        return bank;
    }

    /** The user with this user ID (user IDs compare without regard to case), or null. */
    synchronized User user(String userId) {
        if (userId == null) {
            return null;
        }
        for (User u : users) {
            if (u.userId.equalsIgnoreCase(userId.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The user with this stable uid (the tokens' subject), or null. */
    synchronized User userByUid(String uid) {
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    synchronized Client client(String clientId) {
        if (clientId == null) {
            return null;
        }
        for (Client c : clients) {
            if (c.clientId.equals(clientId)) {
                return c;
            }
        }
        return null;
    }
}
