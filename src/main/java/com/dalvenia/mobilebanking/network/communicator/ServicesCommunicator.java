package com.dalvenia.mobilebanking.network.communicator;

import com.dalvenia.mobilebanking.Environment;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.Status;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.util.RSAFingerprintUtil;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.CookieStore;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Sends service requests with the device headers and parses JSON into CesResponse types. Error
 * statuses are turned into NetworkCommunicatorException.
 */
public class ServicesCommunicator extends AbstractCommunicator implements Serializable {
    private static final long serialVersionUID = 2228005159240627236L;

    /**
     * These are shared by all instances. clearCookies drops both, so the next request builds a
     * fresh client with an empty store.
     */
    protected static HttpClient mHttpClient = null;
	protected static InMemoryCookieStore mCookie = null;
	
	/**
	 * Holds the last response of this instance, so an instance handles one request at a time.
	 */
	HttpResponse httpResponse;
	
	/**
	 * Executes an HTTP get.
	 * @param path				The URI to append to the end of the domain for the url
	 * @param requestObject		Any object holding the parameters to be appended on the URL
	 * @param clazz				The class to be used as the return type for this method.
	 * @return The Object which was parsed from the input stream.
	 * @throws Exception
	 */
	public <T extends CesResponse> T  executeHttpGet(String path, Object requestObject, Class<T>clazz) throws Exception {
		InputStream is = executeHttpGet(path, requestObject);
        return getResponseObject(is, clazz);
	}

	/**
	 * Executes an HTTP post.
	 * @param path				The URI to append to the end of the domain for the url
	 * @param requestObject		Any object holding the parameters to post down to the
	 * 							server in the body of the request.
	 * @param clazz				The class to be used as the return type for this method. 
	 * @return The Object which was parsed from the input stream.
	 * @throws Exception
	 */
	public <T extends CesResponse> T  executeHttpPost(String path, Object requestObject, Class<T> clazz) throws Exception {
		InputStream is = executeHttpPost(path, requestObject);
		return getResponseObject(is, clazz);
	}
	
    /**
     * Executes an HTTP put.
     * @param path              The URI to append to the end of the domain for the url
     * @param requestObject     Any object holding the parameters to post down to the
     *                          server in the body of the request.
     * @param clazz             The class to be used as the return type for this method. 
     * @return The Object which was parsed from the input stream.
     * @throws Exception
     */
    public <T extends CesResponse> T executeHttpPut(String path, Object requestObject, Class<T> clazz) throws Exception {
        InputStream is = executeHttpPut(path, requestObject);
        return getResponseObject(is, clazz);
    }
    
    /**
     * Executes an HTTP Delete.
     * @param path              The URI to append to the end of the domain for the url
     * @param requestObject     Any object holding the parameters to be appended on the URL.
     * @param clazz             The class to be used as the return type for this method. 
     * @return The Object which was parsed from the input stream.
     * @throws Exception
     */
    public <T extends CesResponse> T executeHttpDelete(String path, Object requestObject, Class<T> clazz) throws Exception {
        InputStream is = executeHttpDelete(path, requestObject);
        return getResponseObject(is, clazz);
    }
    
    /**
     * Executes an HTTP Multipart Put, used for uploading files to the server.  It does not try to JSON the body object, because the body will be binary.
     * @param path                  The URI to append to the end of the domain for the url
     * @param multipartBody         An HttpEntity holding the multipart form data.
     * @param clazz                 The class to be used as the return type for this method.  
     * @return The Object which was parsed from the input stream.
     * @throws Exception
     */
    public <T extends CesResponse> T executeHttpPutMultipart(String path, HttpEntity multipartBody, Class<T> clazz) throws Exception {
        InputStream is = executeHttpPutMultipart(path, multipartBody);
        return getResponseObject(is, clazz);
    }

	/* (non-Javadoc)
	 * This executes an HTTP request to the domain set in the Environment
	 * @see com.dalvenia.mobilebanking.network.communicator.AbstractCommunicator#executeHttp(java.lang.String, java.lang.Object, org.apache.http.client.methods.HttpRequestBase)
	 */
	@Override
	protected InputStream executeHttp(String path, Object requestObject, HttpRequestBase request) throws Exception {
        //Set the shared headers for all requests.
        request.setHeader("X-Device-UID", DEVICE_UID);
        // The fingerprint header is sent only when a fingerprint is available.
        String fingerprint = RSAFingerprintUtil.getFingerprint();
        if (fingerprint != null) {
            request.setHeader("X-Device-Fingerprint", fingerprint);
        }
        request.setHeader("X-Platform", DEVICE_PLATFORM);
        request.setHeader("X-Platform-Version", DEVICE_PLATFORM_VERSION);
        request.setHeader("X-Client-Version", DEVICE_CLIENT_VERSION);

        request.setHeader("X-Carrier", DEVICE_CARRIER);
        request.setHeader("X-Model", DEVICE_MODEL);
        request.setHeader("X-Manufacturer", DEVICE_MANUFACTURER);
        request.setHeader("X-Device-Name", DEVICE_NAME);
        HttpEntity entity = request instanceof HttpEntityEnclosingRequest ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
        if (entity != null && entity.getContentType() != null && entity.getContentType().getValue() != null
                && entity.getContentType().getValue().startsWith("multipart/")) {
            request.setHeader(entity.getContentType());
        } else {
            request.setHeader("Content-Type", "application/json; charset=utf-8");
        }
				
		Environment environment = Environment.getInstance();
		String URL = environment.getServiceRootPath();
		URL += path;
		request.setURI(new URI(URL));
		
		httpResponse = executeRequest(request);

		// Runs before the body is returned, so an error status arrives as an exception, not as a
		// stream.
		checkResponseForExceptions(path, request, httpResponse);

		return httpResponse.getEntity().getContent();
	}
	
	protected <T extends CesResponse> T getResponseObject(InputStream is, Class<T> clazz) throws IOException, NetworkCommunicatorException, InstantiationException,
			IllegalAccessException {
		CesResponse returnClass = null;
		// A null clazz returns null without reading the stream.
		if (clazz == null) {
			return null;
		} else {
		    JsonReader reader;
		    reader = new JsonReader(new InputStreamReader(is));
		    try {
		        returnClass = GSON.fromJson(reader, clazz);
		    } catch (JsonParseException e) {
		        // The unknown type is recognised only by the Gson message naming
		        // PendingActionType, so this depends on that message text.
		        if (e.getMessage() != null && e.getMessage().contains("com.dalvenia.mobilebanking.model.PendingActionType")) {
		            // If there is a new pending action type that this app doesn't know, the json will fail with an unrecognized pending action
		            // type enum.  This is wrapped in its own exception for handling by the caller.
		            NetworkCommunicatorException networkEx = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.CONNECTION);
                    networkEx.setOriginalException(e);
                    // The code reads "UNRECOGNIZED_PENDING_ACTION: " followed by the Gson message.
                    networkEx.setStatusCode("UNRECOGNIZED_PENDING_ACTION: " + e.getMessage());
                    throw networkEx;
		        } else {
		            throw e;
		        }
		    } finally {
		        // Closing the reader also closes the response stream, on success or failure.
		        reader.close();
		    }
			
		    // Gson returns null for an empty body or a JSON null. A new instance is used instead,
		    // so clazz needs a public no-argument constructor.
		    return (T) (returnClass != null ? returnClass : clazz.newInstance());
		}
	}

	private void checkResponseForExceptions(String path, HttpRequestBase request, HttpResponse httpResponse)
			throws NetworkCommunicatorException {
		StatusLine statusLine = httpResponse.getStatusLine();
		
		// Any 4xx or 5xx status is an error except 428, which is parsed like a normal response.
		if (statusLine.getStatusCode() / 100 >= 4 && statusLine.getStatusCode() != 428) {
		    NetworkCommunicatorException returnCse = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.SERVICES_EXCEPTION);
		    String errorCode = statusLine.toString();
		    try {
		        CesResponse c = getResponseObject(httpResponse.getEntity().getContent(), CesResponse.class);
		        // An ACCOUNT_DISABLED status logs out before the exception is thrown.
		        if (Status.ACCOUNT_DISABLED.toString().equalsIgnoreCase(c.getStatus())) {
		            DalveNiaApplication.logout();
		        }
		        
		        returnCse.setStatus(c.getStatus());
		        returnCse.setStatusCode(c.getStatusCode());
		        returnCse.setStatusReason(c.getStatusReason());
		    } catch (Exception ex) {
		        // If the body can't be parsed, the code falls back to the status line, for example
		        // "HTTP/1.1 500 Internal Server Error".
		        returnCse.setStatusCode(errorCode);
		    }
		    returnCse.setHttpMethod(request.getMethod());
		    returnCse.setPath(path);
		    returnCse.setHttpCode(statusLine.getStatusCode());
		    throw returnCse;
		}
	}

	/**
	 * This only clears this class's fields. The CMS and WebTrends stores are separate fields and
	 * stay as they are.
	 */
	public static void clearCookies() {
		mCookie = null;
		mHttpClient = null;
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
