/*
 * Splash screen started for a result that checks the session with one heartbeat request. While the
 * request runs, rotation is disabled and back is locked. If the heartbeat succeeds, the result is
 * VALID_SESSION and the screen closes with no transition animation. A failed or cancelled request
 * logs the user out instead.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.HeartbeatService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;

@AndroidLayout(R.layout.splash_screen)
public class SplashActivity extends BaseFragmentActivity {
	/**
	 * Result codes read by callers such as PushRoutingActivity.onActivityResult.
	 */
	public static final int EXPIRED_SESSION = 541410;
	public static final int VALID_SESSION = 541411;
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		disableRotation();
		lockBackButton = true;
		// EXPIRED_SESSION is set up front, so leaving by any path other than a successful
		// heartbeat reports an expired session.
		this.setResult(EXPIRED_SESSION);
		
		new NetworkAsyncTask<Void, Void, CesResponse>() {
			@Override
			protected CesResponse doNetworkInBackground(Void... params) throws Exception {
				return new HeartbeatService().requestHeartbeat();
			}
			
			@Override
			protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
				enableRotation();
				lockBackButton = false;
				
				// Only a non-null response carrying an exception logs out; every other outcome,
				// including a null response, reports VALID_SESSION.
				if (networkResponse != null && networkResponse.getException() != null) {
					DalveNiaApplication.logout();
				} else {
					SplashActivity.this.setResult(VALID_SESSION);
					SplashActivity.this.finish();
					SplashActivity.this.overridePendingTransition(0, 0);
				}
			}
			
			@Override
			protected void onCancelled() {
				// Rotation and back are unlocked again before logging out so the screen is not
				// left locked.
				SplashActivity.this.enableRotation();
				SplashActivity.this.lockBackButton = false;
				DalveNiaApplication.logout();
				
			}
		}.execute();
	}
}
