/*
 * Sends WebTrends tracking hits as HTTP GETs to the DCS root path from the Environment and
 * discards the response. executeHttpGet fills the WebTrendsRequest with the cached device statics
 * and the connection type. The base class then turns the request object's getters into URL query
 * parameters, so the request object must be a WebTrendsRequest. The client and cookie store are
 * created lazily in static fields shared by every instance of this class, apart from the other
 * communicators' statics.
 */
package com.dalvenia.mobilebanking.network.communicator;

import android.net.ConnectivityManager;

import com.dalvenia.mobilebanking.Environment;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.requestresponse.WebTrendsRequest;

import java.io.InputStream;
import java.net.CookieStore;
import java.net.URI;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

public class WebTrendsCommunicator extends AbstractCommunicator {

    protected static HttpClient mHttpClient = null;
    protected static InMemoryCookieStore mCookie = null;
    

    
    @Override
    public InputStream executeHttpGet(String path, Object requestObject) throws Exception {
        ((WebTrendsRequest)requestObject).setDcsip(DEVICE_IP_ADDRESS);
        ((WebTrendsRequest)requestObject).setWTa_nm(DalveNiaApplication.getContext().getString(DalveNiaApplication.getContext().getApplicationInfo().labelRes));
        ((WebTrendsRequest)requestObject).setWThdrXPlatform(DEVICE_PLATFORM);
        ((WebTrendsRequest)requestObject).setWThdrXPlatformVersion(DEVICE_PLATFORM_VERSION);
        ((WebTrendsRequest)requestObject).setWThdrXClientVersion(DEVICE_CLIENT_VERSION);
        ((WebTrendsRequest)requestObject).setWThdrXCarrier(DEVICE_CARRIER);
        ((WebTrendsRequest)requestObject).setWThdrXManufacturer(DEVICE_MANUFACTURER);
        ((WebTrendsRequest)requestObject).setWThdrXModel(DEVICE_MODEL);
        ((WebTrendsRequest)requestObject).setWTa_cat("CLIENT");
        ((WebTrendsRequest)requestObject).setWTct(getConnectionType() == ConnectivityManager.TYPE_WIFI ? "WiFi" : "Cellular");
        
        return super.executeHttpGet(path, requestObject);
    }

    @Override
    protected InputStream executeHttp(String path, Object requestObject, HttpRequestBase request) throws Exception {
        Environment environment = Environment.getInstance();
        String URL = environment.getDCSRootPath();
        URL += path;
       
        request.setURI(new URI(URL)); 
        // The status code is not checked, so an error response does not throw; only failures
        // raised by executeRequest propagate.
        executeRequest(request); // the response from dcs is not used
        return null;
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
