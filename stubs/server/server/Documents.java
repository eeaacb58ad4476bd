package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The documents tab on the API host (msd-service): the accounts that have documents, each
 * account's monthly statements of the last six months (dated the 1st, newest first), the yearly
 * tax forms, the search criteria and search results, and the download link of a document, which
 * serves a small PDF from this server (GET /msd-service/document/{documentId}). Document ids
 * carry the account id, so only the signed-in user's documents are found.
 */
final class Documents {
    private static final int STATEMENT_MONTHS = 6;

    private Documents() {
    }

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", "/msd-service/accounts-with-documents", request -> accounts(server, request));
        r.add("GET", "/msd-service/accounts/{accountId}/documents", request -> statements(server, request));
        r.add("GET", "/msd-service/documents", request -> tax(server, request));
        r.add("GET", "/msd-service/documents/searchCriteria", request -> criteria(server, request));
        r.add("POST", "/msd-service/documents/searchResults", request -> search(server, request));
        r.add("GET", "/msd-service/document-url", request -> url(server, request));
        r.add("GET", "/msd-service/document/{documentId}", request -> pdf(server, request));
    }

    private static Http.Response accounts(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        List<Object> out = new ArrayList<>();
        synchronized (server.bank) {
            for (Bank.Account a : user.accounts) {
                out.add(Dashboard.mapOf("id", a.accountId, "displayName", a.accountDisplayName,
                    "displayAccountNumber", "..." + a.lastFour()));
            }
        }
        return Http.Response.json(200, out);
    }

    /** The account's statements, newest first: id ACCOUNT-STMT-yyyy-MM, dated yyyy-MM-01. */
    private static List<Object> statementsOf(Bank.Account account) {
        List<Object> out = new ArrayList<>();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        for (int i = 0; i < STATEMENT_MONTHS; i++) {
            LocalDate date = month.minusMonths(i);
            out.add(Dashboard.mapOf("type", "STATEMENT", "id", account.accountId + "-STMT-" + date.toString().substring(0, 7),
                "date", date.toString(), "name", "Statement"));
        }
        return out;
    }

    private static Http.Response statements(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            return Http.Response.json(200, statementsOf(AccountDetails.account(user, request.pathParams.get("accountId"))));
        }
    }

    private static Http.Response tax(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        List<Object> out = new ArrayList<>();
        // The app reads these dates as they come, in its "MMM d yyyy" form, and shows each row's
        // type as the document's account, as the search results name it.
        int year = LocalDate.now().getYear() - 1;
        synchronized (server.bank) {
            for (Bank.Account a : user.accounts) {
                if (!a.isCredit()) {
                    out.add(Dashboard.mapOf("type", a.accountDisplayName + " (..." + a.lastFour() + ")", "id", a.accountId + "-1099INT-" + year,
                        "date", "Dec 31 " + year, "name", "1099-INT " + year));
                }
            }
        }
        return Http.Response.json(200, out);
    }

    private static Http.Response criteria(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        List<Object> accounts = new ArrayList<>();
        accounts.add(Dashboard.mapOf("id", "ALL", "displayText", "View All", "subCriteria", null));
        synchronized (server.bank) {
            for (Bank.Account a : user.accounts) {
                accounts.add(Dashboard.mapOf("id", a.accountId,
                    "displayText", a.accountDisplayName + " (..." + a.lastFour() + ")", "subCriteria", dateRanges()));
            }
        }
        List<Object> top = new ArrayList<>();
        top.add(Dashboard.mapOf("id", "ACCOUNT_DOCUMENTS", "displayText", "Account Documents", "subCriteria", accounts));
        top.add(Dashboard.mapOf("id", "TAX_DOCUMENTS", "displayText", "Tax Documents", "subCriteria", null));
        return Http.Response.json(200, Dashboard.mapOf("searchCriteria", top));
    }

    /** An account's date ranges (criteriaId3): every statement, the last 30 days, the last 6 months. */
    private static List<Object> dateRanges() {
        List<Object> out = new ArrayList<>();
        out.add(Dashboard.mapOf("id", "ALL_DATES", "displayText", "View All", "subCriteria", null));
        out.add(Dashboard.mapOf("id", "LAST_30_DAYS", "displayText", "Last 30 days", "subCriteria", null));
        out.add(Dashboard.mapOf("id", "LAST_6_MONTHS", "displayText", "Last 6 months", "subCriteria", null));
        return out;
    }

    /** The earliest statement date that the date range criteriaId3 takes in (missing or "ALL_DATES": none). */
    private static LocalDate since(JsonElement range) {
        String id = range == null || range.isJsonNull() ? "ALL_DATES" : range.getAsString();
        switch (id) {
            case "LAST_30_DAYS": return LocalDate.now().minusDays(30);
            case "LAST_6_MONTHS": return LocalDate.now().minusMonths(6);
            default: return LocalDate.MIN;
        }
    }

    /** Statements of the account named by criteriaId2 ("ALL" or missing: every account) in the date range criteriaId3. */
    @SuppressWarnings("unchecked")
    private static Http.Response search(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonObject body = request.json();
        JsonElement id = body.get("criteriaId2");
        String accountId = id == null || id.isJsonNull() ? "ALL" : id.getAsString();
        LocalDate since = since(body.get("criteriaId3"));
        List<Object> results = new ArrayList<>();
        synchronized (server.bank) {
            for (Bank.Account a : user.accounts) {
                if (!accountId.equals("ALL") && !accountId.equals(a.accountId)) {
                    continue;
                }
                List<Object> documents = new ArrayList<>();
                for (Object s : statementsOf(a)) {
                    Map<String, Object> statement = (Map<String, Object>) s;
                    if (LocalDate.parse((String) statement.get("date")).isBefore(since)) {
                        continue;
                    }
                    documents.add(Dashboard.mapOf("id", statement.get("id"), "date", statement.get("date"),
                        "documentName", statement.get("name")));
                }
                results.add(Dashboard.mapOf("displayName", a.accountDisplayName + " (..." + a.lastFour() + ")",
                    "documents", documents));
            }
        }
        return Http.Response.json(200, Dashboard.mapOf("searchResuls", results));
    }

    private static Http.Response url(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        String documentId = request.query.get("documentId");
        owned(server, user, documentId);
        return Http.Response.json(200, Dashboard.mapOf("url", server.url() + "/msd-service/document/" + documentId));
    }

    private static Http.Response pdf(StandInServer server, Http.Request request) {
        String documentId = request.pathParams.get("documentId");
        String pdf = "%PDF-1.4\n% " + documentId + "\n%%EOF\n";
        return new Http.Response(200, "application/pdf", pdf.getBytes(StandardCharsets.UTF_8));
    }

    /** A document id of one of the user's accounts ("ACCOUNT-..."); otherwise a 404. */
    private static void owned(StandInServer server, Bank.User user, String documentId) {
        synchronized (server.bank) {
            for (Bank.Account a : user.accounts) {
                if (documentId != null && documentId.startsWith(a.accountId + "-")) {
                    return;
                }
            }
        }
        throw new Http.Failure(Http.Response.bffError(404, "DOCUMENT_NOT_FOUND", "No such document."));
    }
}
