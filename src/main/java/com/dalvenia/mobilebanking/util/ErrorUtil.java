package com.dalvenia.mobilebanking.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.AlertActivity;
import com.dalvenia.mobilebanking.model.Status;
import com.dalvenia.mobilebanking.model.requestresponse.WebTrendsRequest;
import com.dalvenia.mobilebanking.network.ErrorService;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.task.AsyncTask;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;

/**
 * Turns network exceptions into alerts, logs errors and upload statistics to the server in the
 * background, and keeps one alert per message on screen at a time.
 */
public class ErrorUtil {

    public static final String BILL_PAY_NO_FUNDING_ACCOUNTS = "BILL_PAY_ERROR.NO_FUNDING_ACCOUNTS";
    public static final String ADD_PAYEE_CPY_ERROR = "BILL_PAY_ERROR.CPY";
	public static final String ADD_PAYEE_MER_ERROR = "BILL_PAY_ERROR.MER";
	public static final String BILL_PAY_ENROLLMENT = "NOT_AUTHORIZED.NOT_ENROLLED_FOR_BILL_PAY";
	
	/**
	 * Messages whose alert is currently up; created on first use and emptied entry by entry
	 * through dismissedErrorMessage.
	 */
	private static HashSet<String> activeErrorMessages;

	/**
	 * Matched as prefixes of the display message; a match shows no alert, though the error has
	 * already been logged.
	 */
	private static final Set<String> supressErrorCases = new HashSet<String>(){{
		add(BILL_PAY_ENROLLMENT);
		add(ADD_PAYEE_CPY_ERROR);
		add(ADD_PAYEE_MER_ERROR);
		add(BILL_PAY_NO_FUNDING_ACCOUNTS);
	}};

	/**
     * Builds out a NetworkCommunicatorException object with String error from service call.
     * @param e Exception containing error message
     */

    public static void showMessageForError(Throwable e) {
        // The throwable's localized message becomes the status code; handleException then decides
        // what to show.
        NetworkCommunicatorException exception = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.EXCEPTION);

        exception.setStatusCode(e.getLocalizedMessage());
        exception.setOriginalException(e);
        handleException(exception);
    }

    /**
     * Converts NetworkCommunicatorException to resource string, shows error message and logs the error.
     * @param e Exception object containing error
     */
    public static void handleException(final NetworkCommunicatorException e) {
        // Logging runs first, for every type, including INTERNAL and suppressed errors.
        logError(e);

        // INTERNAL exceptions are only logged; no alert and no logout follow.
        if (e.getType() != NetworkCommunicatorExceptionType.INTERNAL) {
            //translate NetworkCommunicatorException to resource string
            String errorMessage = e.getDisplayErrorMessage();

            // True only when there is a non-empty message to match. A matching prefix returns
            // before the logout checks below, so suppressed errors never log the user out.
            boolean suppressError = errorMessage != null && !errorMessage.equals("");
            if (suppressError) {
				for (String s : supressErrorCases) {
					if (errorMessage.startsWith(s)) return;
				}
            }

            // Connection failures caused by java.net, javax.net, Apache HTTP or any IOException
            // get the generic network message instead of the service's text.
            if (e.getType() == NetworkCommunicatorExceptionType.CONNECTION && (e.getOriginalException().getClass().getPackage().getName().startsWith("java.net") || e.getOriginalException().getClass().getPackage().getName().startsWith("javax.net") || e.getOriginalException().getClass().getPackage().getName().startsWith("org.apache.http") || e.getOriginalException() instanceof IOException)) {
                //network connectivity issue, show network error message
                errorMessage = "CONNECTION.NETWORK_EXCEPTION_ENCOUNTERED";

                //check if exception is SSL
                if (e.getOriginalException() != null && e.getOriginalException() instanceof SSLException) {
                    // SSLException is itself an IOException in javax.net, so it reaches this
                    // branch and gets its own message.
                    errorMessage = "CONNECTION.SSL_EXCEPTION_ENCOUNTERED";
                }
            }

            //check if we need to log out
            if ((e.getHttpCode() == 401 || e.getHttpCode() == 403) && Status.NOT_LOGGED_IN.toString().equalsIgnoreCase(e.getStatus())) {
                // Needs both a 401 or 403 code and the NOT_LOGGED_IN status; either one alone does
                // not log out.
                DalveNiaApplication.logout();
            }

            //check if we need to log out
            if (Status.ACCOUNT_DISABLED.toString().equalsIgnoreCase(e.getStatus())) {
            	// A disabled account clears every entry in the app's package-named preferences
            	// before logging out, whatever the HTTP code.
            	SharedPreferences preferences = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
            	preferences.edit().clear().commit();
                DalveNiaApplication.logout();
            }

            String encodedErrorMessage = StringUtil.encode(errorMessage);
            // A null result, or one equal to the raw key, falls back to the encoded
            // UNEXPECTED_ERROR message.
            if (encodedErrorMessage == null || encodedErrorMessage.equals(errorMessage)) {
                encodedErrorMessage = StringUtil.encode("UNEXPECTED_ERROR");
            }
            //show error message
            showMessageForEncodedString(encodedErrorMessage);
        }
    }

    /**
     * Builds out an Alert with resource strings or exceptions.
     * @param message Error message
     */
    public static void showMessageForEncodedString(String message) {
        // The same message is shown at most once until dismissedErrorMessage removes it.
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        if (!isErrorMessageShown(message)) {
            Intent dialogIntent = new Intent(DalveNiaApplication.getContext(), AlertActivity.class);
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialogIntent.putExtra("AlertActivity.CANCEL_HIDDEN", true);
            dialogIntent.putExtra("AlertActivity.MESSAGE_EXTRA", message);
            DalveNiaApplication.getContext().startActivity(dialogIntent);
        }
    }

	/**
	 * Logs statistics for a check image upload in the background.
	 * @param uploadSize Size of upload
	 * @param uploadTime Duration of upload
	 * @param uploadQuality Resolution of the uploaded image, may be null
	 * @param isFrontImage true for the front image of the check
	 * @param success true if the upload succeeded
	 */
	public static void logImageUpload(final int uploadSize, final long uploadTime, final Size uploadQuality, final boolean isFrontImage, final boolean success) {
		
		// Sent as an INTERNAL_ERROR event with status 200 even when the upload failed; the outcome
		// travels in its own field.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {

				WebTrendsRequest request = new WebTrendsRequest();
				request.setWTev("INTERNAL_ERROR");

				request.setDcssta("200");
				
				request.setDcsuri("services/deposit/check");
				request.setDcsmet("PUT");
				
				request.setImageSize(uploadSize + "");
				request.setUploadTime(uploadTime + "");
				request.setFrontImage(isFrontImage);
				request.setCheckUploadSuccess(success);
				
				if (uploadQuality != null) {
					// Width and height are truncated to int, e.g. 1600.0 by 1200.0 gives
					// "1600x1200".
					request.setImageQuality((int) uploadQuality.getWidth() + "x" + (int) uploadQuality.getHeight());
				}

				
				if( isFrontImage ){
					Log.d("MiSnap", "FRONT IMAGE");
				}else{
					Log.d("MiSnap", "BACK IMAGE");
				}
				
				Log.d("MiSnap", "Size: " + uploadSize);
				Log.d("MiSnap", "Upload Time: " +  uploadTime);
				if (uploadQuality != null) {
					Log.d("MiSnap", "Resolution: " + (int) uploadQuality.getWidth() + "x" + (int) uploadQuality.getHeight());
				}

				//log upload statistics to server
				try {
					new ErrorService().log(request);
				} catch (Exception e) {
					//currently discard errors for this service
				}

				return null;
			}
		}.execute();
	}
	
	/**
	 * Logs error for diagnostics tracking
	 * @param exception Exception describing the error
	 */
	private static void logError(final NetworkCommunicatorException exception) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {

				WebTrendsRequest request = new WebTrendsRequest();
				request.setWTev("ERROR");

				request.setDcssta("200");
				request.setDcsuri("clientInternalError");
				request.setDcsmet("POST");
				
				// Path and method default to "clientInternalError" and POST when the exception
				// carries none.
				if (exception.getPath() != null) {
					request.setDcsuri(exception.getPath());
				}
				
				if (exception.getHttpMethod() != null) {
					request.setDcsmet(exception.getHttpMethod());
				}
				
				if (exception.getType() == NetworkCommunicatorExceptionType.SERVICES_EXCEPTION) {
					// Joins status, code and reason with dots, e.g. "ERROR", "E1" and "X" give
					// "ERROR.E1.X"; a null part appears as "null".
					request.setDCSextw_status(exception.getHttpCode() + "");
					request.setDCSextw_errorcode(exception.getStatus() + '.' + exception.getStatusCode() + '.' + exception.getStatusReason());				
				} else {
					// Any type other than SERVICES_EXCEPTION sends the exception message and is
					// tagged INTERNAL_ERROR instead of ERROR.
					request.setDCSextw_errorcode(exception.getLocalizedMessage());
					request.setWTev("INTERNAL_ERROR");
				}

				//log error to server
				try {
					new ErrorService().log(request);
				} catch (Exception e) {
					//currently discard errors for this service
				}

				return null;
			}
		}.execute();
	}
	
	/* Adds message to list and prohibits replicated messages from showing at the same time. */
	private static boolean isErrorMessageShown(String errorMessage) {
		if (activeErrorMessages == null) {
			activeErrorMessages = new HashSet<String>();
		}
		// Adding doubles as the check: it returns false when the message is already present, so
		// this returns true for a duplicate.
		return !activeErrorMessages.add(errorMessage);
	}
	
	/* Removes message from list allowing replicated messages to show again. */
	public static void dismissedErrorMessage(String errorMessage) {
		// Does nothing if no alert has been shown yet.
		if (activeErrorMessages != null) {
			activeErrorMessages.remove(errorMessage);
		}
	}

}
