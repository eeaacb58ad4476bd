/*
 * Has no layout of its own and only routes an incoming push message to the right screen, then
 * finishes. If the heartbeat is not running, the message goes to login. If it is running and the
 * app has been in the background only briefly, the detail screen opens straight away. Otherwise
 * SplashActivity is started for a result, and onActivityResult routes on whether it reported
 * VALID_SESSION. Without a PUSH_MESSAGE_KEY extra nothing is routed.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.dalvenia.mobilebanking.manager.HeartbeatManager;

public class PushRoutingActivity extends BaseFragmentActivity {

	public static final String PUSH_MESSAGE_KEY = "PUSH_MESSAGE_KEY";
	@SaveInstance
	private String pushMessage;
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(PUSH_MESSAGE_KEY)) {
			pushMessage = getIntent().getExtras().getString(PUSH_MESSAGE_KEY);
			
			if (!HeartbeatManager.getInstance().isHeartbeatRunning()) {
				unAuthenticatedDetail();
				finish();
			} else {
				if (inBackgroundShorterThanAllowedWithoutSplash()) {
					authenticatedDetail();
					finish();
				} else {
					Intent i = new Intent(this, SplashActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivityForResult(i, 0);
				}
			}
		}
	}
		
	protected void unAuthenticatedDetail() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra(PushRoutingActivity.PUSH_MESSAGE_KEY, pushMessage);
		// CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task instead of
		// stacking a new one, and still delivers the message extra.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	protected void authenticatedDetail() {
		Intent intent = new Intent(this, PushAlertDetailActivity.class);
		intent.putExtra(PushRoutingActivity.PUSH_MESSAGE_KEY, pushMessage);
		startActivity(intent);
	}

	/**
	 * Any result other than VALID_SESSION, including EXPIRED_SESSION or a plain back-out, falls
	 * back to the login route; this activity finishes either way.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == SplashActivity.VALID_SESSION) {
			authenticatedDetail();
		} else {
			unAuthenticatedDetail();
		}
		finish();
	}
}
