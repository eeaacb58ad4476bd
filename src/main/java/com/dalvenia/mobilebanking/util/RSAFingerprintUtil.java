/*
 * Produces a device fingerprint string and caches it in a static field. getFingerprint blocks its
 * caller on a one-count latch for up to ten seconds while a new instance posts WebView setup to
 * the main looper. When the page finishes loading, the result of the script's add_deviceprint() is
 * passed through alert, and the JavaScriptWebView chrome client reports it to onJavaScriptResult,
 * which stores it and releases the latch.
 */
package com.dalvenia.mobilebanking.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.view.JavaScriptWebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * This class is used to generate RSA device fingerprints for the app.
 */
public class RSAFingerprintUtil implements JavaScriptWebView.JavaScriptListener {
	
	private static final String RSA_JS = "js/fp_AA.js";
	
	/**
	 * Static, so any instance's callback fills it and later calls return it without loading the
	 * page again.
	 */
	private static String fingerprint;
	private CountDownLatch signal;
	
	/**
	 * Static method that will return the RSA fingerprint of the device.
	 * @return the fingerprint, or null if it could not be generated in time
	 */
	public static String getFingerprint() {
		
		// A null left by an earlier timeout makes the next call start a fresh WebView attempt.
		if(fingerprint == null) {
			
			CountDownLatch signal = new CountDownLatch(1);
			generateFingerprint(signal);
			
			try {
				// The boolean result of await is ignored, so after a timeout or interrupt the
				// caller gets whatever the field holds, possibly null.
				signal.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// Unable to generate fingerprint
			}
		}
		
		return fingerprint;
	}
	
	private static void generateFingerprint(CountDownLatch signal) {
		RSAFingerprintUtil util = new RSAFingerprintUtil(signal);
		util.generateFingerprintWithWebView();
	}
	
	private RSAFingerprintUtil(CountDownLatch signal) {
		this.signal = signal;
	}
	
    @SuppressLint("SetJavaScriptEnabled")
	private void generateFingerprintWithWebView() {
    	
        // The WebView is created and driven on the main thread through this handler.
        Handler mainHandler = new Handler(DalveNiaApplication.getContext().getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                
            	WebView webView = new WebView(DalveNiaApplication.getContext());
            	webView.getSettings().setJavaScriptEnabled(true);
            	
            	final JavaScriptWebView jsWebView = new JavaScriptWebView();
            	jsWebView.setJsListener(RSAFingerprintUtil.this);
            	
            	webView.setWebChromeClient(jsWebView);
            	
            	webView.setWebViewClient(new WebViewClient() {
            	    @Override
            	    public void onPageFinished(WebView view, String url) {
            	        super.onPageFinished(view, url);
            	        view.loadUrl("javascript:alert(add_deviceprint())");
            	    }
            	});
            	
            	String appDataDir = DalveNiaApplication.getContext().getApplicationInfo().dataDir;
            	String rsaScript = "<script src='" + RSA_JS + "'></script>";
            	// The base URL is the app's files directory, so the relative script path resolves
            	// to files/js/fp_AA.js.
            	webView.loadDataWithBaseURL("file://" + appDataDir + "/files/", rsaScript, "text/html", "UTF-8", null);
            }
        };
        
        mainHandler.post(myRunnable);
    }
    
    @Override
    public void onJavaScriptResult(String result) {
    	
    	fingerprint = result;
    	// The field is set before countDown, so the released thread sees the stored value.
    	signal.countDown();
    }
}
