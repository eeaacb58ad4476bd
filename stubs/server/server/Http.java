package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's HTTP plumbing on the JDK's com.sun.net.httpserver: a request view (query,
 * form, JSON body, cookies, bearer token), a response builder, and a router that matches
 * "METHOD /path/{param}" patterns. Feature areas (Auth, Dashboard, ...) register their routes here.
 */
final class Http {
    private Http() {
    }

    /** JSON writer: keeps explicit nulls, since the app's models need some keys present even when null. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Handles one matched request. */
    interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer at once with the given response (an error, mostly). */
    static final class Failure extends RuntimeException {
        final transient Response response;

        Failure(Response response) {
            super("HTTP " + response.status, null, false, false);
            this.response = response;
        }
    }

    /** One incoming request. */
    static final class Request {
        final String method;
        final String path;
        final String rawQuery;
        final Map<String, String> query;
        final Map<String, List<String>> headers;
        final byte[] body;
        final Map<String, String> pathParams = new LinkedHashMap<>();
        private Map<String, String> form;

        Request(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery;
            this.query = parseUrlEncoded(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        /** First value of a header (case-insensitive), or null. */
        String header(String name) {
            List<String> values = headers(name);
            return values.isEmpty() ? null : values.get(0);
        }

        /** All values of a header (case-insensitive). */
        List<String> headers(String name) {
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                    out.addAll(e.getValue());
                }
            }
            return out;
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as application/x-www-form-urlencoded fields. */
        Map<String, String> form() {
            if (form == null) {
                form = parseUrlEncoded(bodyText());
            }
            return form;
        }

        /** A parameter from the form body, else from the query. */
        String param(String name) {
            String value = form().get(name);
            return value != null ? value : query.get(name);
        }

        /** The body as a JSON object; a missing or malformed body is a 400. */
        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(bodyText());
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new Failure(Response.bffError(400, "INVALID_REQUEST", "The request body is not a JSON object."));
        }

        Map<String, String> cookies() {
            Map<String, String> out = new LinkedHashMap<>();
            for (String line : headers("Cookie")) {
                for (String part : line.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        out.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
            return out;
        }

        /** The token of an "Authorization: Bearer ..." header, or null. */
        String bearer() {
            for (String value : headers("Authorization")) {
                if (value.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    return value.substring(7).trim();
                }
            }
            return null;
        }

        /** The decoded "Authorization: Basic ..." header (id:secret), or null. */
        String basic() {
            for (String value : headers("Authorization")) {
                if (value.regionMatches(true, 0, "Basic ", 0, 6)) {
                    try {
                        return new String(Base64.getDecoder().decode(value.substring(6).trim()), StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException e) {
                        return null;
                    }
                }
            }
            return null;
        }
    }

    /** One outgoing response. */
    static final class Response {
        final int status;
        final Map<String, List<String>> headers = new LinkedHashMap<>();
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.body = body;
            if (contentType != null) {
                header("Content-Type", contentType);
            }
        }

        Response header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }

        static Response json(int status, Object value) {
            return new Response(status, "application/json;charset=utf-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Response html(int status, String html) {
            return new Response(status, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Response empty(int status) {
            return new Response(status, null, new byte[0]);
        }

        static Response redirect(String location) {
            return empty(302).header("Location", location);
        }

        /** An error in the API gateway's shape: {"error":{"code","message","target","innerError"}}. */
        static Response bffError(int status, String code, String message) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", code);
            error.put("message", message);
            error.put("target", null);
            error.put("innerError", null);
            return json(status, Collections.singletonMap("error", error));
        }

        /** An OAuth 2.0 error: {"error","error_description"}. */
        static Response oauthError(int status, String error, String description) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error", error);
            body.put("error_description", description);
            return json(status, body).header("Cache-Control", "no-store");
        }
    }

    /** Matches requests to handlers by method and path pattern; literal segments win over {params}. */
    static final class Router implements HttpHandler {
        private static final class Route {
            final String method;
            final String[] segments;
            final Handler handler;
            final int literals;

            Route(String method, String pattern, Handler handler) {
                this.method = method;
                this.segments = split(pattern);
                this.handler = handler;
                int count = 0;
                for (String s : segments) {
                    if (!s.startsWith("{")) {
                        count++;
                    }
                }
                this.literals = count;
            }

            boolean matches(String[] path, Map<String, String> params) {
                if (path.length != segments.length) {
                    return false;
                }
                for (int i = 0; i < path.length; i++) {
                    String s = segments[i];
                    if (s.startsWith("{") && s.endsWith("}")) {
                        params.put(s.substring(1, s.length() - 1), path[i]);
                    } else if (!s.equals(path[i])) {
                        return false;
                    }
                }
                return true;
            }
        }

        private final List<Route> routes = new ArrayList<>();
        private final List<String> log = Collections.synchronizedList(new ArrayList<>());
        /** Asked before a matched route's handler; a response it gives answers the call instead (Preconditions' step-ups). */
        volatile Handler before = request -> null;

        /** Adds a route, e.g. add("GET", "/account-details-bff/{accountId}", handler). */
        synchronized void add(String method, String pattern, Handler handler) {
            routes.add(new Route(method, pattern, handler));
        }

        List<String> log() {
            synchronized (log) {
                return new ArrayList<>(log);
            }
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Response response;
            String path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            try {
                byte[] body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
                Request request = new Request(exchange.getRequestMethod(), decode(path.replace("+", "%2B")), rawQuery,
                    exchange.getRequestHeaders(), body);
                response = dispatch(request);
            } catch (Failure failure) {
                response = failure.response;
            } catch (Exception e) {
                response = Response.bffError(500, "INTERNAL_ERROR", String.valueOf(e));
            }
            log.add(exchange.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery)
                + " -> " + response.status);
            for (Map.Entry<String, List<String>> e : response.headers.entrySet()) {
                exchange.getResponseHeaders().put(e.getKey(), e.getValue());
            }
            boolean noBody = response.body.length == 0 || response.status == 204 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(response.body);
                }
            }
            exchange.close();
        }

        private Response dispatch(Request request) throws Exception {
            String[] path = split(request.path);
            Route best = null;
            Map<String, String> bestParams = null;
            boolean pathKnown = false;
            List<Route> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(routes);
            }
            for (Route route : snapshot) {
                Map<String, String> params = new LinkedHashMap<>();
                if (route.matches(path, params)) {
                    pathKnown = true;
                    if (route.method.equals(request.method) && (best == null || route.literals > best.literals)) {
                        best = route;
                        bestParams = params;
                    }
                }
            }
            if (best == null) {
                return pathKnown
                    ? Response.bffError(405, "METHOD_NOT_ALLOWED", request.method + " is not allowed on " + request.path)
                    : Response.bffError(404, "NOT_FOUND", "No resource at " + request.path);
            }
            request.pathParams.putAll(bestParams);
            Response early = before.handle(request);
            return early != null ? early : best.handler.handle(request);
        }

        private static String[] split(String path) {
            List<String> parts = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    parts.add(s);
                }
            }
            return parts.toArray(new String[0]);
        }
    }

    static Map<String, String> parseUrlEncoded(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(decode(key), decode(value));
        }
        return out;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
