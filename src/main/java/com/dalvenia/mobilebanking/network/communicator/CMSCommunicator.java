/*
 * Sends requests to the CMS root path from the Environment and returns the response body stream.
 * The HTTP client and in-memory cookie store are created lazily in static fields shared by every
 * CMSCommunicator, apart from the other communicators' statics. executeHttp appends the path to
 * the root URL and runs the request through the base class's executeRequest, which calls
 * getHttpClient. A 4xx or 5xx status becomes an Exception carrying the status line.
 */
package com.dalvenia.mobilebanking.network.communicator;

import com.dalvenia.mobilebanking.Environment;

import java.io.InputStream;
import java.net.CookieStore;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;

public class CMSCommunicator extends AbstractCommunicator {

    protected static HttpClient mHttpClient = null;
    protected static InMemoryCookieStore mCookie = null;

    @Override
    protected InputStream executeHttp(String path, Object requestObject, HttpRequestBase request) throws Exception {
        InputStream stream = null;
        try {
            Environment environment = Environment.getInstance();
            String URL = environment.getCMSRootPath();
            URL += path;
            request.setURI(new URI(URL));
            HttpResponse response = executeRequest(request);
            StatusLine statusLine = response.getStatusLine();
            // Integer division maps 404 to 4 and 503 to 5, so any status of 400 or more throws,
            // while 2xx and 3xx fall through to reading the body.
            if (statusLine.getStatusCode() / 100 >= 4) {
                String errorCode = statusLine.toString();
                throw new Exception(errorCode);
            }

            stream = response.getEntity().getContent();
        } catch (ConnectTimeoutException ex) {
            // A connect timeout yields a null stream.
        } catch (Exception httpEx) {
            throw httpEx;
        }

        return stream;
    }

    @Override
    protected CookieStore getHttpCookieStore() {
        if (mCookie == null) {
            mCookie = new InMemoryCookieStore();

        }
        return mCookie;
    }

    @Override
    protected HttpClient getHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = getDefaultHttpClient();
        }
        return mHttpClient;
    }

}
