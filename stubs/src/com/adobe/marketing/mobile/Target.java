// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
// There is no decisioning service, so each request gets no content.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import target.MboxRequest;
import target.TargetParameters;

public final class Target {
    private Target() {
    }

    public static void retrieveLocationContent(List<MboxRequest> requests, TargetParameters parameters) {
        for (MboxRequest request : requests) {
            if (request.getCallback() != null) {
                request.getCallback().call(null, null);
            }
        }
    }

    public static void executeRawRequest(Map<String, ?> request, AdobeCallback<Map<String, Object>> callback) {
        if (callback != null) {
            callback.call(new HashMap<>());
        }
    }
}
