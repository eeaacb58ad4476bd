// Stand-in for the Adobe Experience Platform mobile SDK's Target, which no registry serves. The marketing
// service can't be had: each requested location's content comes from the marketing-content area of the
// stand-in bank server that the system property bank.server names (GET /marketing/content/{location},
// with the customer id that the app synced through Identity), on a thread of its own as the SDK answers.
// The callback gets the content as JSON text and the response data (e.g. responseTokens); a failed
// request gets an AdobeError.
package com.adobe.marketing.mobile;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import target.AlertBannerLambda;
import target.MboxRequest;
import target.TargetParameters;

public final class Target {
    private static final ExecutorService REQUESTS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "target-requests");
        t.setDaemon(true);
        return t;
    });

    private Target() {
    }

    public static void retrieveLocationContent(List<MboxRequest> requests, TargetParameters parameters) {
        String customer = Identity.identifiers.get("ecifidsync");
        for (MboxRequest request : requests) {
            AlertBannerLambda callback = request.getCallback();
            if (callback != null) {
                REQUESTS.execute(() -> fetch(request.getMboxName(), customer, callback));
            }
        }
    }

    private static void fetch(String location, String customer, AlertBannerLambda callback) {
        String content;
        Map<String, Map<String, String>> data;
        try {
            String url = System.getProperty("bank.server") + "/marketing/content/"
                + URLEncoder.encode(location, "UTF-8")
                + (customer == null ? "" : "?ecifId=" + URLEncoder.encode(customer, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            JsonObject body;
            try {
                if (connection.getResponseCode() != 200) {
                    callback.fail(AdobeError.UNEXPECTED_ERROR);
                    return;
                }
                try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    body = new Gson().fromJson(in, JsonObject.class);
                }
            } finally {
                connection.disconnect();
            }
            JsonElement text = body.get("content");
            content = text == null || text.isJsonNull() ? null : text.getAsString();
            data = new Gson().fromJson(body.get("data"), new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        } catch (Exception e) {
            callback.fail(AdobeError.UNEXPECTED_ERROR);
            return;
        }
        callback.call(content, data == null ? null : new HashMap<String, Object>(data));
    }

    public static void executeRawRequest(Map<String, ?> request, AdobeCallback<Map<String, Object>> callback) {
        if (callback != null) {
            callback.call(new HashMap<>());
        }
    }
}
