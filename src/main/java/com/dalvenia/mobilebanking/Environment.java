package com.dalvenia.mobilebanking;

import android.util.Log;

import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.util.ErrorUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the environment settings loaded from the Environment.json asset.
 */
public class Environment {

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static Environment instance;

    public String SERVICES_HOST;
    public int SERVICES_PORT;
    public boolean SERVICES_USE_SSL;
    public URL SERVICES_URL;

    public String UPDATES_HOST;
    public int UPDATES_PORT;
    public boolean UPDATES_USE_SSL;
    public URL UPDATES_URL;

    public String DCS_HOST;
    public int DCS_PORT;
    public boolean DCS_USE_SSL;
    public String DCS_ID;
    public URL DCS_URL;

    public String EXPLORE_VERSION;
    public boolean ALLOW_SCREENSHOTS;

    public String GCMSenderId;

    public String facebookAccount;
    public String twitterAccount;

    /**
     * Retrieves the singleton instance of Environment.
     */
    public static Environment getInstance() {
        // Creation reads assets through DalveNiaApplication.getContext(), so the first call must
        // come after Application.onCreate has set that context.
        if (instance == null) {
            instance = new Environment();
        }
        return instance;
    }

    private Environment() {
        init();
    }

    /**
     * loads the Environment.json asset and sets all
     * of the values specified in it.
     */
    private void init() {
        try {
            InputStream is = DalveNiaApplication.getContext().getAssets().open("Environment.json");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");

            JSONObject environment = new JSONObject(json);

            // Every key below is required. A missing key throws JSONException, and every field
            // after it keeps its default (null, 0 or false).
            SERVICES_URL = new URL(bankServer(environment.getString("serviceUrl")));
            SERVICES_HOST = SERVICES_URL.getHost();
            SERVICES_PORT = getPort(SERVICES_URL);
            SERVICES_USE_SSL = isSecureUrl(SERVICES_URL);

            UPDATES_URL = new URL(bankServer(environment.getString("contentUrl")));
            UPDATES_HOST = UPDATES_URL.getHost();
            UPDATES_PORT = getPort(UPDATES_URL);
            UPDATES_USE_SSL = isSecureUrl(UPDATES_URL);

            DCS_URL = new URL(bankServer(environment.getString("DCSUrl")));
            DCS_HOST = DCS_URL.getHost();
            DCS_PORT = getPort(DCS_URL);
            DCS_USE_SSL = isSecureUrl(DCS_URL);
            DCS_ID = environment.getString("DCS_ID");

            EXPLORE_VERSION = environment.getString("EXPLORE_VERSION");

            // Screenshots are allowed only when the JSON enables them and the service URL is not
            // exactly this string. A trailing slash or different case would not match.
            ALLOW_SCREENSHOTS = environment.getBoolean("allowScreenshots") && !SERVICES_URL.toString().equals("https://services.bank.example");

            GCMSenderId = environment.getString("GCMSenderId");

            facebookAccount = environment.getString("facebookAccount");
            twitterAccount = environment.getString("twitterAccount");
        } catch (IOException ex) {
            // The instance is still created and cached after a failure, so the unset fields stay
            // unset and loading is never retried.
            Log.e("DalveNia", "Error Loading Resource information: " + ex.getMessage());

            // report the error
            NetworkCommunicatorException e = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
            e.setOriginalException(ex);
            ErrorUtil.handleException(e);
        } catch (JSONException ex) {
            Log.e("DalveNia", "Error parsing environment json: " + ex.getMessage());

            // report the error
            NetworkCommunicatorException e = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
            e.setOriginalException(ex);
            ErrorUtil.handleException(e);
        }
    }

    /**
     * With the system property bank.server set (the stand-in server of stubs/server, e.g.
     * http://127.0.0.1:8080), a host named in Environment.json is that server: its scheme, host and
     * port replace the URL's. Unset, the URL stays as given.
     */
    private static String bankServer(String url) {
        String server = System.getProperty("bank.server");
        if (server == null) {
            return url;
        }
        try {
            URL base = new URL(server);
            return new URL(base.getProtocol(), base.getHost(), base.getPort(), new URL(url).getFile()).toString();
        } catch (java.net.MalformedURLException e) {
            return url;
        }
    }

    /**
     * Returns the port of the specified URL.
     *
     * @param url the URL to interrogate
     * @returns the port of the URL
     */
    private int getPort(URL url) {
        // When the URL names no port, getPort() returns -1, so the protocol default is used
        // instead: 443 for https, 80 for http.
        int port = url.getDefaultPort();

        if (url.getPort() > 0) {
            port = url.getPort();
        }

        return port;
    }

    /**
     * Returns whether the specified URL uses SSL.
     *
     * @param url the URL to interrogate
     * @returns true if the URL uses TLS
     */
    private boolean isSecureUrl(URL url) {
        // Compared case-insensitively, so HTTPS also counts as secure.
        return url.getProtocol().equalsIgnoreCase("https");
    }

    /**
     * returns the url root of all services.
     */
    public String getServiceRootPath() {
        return (SERVICES_USE_SSL ? "https://" : "http://") + SERVICES_HOST + ":" + SERVICES_PORT + "/"
                + AppConstants.SERVICES_CONTEXT_PATH + "/";
    }

    /**
     * returns the url root of cms services.
     */
    public String getCMSRootPath() {
        return (UPDATES_USE_SSL ? "https://" : "http://") + UPDATES_HOST + ":" + UPDATES_PORT + "/"
                + AppConstants.UPDATES_CONTEXT_PATH + "/";
    }

    /**
     * returns the url root of DCS services.
     */
    public String getDCSRootPath() {
        return (DCS_USE_SSL ? "https://" : "http://") + DCS_HOST + ":" + DCS_PORT + "/" + DCS_ID + "/";
    }
}
