package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The headless CMS: text overrides (GET /content/strings, answered with an ETag; a request whose
 * If-None-Match names the current ETag gets 304 Not Modified) and feature callouts (GET
 * /content/feature-callout). Both start empty and are set with POST /standin/content/strings
 * {"key": {"value": {"en": "...", "es": "..."}, "type": "text"}, ...} (each change gives a new ETag)
 * and POST /standin/content/feature-callout [{name, header, multimediaType, multimediaFile,
 * description, sequence}, ...].
 */
final class Content {
    private final Map<String, JsonElement> strings = new LinkedHashMap<>();
    private final List<JsonElement> callouts = new ArrayList<>();
    private int version = 1;

    static void register(StandInServer server) {
        Content c = new Content();
        Http.Router r = server.router;
        r.add("GET", "/content/strings", c::strings);
        r.add("GET", "/content/feature-callout", c::callouts);
        r.add("POST", "/standin/content/strings", c::setStrings);
        r.add("POST", "/standin/content/feature-callout", c::setCallouts);
    }

    private String etag() {
        return "\"strings-" + version + "\"";
    }

    private synchronized Http.Response strings(Http.Request request) {
        if (etag().equals(request.header("If-None-Match"))) {
            return Http.Response.empty(304).header("ETag", etag());
        }
        return Http.Response.json(200, strings).header("ETag", etag());
    }

    private synchronized Http.Response callouts(Http.Request request) {
        return Http.Response.json(200, callouts);
    }

    private synchronized Http.Response setStrings(Http.Request request) {
        JsonObject body = request.json();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            strings.put(entry.getKey(), entry.getValue());
        }
        version++;
        return Http.Response.json(200, Map.of("etag", etag()));
    }

    private synchronized Http.Response setCallouts(Http.Request request) {
        callouts.clear();
        for (JsonElement callout : Http.GSON.fromJson(request.bodyText(), com.google.gson.JsonArray.class)) {
            callouts.add(callout);
        }
        return Http.Response.json(200, Map.of("callouts", callouts.size()));
    }
}
