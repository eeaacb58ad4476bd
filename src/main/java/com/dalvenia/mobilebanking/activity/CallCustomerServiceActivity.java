/*
 * Lets the customer request a customer service call in a wizard whose progress view, next button
 * and divider are hidden. It fetches the customer's phone numbers with a
 * GetCustomerPhoneNumberTask, caches them in a saved-instance list and pushes them to any
 * CallCustomerServiceFragment present. dialWithNumber starts a CallCustomerServiceTask for the
 * chosen number and can store that number in shared preferences. Both tasks report through the
 * TaskCallback methods, which unlock the UI and route by request id. A successful call request
 * opens CallCustomerSupportActivity and finishes this activity.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.fragment.CallCustomerServiceFragment;
import com.dalvenia.mobilebanking.listener.CallCustomerServiceListener;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.menu.CallCustomerServiceState;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesPhoneNumber;
import com.dalvenia.mobilebanking.model.PhoneNumberType;
import com.dalvenia.mobilebanking.model.SupportNumber;
import com.dalvenia.mobilebanking.model.requestresponse.CesCustomerPhoneNumbersResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.BaseFragmentTask;
import com.dalvenia.mobilebanking.task.fragment.CallCustomerServiceTask;
import com.dalvenia.mobilebanking.task.fragment.GetCustomerPhoneNumberTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.Collections;
import java.util.List;

/**
 * Workflow for calling customer service.
 * Uses fragment tasks to load the customer's phone numbers and to start the call.
 *
 */
public class CallCustomerServiceActivity extends BaseWizardWorkflowActivity<CallCustomerServiceState> 
								implements CallCustomerServiceListener, TaskCallback<Void, CesResponse> {
	/**
	 * Key for the number saved when dialWithNumber is called with saveNumber true, stored in the
	 * package-named private preferences.
	 */
	public static final String PREF_PHONE_NUMBER = "storage01";
	//The list of phone numbers associated with the customer.  Load from task
	@SaveInstance
	private List<CesPhoneNumber> customerPhoneNumbers;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		// Views are hidden before super.afterAutowire loads the first step. The nav slider is
		// locked unless the intent extra is true, and the extra defaults to false when absent.
		progressView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		dividerView.setVisibility(View.GONE);
		boolean showSlideNav = getIntent().getBooleanExtra("show_slide_nav_key", false);
		if (!showSlideNav) {
			lockNavSlider();
		}
		super.afterAutowire(savedInstanceState);
	}
	
	@Override
	protected CallCustomerServiceState[] stateValues() {
		return CallCustomerServiceState.values();
	}

	@Override
	protected String getActionBarTitle() {
		// On first creation the base class sets the title before any step is loaded, so
		// currentStep is null and CALL_SUPPORT's title is used.
		return currentStep == null ? CallCustomerServiceState.CALL_SUPPORT.getActionBarTitle() : currentStep.getActionBarTitle();
	}

	@Override
	protected Bundle createFragmentArgs() {
		// loadFragment passes this to setArguments, so the step fragments here get no Bundle.
		return null;
	}
	
	@Override
	protected String menuNavigationAlertTitle() {
		return "Leaving Call Customer Service";
	}
	
	@Override
	protected String menuNavigationAlertMessage() {
		return "Are you sure you want navigate away from the Call Customer Service option?";
	}

	@Override
	protected MenuItems rootNavigationItem() {
		return MenuItems.ALERTS;
	}

	@Override
	public void dialWithNumber(String phoneNumber) {
		// The single-argument form never saves the number.
		dialWithNumber(phoneNumber, false);
	}

	/**
	 * Calls CES task to dial a phone number
	 */
	@Override
	public void dialWithNumber(String phoneNumber, boolean saveNumber) {
		CesPhoneNumber cesPhoneNumber = StringUtil.marshallPhoneNumber(phoneNumber);
		// Every entered number is marked MOBILE, whatever it is.
		cesPhoneNumber.setType(PhoneNumberType.MOBILE);
		
		FragmentManager fm = getSupportFragmentManager();
		BaseFragmentTask<?,?> task = (BaseFragmentTask<?, ?>) fm.findFragmentByTag("callPreflight");
		// A still-running request under the same tag is cancelled, so only the latest number's
		// request goes on; the new task reuses the tag.
		if (task != null && task.isRunning()) {
			task.cancel();
		}
		CallCustomerServiceTask callTask = new CallCustomerServiceTask();
		callTask.setPhoneNumber(cesPhoneNumber);
		fm.beginTransaction().add(callTask, "callPreflight").commit();
		callTask.start();
		
		// The raw input string is saved right after the task starts, before its result is known.
		if (saveNumber) {
			SharedPreferences preferences = DalveNiaApplication.getContext().getSharedPreferences(
					DalveNiaApplication.getContext().getPackageName(), 
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(PREF_PHONE_NUMBER, phoneNumber);
			editor.commit();
		}
	}
	
	@Override
	public void enterCustomNumber() {
		loadFragment(CallCustomerServiceState.ENTER_NUMBER, false);
	}

	/**
	 * Calls CES task to fetch the customer's phone numbers, unless they are already loaded.
	 */
	@Override
	public void loadPhoneNumberList() {
		// A cached list is reused without a network call, including the empty list stored after a
		// failed fetch.
		if (customerPhoneNumbers != null) {
			passPhoneNumbers();
		} else {
			FragmentManager fm = getSupportFragmentManager();
			
			GetCustomerPhoneNumberTask oldTask = (GetCustomerPhoneNumberTask) fm.findFragmentByTag("getPhoneNumber");
			// A fetch that is already running is left to finish; its result reaches
			// onTaskPostExecute.
			if (oldTask != null && oldTask.isRunning()) {
				return;
			}
			
			GetCustomerPhoneNumberTask task = new GetCustomerPhoneNumberTask();
			fm.beginTransaction().add(task, "getPhoneNumber").commit();
			task.start();
		}
	}

	@Override
	public void onTaskPreExecute(int requestId) {
		if (requestId == 9000) {
			lockUI(true);
		} else {
			lockUI();
		}
	}

	@Override
	public void onTaskProgressUpdate(int requestId, Void... progress) {
	}

	@Override
	public void onTaskCancel(int requestId) {
		unlockUI();
	}

	@Override
	public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesResponse> result, int requestId) {
		// The UI is unlocked for every request id; only 9000 (phone list) and 9002 (call request)
		// lead to further handling.
		unlockUI();
		if (requestId == 9000) {
			handleGetCustomerPhoneResult(result);
		} else if (requestId == 9002) {
			handleCallCustomerServiceResult(result);
		}
	}
	
	private void handleGetCustomerPhoneResult(NetworkAsyncTask.NetworkResponse<CesResponse> result) {
		// A failed fetch becomes an empty list, so fragments still receive a non-null list.
		if (result == null || result.getResult() == null) { //Error
			customerPhoneNumbers = Collections.emptyList();
		} else {
			customerPhoneNumbers = ((CesCustomerPhoneNumbersResponse) result.getResult()).getPhoneNumbers();
		}
		passPhoneNumbers();
	}
	
	private void handleCallCustomerServiceResult(NetworkAsyncTask.NetworkResponse<CesResponse> result) {
		// Only a response without an exception continues; on failure the user stays on this
		// screen. The formatted support number falls back to the encoded number when formatting
		// returns null. It is passed under "PHONE_NUMBER_KEY", and this activity finishes.
		if (result != null && result.getException() == null) {
		    String phoneNumber = StringUtil.encode(SupportNumber.SPECIAL_CUSTOMER_SERVICE.getNumberCode());
		    Intent i = new Intent(CallCustomerServiceActivity.this, CallCustomerSupportActivity.class);
		    String formattedPhone = StringUtil.formatPhoneNumber(phoneNumber);
		    if (formattedPhone == null) {
		        formattedPhone = phoneNumber;
		    }
		    i.putExtra("PHONE_NUMBER_KEY", formattedPhone);
		    startActivity(i);
		    finish();
		}
	}
	
	private void passPhoneNumbers() {
		// Any fragment that is a CallCustomerServiceFragment receives the list; instanceof also
		// skips null entries.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof CallCustomerServiceFragment) {
				((CallCustomerServiceFragment) f).receivePhoneList(customerPhoneNumbers);
			}
		}
	}
}
