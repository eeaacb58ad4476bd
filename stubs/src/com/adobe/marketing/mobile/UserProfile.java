// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
// The profile attributes are kept in memory, so what the app writes it reads back in the same run.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserProfile {
    private static final Map<String, Object> attributes = new HashMap<>();

    private UserProfile() {
    }

    public static synchronized void updateUserAttributes(Map<String, ?> values) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                attributes.remove(entry.getKey());
            } else {
                attributes.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static void getUserAttributes(List<String> keys, AdobeCallback<Map<String, Object>> callback) {
        Map<String, Object> result = new HashMap<>();
        synchronized (UserProfile.class) {
            for (String key : keys) {
                if (attributes.containsKey(key)) {
                    result.put(key, attributes.get(key));
                }
            }
        }
        callback.call(result);
    }
}
