/*
 * Sends an actionable alert from the launching intent to the right screen, depending on the
 * session state. With no running heartbeat, the alert goes to the login screen. After a short
 * background period it opens the detail screen directly. Otherwise the splash screen runs for a
 * result, and onActivityResult chooses between the detail and login screens.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.dalvenia.mobilebanking.manager.HeartbeatManager;
import com.dalvenia.mobilebanking.model.ActionableAlert;

public class AlertRoutingActivity extends BaseFragmentActivity {

	@SaveInstance
	private ActionableAlert actionableAlert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the key is absent, nothing is routed.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ACTIONABLE_ALERT_KEY")) {
			actionableAlert = (ActionableAlert) getIntent().getExtras().getSerializable("ACTIONABLE_ALERT_KEY");
			if (!HeartbeatManager.getInstance().isHeartbeatRunning()) {
				unAuthenticatedDetail();
				finish();
				return;
			}
			// This check reads and then resets the shared background start time to zero, so a
			// second call would see zero seconds.
			if (inBackgroundShorterThanAllowedWithoutSplash()) {
				authenticatedDetail();
				finish();
			} else {
				Intent i = new Intent(this, SplashActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// The request code is ignored later; only the result code decides the route.
				startActivityForResult(i, 0);
			}
		}
	}

	/**
	 * Left empty to meet the abstract requirement, since this activity wires no views.
	 */
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
	}

	protected void unAuthenticatedDetail() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("ACTIONABLE_ALERT_KEY", actionableAlert);
		// CLEAR_TOP with SINGLE_TOP reuses an existing login instance and removes the activities
		// above it, rather than stacking a new login screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	protected void authenticatedDetail() {
		Intent intent = new Intent(this, ActionableAlertDetailActivity.class);
		intent.putExtra("ACTIONABLE_ALERT_KEY", actionableAlert);
		intent.putExtra("REQUEST_CODE_KEY", 1524);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the result code 541411 leads to the detail screen; any other code, including a
		// cancelled splash, goes to login.
		if (resultCode == 541411) {
			authenticatedDetail();
		} else {
			unAuthenticatedDetail();
		}
		finish();
	}

}
