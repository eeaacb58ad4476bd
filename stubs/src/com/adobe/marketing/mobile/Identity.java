// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
package com.adobe.marketing.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Identity {
    /** The synced customer ids, which Target's requests carry. */
    static final Map<String, String> identifiers = Collections.synchronizedMap(new HashMap<>());

    private Identity() {
    }

    public static void syncIdentifiers(Map<String, String> ids, VisitorID.AuthenticationState state) {
        identifiers.putAll(ids);
    }

    /** getExperienceCloudId: there is no Experience Cloud id here, so the callback gets null. */
    public static void a(AdobeCallback<String> callback) {
        callback.call(null);
    }
}
