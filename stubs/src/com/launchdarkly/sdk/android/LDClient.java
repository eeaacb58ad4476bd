// Stand-in for the LaunchDarkly Android SDK's LDClient (the SDK is not served by any registry).
// Instead of LaunchDarkly's service it reads the flag values, as one JSON object {"flag-key": value},
// from GET <bank.server>/launchdarkly/flags on the stand-in server (system property "bank.server");
// without that setting every flag keeps its default. identify() reads them again for the new
// context and tells the all-flags listeners which keys changed.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LDClient implements Closeable {
    private final Map<String, LDValue> flags = new HashMap<>();
    private final List<LDAllFlagsListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean initialized;
    private volatile LDContext context;

    private LDClient(LDContext context) {
        this.context = context;
    }

    /**
     * Starts the client and loads the flags in the background; waits up to startWaitSeconds for them, and
     * in any case for the first load (10 s at most): the SDK answers at once from the flags it cached on the
     * device, which the stand-in has not, and the app reads some flags only once (the sign-in's, when built).
     */
    public static LDClient init(Application application, LDConfig config, LDContext context, int startWaitSeconds) {
        LDClient client = new LDClient(context);
        Thread loader = new Thread(client::refresh, "ld-standin");
        loader.setDaemon(true);
        loader.start();
        try {
            loader.join(Math.max(startWaitSeconds, 10) * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return client;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public LDValue jsonValueVariation(String flagKey, LDValue defaultValue) {
        synchronized (flags) {
            LDValue value = flags.get(flagKey);
            return value == null || value.isNull() ? defaultValue : value;
        }
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        LDValue value = jsonValueVariation(flagKey, LDValue.of(defaultValue));
        return value.getType() == com.launchdarkly.sdk.LDValueType.BOOLEAN ? value.booleanValue() : defaultValue;
    }

    public String stringVariation(String flagKey, String defaultValue) {
        LDValue value = jsonValueVariation(flagKey, LDValue.of(defaultValue));
        return value.isString() ? value.stringValue() : defaultValue;
    }

    public void identify(LDContext newContext) {
        context = newContext;
        Thread loader = new Thread(this::refresh, "ld-standin");
        loader.setDaemon(true);
        loader.start();
    }

    public void registerAllFlagsListener(LDAllFlagsListener listener) {
        listeners.add(listener);
    }

    public void unregisterAllFlagsListener(LDAllFlagsListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void close() {
        listeners.clear();
    }

    private void refresh() {
        String server = System.getProperty("bank.server");
        List<String> changed = new ArrayList<>();
        if (server != null) {
            try {
                String key = context == null ? "" : context.getKey();
                URL url = new URL(server.replaceAll("/+$", "") + "/launchdarkly/flags?context="
                        + java.net.URLEncoder.encode(key == null ? "" : key, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (connection.getResponseCode() == 200) {
                    LDValue all = LDValue.parse(read(connection.getInputStream()));
                    synchronized (flags) {
                        for (String flagKey : all.keys()) {
                            LDValue value = all.get(flagKey);
                            if (!value.equals(flags.get(flagKey))) {
                                changed.add(flagKey);
                            }
                            flags.put(flagKey, value);
                        }
                    }
                }
                connection.disconnect();
            } catch (Exception ignored) {
                // Unreachable server: the flags keep their previous (or default) values.
            }
        }
        initialized = true;
        if (!changed.isEmpty()) {
            for (LDAllFlagsListener listener : listeners) {
                listener.onChange(changed);
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
