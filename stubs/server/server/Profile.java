package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer's profile on the API host, as the app reads it right after sign-in: the customer
 * record (profile-bff/customer), the greeting name (profile-bff/greeting, read and changed), the
 * contact details the profile screens add, change and remove (profile-bff/emails, phoneNumbers,
 * addresses; POST profile-bff/addresses/verify gives an address's standard form), the annual income (profile-bff/income), the security banner
 * (security-bff/smartShieldBanner) and the sign-in credentials (security-bff/username read and
 * changed, security-bff/password changed when the current one is given), and the SmartShield
 * checklist (security-bff/smartShield): contact info is done once the customer confirms it
 * (POST security-bff/confirmContactInfo), biometrics as the app reports it (biometricEnrolled),
 * alerts and the app version are done, paperless once an account's statements are (Enrollments), and the monthly quiz
 * (security-bff/smartShield/quiz: read, PUT .../start, PUT an answer) once every question is answered. A create answers
 * 201 with the stored record and its new id.
 */
final class Profile {
    private Profile() {
    }

    static void register(StandInServer server) {
        Http.Router r = server.router;
        r.add("GET", "/profile-bff/customer", request -> customer(server, request));
        r.add("GET", "/profile-bff/greeting", request -> greeting(server, request));
        r.add("PUT", "/profile-bff/greeting", request -> updateGreeting(server, request));
        r.add("GET", "/security-bff/smartShieldBanner", request -> banner(server, request));
        r.add("POST", "/profile-bff/emails", request -> create(server, request, Kind.EMAIL));
        r.add("PUT", "/profile-bff/emails/{id}", request -> update(server, request, Kind.EMAIL));
        r.add("DELETE", "/profile-bff/emails/{id}", request -> delete(server, request, Kind.EMAIL));
        r.add("POST", "/profile-bff/phoneNumbers", request -> create(server, request, Kind.PHONE));
        // The step-up's "add a phone" (preconditionsui AddPhoneRepository) adds one the same way.
        r.add("POST", "/profile-bff/validatedPhoneNumbers", request -> create(server, request, Kind.PHONE));
        r.add("PUT", "/profile-bff/phoneNumbers/{id}", request -> update(server, request, Kind.PHONE));
        r.add("DELETE", "/profile-bff/phoneNumbers/{id}", request -> delete(server, request, Kind.PHONE));
        r.add("POST", "/profile-bff/addresses", request -> create(server, request, Kind.ADDRESS));
        r.add("PUT", "/profile-bff/addresses/{id}", request -> update(server, request, Kind.ADDRESS));
        r.add("DELETE", "/profile-bff/addresses/{id}", request -> delete(server, request, Kind.ADDRESS));
        r.add("POST", "/profile-bff/addresses/verify", request -> verifyAddress(server, request));
        r.add("POST", "/profile-bff/income", request -> income(server, request));
        r.add("GET", "/security-bff/username", request -> username(server, request));
        r.add("POST", "/security-bff/username", request -> changeUsername(server, request));
        r.add("POST", "/security-bff/password", request -> changePassword(server, request));
        java.util.Set<String> confirmed = Collections.synchronizedSet(new java.util.HashSet<>());
        r.add("POST", "/security-bff/confirmContactInfo", request -> {
            confirmed.add(server.tokens.requireUser(request).userId);
            return Http.Response.json(200, Collections.emptyMap());
        });
        // The monthly quiz: each customer's answers by question id; the checklist's quiz item is done once every
        // question is answered.
        Map<String, Map<String, Boolean>> answers = Collections.synchronizedMap(new LinkedHashMap<>());
        r.add("GET", "/security-bff/smartShield", request -> {
            Bank.User user = server.tokens.requireUser(request);
            boolean quizDone = answers.getOrDefault(user.userId, Collections.emptyMap()).size() == QUIZ.length;
            return smartShield(confirmed.contains(user.userId), "true".equals(request.query.get("biometricEnrolled")), quizDone,
                Enrollments.paperless(server, user));
        });
        r.add("GET", "/security-bff/smartShield/quiz", request ->
            Http.Response.json(200, quiz(answers.getOrDefault(server.tokens.requireUser(request).userId, Collections.emptyMap()))));
        r.add("PUT", "/security-bff/smartShield/quiz/start", request -> {
            answers.computeIfAbsent(server.tokens.requireUser(request).userId, k -> new LinkedHashMap<>());
            return Http.Response.json(200, Collections.emptyMap());
        });
        r.add("PUT", "/security-bff/smartShield/quiz", request -> {
            Bank.User user = server.tokens.requireUser(request);
            com.google.gson.JsonObject body = request.json();
            String id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsString() : null;
            JsonElement selected = body.get("selectedAnswer");
            boolean known = false;
            for (Object[] question : QUIZ) known |= question[0].equals(id);
            if (!known || selected == null || selected.isJsonNull()) {
                return Http.Response.bffError(400, "INVALID_ANSWER", "Unknown question or no answer.");
            }
            answers.computeIfAbsent(user.userId, k -> new LinkedHashMap<>()).put(id, selected.getAsBoolean());
            return Http.Response.json(200, Collections.emptyMap());
        });
    }

    /** The monthly quiz's questions: id, text, the correct answer, display order (served out of order), why. */
    private static final Object[][] QUIZ = {
        {"q-2", "It is safe to use the same password for your bank and your e-mail.", false, 2,
            "Use a different password for each account, so that one stolen password does not open the others."},
        {"q-1", "The bank will never ask for your password in a text message.", true, 1,
            "We never ask for your password by text, e-mail or phone. Do not share it with anyone."},
    };

    private static Map<String, Object> quiz(Map<String, Boolean> answered) {
        List<Object> questions = new ArrayList<>();
        for (Object[] q : QUIZ) {
            questions.add(Dashboard.mapOf("id", q[0], "quizId", "quiz-monthly", "questionText", q[1],
                "trueTitleText", (Boolean) q[2] ? "Correct" : "Not quite", "trueBodyText", q[4], "trueInfoText", "",
                "falseTitleText", (Boolean) q[2] ? "Not quite" : "Correct", "falseBodyText", q[4], "falseInfoText", "",
                "correctAnswer", q[2], "displayOrder", q[3], "selectedAnswer", answered.get((String) q[0]), "answerTime", null));
        }
        return Dashboard.mapOf("id", "quiz-monthly", "startTime", null, "endTime", null, "quizStartedTime", null,
            "quizCompletedTime", null, "questions", questions);
    }

    private static Http.Response smartShield(boolean contactConfirmed, boolean biometricEnrolled, boolean quizDone, boolean paperless) {
        Object[][] shields = {
            {"PROFILE", "CONTACT_INFO", contactConfirmed},
            {"BIOMETRIC", "BIOMETRIC", biometricEnrolled},
            {"ALERT", "ALERT_SUBSCRIPTIONS", true},
            {"ENROLLMENT", "PAPERLESS", paperless},
            {"MOBILE_APP", "MOBILE_APP_VERSION", true},
            {"QUIZ", "MONTHLY_QUIZ", quizDone},
        };
        List<Object> list = new ArrayList<>();
        int done = 0;
        for (Object[] shield : shields) {
            done += (Boolean) shield[2] ? 1 : 0;
            list.add(Dashboard.mapOf("active", true, "lastUpdated", null, "name", shield[1], "scoreUtilized", false,
                "scoreValue", null, "status", shield[2], "type", shield[0], "weight", null, "weightUtilized", false));
        }
        double percentage = 100.0 * done / shields.length;
        return Http.Response.json(200, Dashboard.mapOf(
            "metricMeter", Dashboard.mapOf("completed", done, "items", shields.length, "percentage", percentage,
                "progressLevel", percentage >= 80 ? "HIGH" : percentage >= 50 ? "MEDIUM" : "LOW",
                "suggestion", done < shields.length ? "Finish the remaining steps to strengthen your protection." : null),
            "smartShields", list));
    }

    private static Http.Response username(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            return Http.Response.json(200, Dashboard.mapOf("username", user.userId));
        }
    }

    /** A new sign-in ID of 6 to 30 letters, digits, dots, dashes or underscores; 409 when taken. */
    private static Http.Response changeUsername(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonElement name = request.json().get("username");
        String username = name == null || name.isJsonNull() ? "" : name.getAsString().trim();
        if (!username.matches("[A-Za-z0-9._-]{6,30}")) {
            return Http.Response.bffError(400, "INVALID_USERNAME", "The user ID is not valid.");
        }
        synchronized (server.bank) {
            Bank.User other = server.bank.user(username);
            if (other != null && other != user) {
                return Http.Response.bffError(409, "USERNAME_EXISTS", "That user ID is taken.");
            }
            user.userId = username;
        }
        return Http.Response.json(200, java.util.Collections.emptyMap());
    }

    /** Changes the password when oldPassword is the current one; the new one needs 8+ characters. */
    private static Http.Response changePassword(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        com.google.gson.JsonObject body = request.json();
        JsonElement old = body.get("oldPassword");
        JsonElement next = body.get("newPassword");
        synchronized (server.bank) {
            if (old == null || old.isJsonNull() || !user.password.equals(old.getAsString())) {
                return Http.Response.bffError(400, "INVALID_PASSWORD", "The current password is not correct.");
            }
            if (next == null || next.isJsonNull() || next.getAsString().length() < 8) {
                return Http.Response.bffError(400, "INVALID_NEW_PASSWORD", "The new password is too short.");
            }
            user.password = next.getAsString();
        }
        return Http.Response.json(200, java.util.Collections.emptyMap());
    }

    /** The three kinds of contact record, with the list each lives in and the fields it needs. */
    private enum Kind {
        EMAIL(Bank.Email.class, "em-", "address"),
        PHONE(Bank.Phone.class, "ph-", "phoneNumber", "type"),
        ADDRESS(Bank.Address.class, "ad-", "streetLine1", "city", "stateOrProvince", "postalCode");

        final Class<?> type;
        final String idPrefix;
        final String[] required;

        Kind(Class<?> type, String idPrefix, String... required) {
            this.type = type;
            this.idPrefix = idPrefix;
            this.required = required;
        }

        @SuppressWarnings("unchecked")
        List<Object> list(Bank.User user) {
            return (List<Object>) (List<?>) (this == EMAIL ? user.emails : this == PHONE ? user.phoneNumbers : user.addresses);
        }

        String id(Object record) {
            return record instanceof Bank.Email ? ((Bank.Email) record).id
                : record instanceof Bank.Phone ? ((Bank.Phone) record).id : ((Bank.Address) record).id;
        }

        void setId(Object record, String id) {
            if (record instanceof Bank.Email) {
                ((Bank.Email) record).id = id;
            } else if (record instanceof Bank.Phone) {
                ((Bank.Phone) record).id = id;
            } else {
                ((Bank.Address) record).id = id;
            }
        }
    }

    /** The body as a record of [kind]; a missing required field is a 400. */
    private static Object record(Http.Request request, Kind kind) {
        com.google.gson.JsonObject body = request.json();
        for (String field : kind.required) {
            JsonElement value = body.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().isBlank()) {
                throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", field + " is required."));
            }
        }
        return Http.GSON.fromJson(body, kind.type);
    }

    private static Http.Response create(StandInServer server, Http.Request request, Kind kind) {
        Bank.User user = server.tokens.requireUser(request);
        Object record = record(request, kind);
        synchronized (server.bank) {
            List<Object> list = kind.list(user);
            int n = list.size() + 1;
            while (find(list, kind, kind.idPrefix + n) != null) {
                n++;
            }
            kind.setId(record, kind.idPrefix + n);
            list.add(record);
            return Http.Response.json(201, record);
        }
    }

    private static Http.Response update(StandInServer server, Http.Request request, Kind kind) {
        Bank.User user = server.tokens.requireUser(request);
        Object record = record(request, kind);
        String id = request.pathParams.get("id");
        synchronized (server.bank) {
            List<Object> list = kind.list(user);
            Object old = find(list, kind, id);
            if (old == null) {
                return Http.Response.bffError(404, "NOT_FOUND", "No such record.");
            }
            kind.setId(record, id);
            list.set(list.indexOf(old), record);
        }
        return Http.Response.json(200, Collections.emptyMap());
    }

    private static Http.Response delete(StandInServer server, Http.Request request, Kind kind) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            List<Object> list = kind.list(user);
            Object old = find(list, kind, request.pathParams.get("id"));
            if (old == null) {
                return Http.Response.bffError(404, "NOT_FOUND", "No such record.");
            }
            list.remove(old);
        }
        return Http.Response.json(200, Collections.emptyMap());
    }

    private static Object find(List<Object> list, Kind kind, String id) {
        for (Object record : list) {
            if (id != null && id.equals(kind.id(record))) {
                return record;
            }
        }
        return null;
    }

    /**
     * Address verification: the standard (upper-case, postal) form of the address sent; confidence 0 (no doubt)
     * and poBox when the street is a post-office box.
     */
    private static Http.Response verifyAddress(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        Bank.Address a = (Bank.Address) record(request, Kind.ADDRESS);
        boolean poBox = a.streetLine1.trim().toUpperCase(java.util.Locale.US).matches("P\\.? ?O\\.? ?BOX.*");
        return Http.Response.json(200, Dashboard.mapOf("confidence", 0, "poBox", poBox, "address", Dashboard.mapOf(
            "streetLine1", a.streetLine1.trim().toUpperCase(java.util.Locale.US),
            "streetLine2", a.streetLine2 == null || a.streetLine2.isBlank() ? null : a.streetLine2.trim().toUpperCase(java.util.Locale.US),
            "city", a.city.trim().toUpperCase(java.util.Locale.US), "stateOrProvince", a.stateOrProvince.trim().toUpperCase(java.util.Locale.US),
            "postalCode", a.postalCode.trim())));
    }

    /** Takes the customer's annual income ({"amount": ...}); the app reads nothing back. */
    private static Http.Response income(StandInServer server, Http.Request request) {
        server.tokens.requireUser(request);
        request.json();
        return Http.Response.json(200, Collections.emptyMap());
    }

    private static Http.Response customer(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            List<Object> emails = new ArrayList<>();
            for (Bank.Email e : user.emails) {
                emails.add(Dashboard.mapOf("id", e.id, "address", e.address, "isPrimary", e.isPrimary));
            }
            List<Object> phones = new ArrayList<>();
            for (Bank.Phone p : user.phoneNumbers) {
                phones.add(Dashboard.mapOf("id", p.id, "phoneNumber", p.phoneNumber, "extension", p.extension,
                    "type", p.type, "preferred", p.preferred));
            }
            List<Object> addresses = new ArrayList<>();
            for (Bank.Address a : user.addresses) {
                addresses.add(Dashboard.mapOf("id", a.id, "type", a.type, "streetLine1", a.streetLine1,
                    "streetLine2", a.streetLine2, "city", a.city, "stateOrProvince", a.stateOrProvince,
                    "postalCode", a.postalCode, "accounts", a.accounts));
            }
            List<Object> accounts = new ArrayList<>();
            for (Bank.Account a : user.accounts) {
                accounts.add(Dashboard.mapOf("accountId", a.accountId, "accountNumberLastFour", a.lastFour(),
                    "accountType", a.accountType, "accountDisplayName", a.accountDisplayName, "status", a.status));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("uid", user.uid);
            body.put("legalName", user.legalName);
            body.put("greetingName", user.greetingName);
            body.put("emails", emails);
            body.put("phoneNumbers", phones);
            body.put("addresses", addresses);
            body.put("accounts", accounts);
            return Http.Response.json(200, body);
        }
    }

    private static Http.Response greeting(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            return Http.Response.json(200, Collections.singletonMap("greetingName", user.greetingName));
        }
    }

    private static Http.Response updateGreeting(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        JsonElement name = request.json().get("greetingName");
        if (name == null || name.isJsonNull() || !name.isJsonPrimitive() || name.getAsString().isBlank()) {
            return Http.Response.bffError(400, "INVALID_GREETING_NAME", "greetingName is required.");
        }
        synchronized (server.bank) {
            user.greetingName = name.getAsString().trim();
        }
        return Http.Response.json(200, Collections.emptyMap());
    }

    private static Http.Response banner(StandInServer server, Http.Request request) {
        Bank.User user = server.tokens.requireUser(request);
        synchronized (server.bank) {
            Bank.Banner banner = user.smartShieldBanner;
            return Http.Response.json(200, Dashboard.mapOf(
                "bannerKey", banner == null ? null : banner.bannerKey,
                "bannerText", banner == null ? null : banner.bannerText));
        }
    }
}
