package com.dalvenia.mobilebanking.network.communicator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.manager.DeviceNicknameManager;
import com.dalvenia.mobilebanking.util.DateSerializer;
import com.dalvenia.mobilebanking.util.DeviceUuidFactory;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.RootUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.apache.OkApacheClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Base for the communicators. It builds GET, POST, PUT and DELETE requests, and each subclass
 * supplies the root URL, the client and the cookie store. The device fields below are static on
 * this class, so all subclasses and instances share one set.
 */
public abstract class AbstractCommunicator {
	/**
	 * Each device field is filled once, the first time initializeStatics finds it null. A field
	 * that comes out null is looked up again on the next call.
	 */
	protected static Gson GSON;
	protected static String DEVICE_UID;
	protected static String DEVICE_CLIENT_VERSION;
	protected static String DEVICE_PLATFORM;
	protected static String DEVICE_PLATFORM_VERSION;
	protected static String DEVICE_CARRIER;
	protected static String DEVICE_MODEL;
	protected static String DEVICE_MANUFACTURER;
	protected static String DEVICE_NAME;
    protected static String DEVICE_IP_ADDRESS;
	
	/**
	 * Creates a new AbstractCommunicator and initializes the static elements.
	 */
	public AbstractCommunicator() {
		// initializeStatics also runs at the start of every execute method. Repeated calls only do
		// work for fields that are still null.
		initializeStatics();
	}
	
	
	/**
	 * Executes an HTTP get.
	 * @param path				The URI to append to the end of the domain for the url
	 * @param requestObject		Any object holding the parameters to be appended on the URL
	 * @return An input stream that was the result of the http request.
	 * @throws Exception
	 */
	public InputStream executeHttpGet(String path, Object requestObject) throws Exception {
	    initializeStatics();
        //Create a new http get call
	    HttpGet request = new HttpGet();
		//Encode any parameters which might have a request and place them onto the URL for a get call.
	    return executeHttp(addParametersToUrl(requestObject, path), requestObject, request);
	}
	
	/**
	 * Executes an HTTP post.
	 * @param path				The URI to append to the end of the domain for the url
	 * @param requestObject		Any object holding the parameters to post down to the
	 * 							server in the body of the request.
	 * @return An input stream that was the result of the http request.
	 * @throws Exception
	 */
	public InputStream executeHttpPost(String path, Object requestObject) throws Exception {
	    initializeStatics();
	    
	    //Create a http post.
		HttpPost request = new HttpPost();
		//Encode the data in json format and place into the body.
		StringEntity se = new StringEntity(getGSON().toJson(requestObject), "UTF8");
		se.setContentEncoding("UTF-8");
		se.setContentType("application/json");
		request.setEntity(se);
		
        return executeHttp(path, requestObject, request);
	}
	
    /**
     * Executes an HTTP put.
     * @param path              The URI to append to the end of the domain for the url
     * @param requestObject     Any object holding the parameters to post down to the
     *                          server in the body of the request.
     * @return An input stream that was the result of the http request.
     * @throws Exception
     */
    public InputStream executeHttpPut(String path, Object requestObject) throws Exception {
        initializeStatics();
        
        //Create a http put.
        HttpPut request = new HttpPut();
        //Encode the data in json format and place into the body.
        StringEntity se = new StringEntity(getGSON().toJson(requestObject), "UTF-8");
        se.setContentEncoding("UTF-8");
        se.setContentType("application/json");
        
        request.setEntity(se);
        
        return executeHttp(path, requestObject, request);
    }
    
    /**
     * Executes an HTTP delete.
     * @param path              The URI to append to the end of the domain for the url
     * @param requestObject     Any object holding the parameters to be put onto the url.
     * @return An input stream that was the result of the http request.
     * @throws Exception
     */
    public InputStream executeHttpDelete(String path, Object requestObject) throws Exception {
        initializeStatics();
        
        //Create a new http delete call
        HttpDelete request = new HttpDelete();
        //Encode any parameters which might have a request and place them onto the URL.
        return executeHttp(addParametersToUrl(requestObject, path), requestObject, request);
    }
    
    /**
     * Executes an HTTP Multipart Put, used for uploading files to the server.  It does not try to JSON the body object, because the body will be binary.
     * @param path                  The URI to append to the end of the domain for the url
     * @param multipartBody         An HttpEntity holding the multipart form data.
     * @return An input stream that was the result of the http request.
     * @throws Exception
     */
    public InputStream executeHttpPutMultipart(String path, HttpEntity multipartBody) throws Exception {
        initializeStatics();
        
        //Create a http put.
        HttpPut request = new HttpPut();
        request.setEntity(multipartBody);
        
        // There is no request object because the entity is already built. Nothing is turned into
        // JSON here.
        return executeHttp(path, null, request);
    }
    
	
	/**
	 * This executes an HTTP request to the domain set in the Environment 
	 * @param path	The path for the request
	 * @param requestObject	The request object to be used
	 * @param request	The HTTPRequestBase which is being excuted
	 * @return An Input stream that was the results from the http request.
	 * @throws Exception
	 */
	abstract protected InputStream executeHttp(String path, Object requestObject, HttpRequestBase request) throws Exception;


    protected void initializeStatics() {
        // Creates the shared GSON before anything below can need it.
        getGSON();

        //For a unique per-device identifier use the device uuid.
        if (DEVICE_UID == null) {
            DEVICE_UID = new DeviceUuidFactory(DalveNiaApplication.getContext()).getDeviceUuid().toString();
        }

        //For a client version get this application's package version name.
        if (DEVICE_CLIENT_VERSION == null) {
            String thisAppVersion = null;
            try {
                thisAppVersion = DalveNiaApplication.getContext().getPackageManager().getPackageInfo(
                        DalveNiaApplication.getContext().getPackageName(), 0).versionName;

            } catch (Exception e) {
                // On failure the error is shown and DEVICE_CLIENT_VERSION stays null, so the
                // lookup is tried again on the next call.
                ErrorUtil.showMessageForError(e);
            }
            DEVICE_CLIENT_VERSION = thisAppVersion;
        }

        //Set the device platform to Android, and if the device is rooted,
        // set the platform to "Android+"
        if (DEVICE_PLATFORM == null) {
            // The root check runs only once per process, and its result is kept in
            // DEVICE_PLATFORM.
            DEVICE_PLATFORM = "Android";
            if (RootUtil.isRooted()) {
                DEVICE_PLATFORM = "Android+";
            }
        }

        //Get the platform manufacturer from the build info in android.
        if (DEVICE_MANUFACTURER == null) {
            DEVICE_MANUFACTURER = Build.MANUFACTURER;
        }

        //Get the platform model from the build info in android.
        if (DEVICE_MODEL == null) {
            DEVICE_MODEL = Build.MODEL;
        }

        //Get the platform version from the build info in android.
        if (DEVICE_PLATFORM_VERSION == null) {
            // This is the API level number, for example "19", not the release name.
            DEVICE_PLATFORM_VERSION = Integer.toString(Build.VERSION.SDK_INT);
        }

        //Lets try to get the carrier information.
        if (DEVICE_CARRIER == null) {
            TelephonyManager manager = (TelephonyManager) DalveNiaApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            DEVICE_CARRIER = manager.getNetworkOperatorName();
            // An empty or null operator name becomes "NONE", so this value is never empty.
            if (DEVICE_CARRIER == null || "".equals(DEVICE_CARRIER)) {
                DEVICE_CARRIER = "NONE";
            }
        }
        
        // Every non-loopback IPv4 address overwrites the last one, so the value ends up as the
        // last one in enumeration order. If none is found the field stays null and the scan
        // repeats on the next call.
        if (DEVICE_IP_ADDRESS == null) {
            String ipAddress = null;
            boolean useIPv4 = true;
            List<NetworkInterface> interfaces = Collections.emptyList();
            try {
              // If enumeration throws, the empty list stays in place and no address is found.
              interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            } catch (SocketException e) {
            }
                for (NetworkInterface intf : interfaces) {
                    
                    List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                    for (InetAddress addr : addrs) {
                        if (!addr.isLoopbackAddress()) {
                            String sAddr =
                                    addr.getHostAddress().toUpperCase(Locale.getDefault());
                            // Uppercasing only changes IPv6 hex digits, so the IPv4 test is
                            // unaffected.
                            boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                            if (useIPv4) {
                                if (isIPv4) {
                                    ipAddress = sAddr;
                                    DEVICE_IP_ADDRESS = ipAddress;
                                }
                            } else {
                                if (!isIPv4) {
                                    int delim = sAddr.indexOf('%'); // drop ip6 zone
                                                                    // suffix
                                    ipAddress = delim < 0 ? sAddr : sAddr.substring(0, delim);
                                    DEVICE_IP_ADDRESS = ipAddress;

                                }
                            }
                        }
                    }
                }
        }
        
    
        if (DEVICE_NAME == null) {
            DEVICE_NAME = DeviceNicknameManager.getDeviceNickname();
        }
    }
	
	/**
	 * Creates the default client for this application, with connect and read timeouts
	 * and a cookie handler backed by this communicator's cookie store.
	 */
	protected HttpClient getDefaultHttpClient() {
	    
	    // Each call builds a new client. The subclasses keep one in a static field, so this
	    // normally runs once per subclass.
	    OkHttpClient okHttpClient = new OkHttpClient();
	    OkApacheClient client = new OkApacheClient(okHttpClient);
	    
	     // Set the HTTP User-Agent which will identify this apps requests on the server side
        try {
            // This is a JVM-wide system property, so it applies beyond this client. If the package
            // lookup fails, any earlier value stays.
            System.setProperty("http.useragent", "DalveNiaMobileBanking/" + DalveNiaApplication.getContext().getPackageManager().getPackageInfo(
                    DalveNiaApplication.getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {}

        
        // A connect has up to 5 seconds. The 15-second limit applies to each read, not to the
        // whole response.
        okHttpClient.setConnectTimeout(5, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(15, TimeUnit.SECONDS);
        // Cookies go into the subclass's store. ACCEPT_ALL keeps cookies from any domain.
        okHttpClient.setCookieHandler(new CookieManager(getHttpCookieStore(), CookiePolicy.ACCEPT_ALL));

        return client;
	}
	
	/**
	 * Executes the request with this communicator's http client.
	 * @param request	The request to be executed
	 * @return The HTTPResponse
	 * @throws PackageManager.NameNotFoundException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	
	protected HttpResponse executeRequest(HttpRequestBase request) throws PackageManager.NameNotFoundException, ClientProtocolException,
			IOException {
		// The subclass caches the client, so requests share one connection setup and one cookie
		// store.
		HttpClient client = getHttpClient();
		return client.execute(request);
	}
	
	protected abstract CookieStore getHttpCookieStore();
	protected abstract HttpClient getHttpClient();
	
	/**
	 * Adds all of the request objects elements as name value pairs onto the url.
	 * GSON is not used to build the parameters; the values come from the object's
	 * is and get methods, and SerializedName annotations are honored for the names.
	 * @param requestObject	The object whose values are put onto the url
	 * @param url	The url to append the parameters to
	 * @return The url with the encoded parameters
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchFieldException 
	 */
	protected String addParametersToUrl(Object requestObject, String url) throws NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException, NoSuchFieldException {
		//Only add parameters if there was a request object.
		if (requestObject != null) {
		    
		    //Make sure that the url ends with a ? (for affixing the parameters).
		    if (!url.endsWith("?")) {
		        // If the object yields no non-null values, the URL ends in a bare "?".
		        url += "?";
		    }
		    
		    //Create the list of the parameters.
		    List<NameValuePair> params = new LinkedList<NameValuePair>();

		    //Let's get a list of get and is methods for use in getting the attributes of
		    //the object that was passed in.
		    Method[] methodList = requestObject.getClass().getMethods();
            // getMethods includes inherited public methods, and its order is not specified, so the
            // order of the query parameters is not fixed.
            for (Method method : methodList) {
                String fieldName;
                // Every public is/get method on the object is invoked with no arguments. A getter
                // that takes arguments makes invoke throw.
                if (method.getName().startsWith("is") || method.getName().startsWith("get")) {
                    if (method.getName().startsWith("is")) {
                        fieldName = method.getName().substring(2);
                    } else {
                        fieldName = method.getName().substring(3);
                    }
                    
                    //Make sure that we are not trying to map getClass in a POJO.  If we are then exit
                    //the current loop iteration.
                    if(fieldName.equalsIgnoreCase("Class")) {
                        // Skips Object.getClass, whose name reduces to "Class".
                        continue;
                    }
                    
                    //Invoke the is or get method and get the current value of the object.
                    // Request objects are often private or package-private nested classes: their
                    // public getters are made callable from here (a JVM checks the class's access too).
                    method.setAccessible(true);
                    Object value = method.invoke(requestObject);

                    // Null values are left out entirely, so no empty "name=" pair is sent.
                    if (value != null) {
                        // Getter annotations come before field annotations, so a SerializedName on
                        // the getter wins.
                        List<Annotation> annotations = new ArrayList<Annotation>(Arrays.asList(method.getAnnotations()));
                        
                        // The field is matched ignoring case, so getAccountId finds a field named
                        // accountId and uses its exact spelling.
                        Field field = getFieldFromClass(fieldName, requestObject.getClass());
                        if (field != null) {
                            fieldName = field.getName();
                            annotations.addAll(Arrays.asList(field.getAnnotations()));
                        } else {
                            // With no matching field, the first letter is lowercased, for example
                            // getAccountId gives "accountId".
                            fieldName = fieldName.toLowerCase(Locale.ROOT).charAt(0) + fieldName.substring(1);
                        }
                        
                        for (Annotation annotation : annotations) {
                            if (annotation.annotationType().equals(SerializedName.class)) {
                                SerializedName name = (SerializedName) annotation;
                                // if it has a serialized name then we use it as the parameter name.
                                fieldName = name.value();
                                break;
                            } 
                        }
                        // Values use toString(), so a Date here does not get the GSON date format.
                        params.add(new BasicNameValuePair(fieldName, value.toString()));
                    }
                }
            }
			//Encode the parameters with UTF-8
			String paramString = URLEncodedUtils.format(params, "utf-8");
			//And generate the finished url.
			url = url + paramString;
		}
		return url;
	}
	
	/**
	 * Finds the field matching the name, ignoring case, in the class or its superclasses.
	 * @param fieldName	The name to match
	 * @param clazz	The class to search
	 * @return The field, null if not found
	 */
	private Field getFieldFromClass(String fieldName, Class clazz) {
	    // getDeclaredFields includes private fields. The search then walks up the superclasses.
	    Field[] fields = clazz.getDeclaredFields();
        for(Field field : fields) {
            if (field.getName().equalsIgnoreCase(fieldName)) {
                return field;
            }
        }
        
        // Need to check the super class to get more fields.
        Class superClass = clazz.getSuperclass();
        // The search stops before Object, and also at a null superclass.
        if (superClass == Object.class || superClass == null) {
            // No superclass found or the superclass was actually an object class.  Kick out here.
            return null;
        } else {
            // Actually look on this superclass
            return getFieldFromClass(fieldName, superClass);
        }
	}

    /**
     * Returns a Connection type to use in WebTrends logging
     * @return Integer value for the connectivity type
     */
    protected int getConnectionType() {
        // Returns the type of the active network, for example ConnectivityManager.TYPE_WIFI,
        // or -1 (the platform's "no network" type) when there is no active network.
        ConnectivityManager cm = (ConnectivityManager) DalveNiaApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /**
	 * The default gson object for request and response parsing and creation
	 * @return	The default gson
	 */
	public static Gson getGSON() {
		// One GSON serves every communicator and every subclass.
		if (GSON == null) {
			GSON = getDefaultGSON();
		}
		return GSON;
	}
	
	/**
	 * Replaces the default GSON for use in this communicator
	 * @param	gSON The GSON to be used
	 */
	public void setGSON(Gson gSON) {
		// This is an instance method, but it replaces the static GSON, so every communicator is
		// affected.
		GSON = gSON; 
	}
	
	/**
	 * The default GSON which uses yyyy-MM-dd for the date serialization and Serializes Date through the DateSerializer.
	 */
	public static Gson getDefaultGSON() {
		// Both settings concern Date. Gson gives the registered DateSerializer priority over the
		// built-in pattern adapter for whatever DateSerializer handles.
		return new GsonBuilder().setDateFormat("yyyy-MM-dd").registerTypeAdapter(Date.class, new DateSerializer()).create();
	}
	
}
