// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
// Events are kept in memory (dispatchedEvents) so that tests can see what the app reported.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Object> configuration = Collections.synchronizedMap(new HashMap<>());
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    /** Registers nothing and reports success at once. */
    public static void registerExtensions(List<? extends Class<? extends Extension>> extensions, AdobeCallback<?> completion) {
        if (completion != null) {
            completion.call(null);
        }
    }

    public static void configureWithAppID(String appId) {
        configuration.put("appId", appId);
    }

    /** updateConfiguration. */
    public static void g(Map<String, ?> config) {
        configuration.putAll(config);
    }

    public static void dispatchEvent(Event event) {
        events.add(event);
    }

    /** The events dispatched so far, oldest first. */
    public static List<Event> dispatchedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
