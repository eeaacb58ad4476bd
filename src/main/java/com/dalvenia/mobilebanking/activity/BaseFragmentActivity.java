package com.dalvenia.mobilebanking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager.LayoutParams;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.dalvenia.mobilebanking.Environment;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.manager.HeartbeatManager;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.widget.ProgressHUD;

import java.util.Arrays;

/**
 * Base activity for all activities within the app.
 * 
 * Additional features on top of a normal activity:
 * 
 * - Performs auto-wiring fields & layouts with the @AndroidView and @SaveInstance annotations. For more information, please see
 * {@link AndroidAutowire}.
 * 
 * - Locks phones to portrait orientation.
 * 
 * - Handles deep linking if applicable
 * 
 * - Tracks if the activity is entering or leaving background state and sends user to splash screen if necessary
 * 
 * - Handles the lock and unlock UI logic (see {@link #lockUI(boolean)})
 */
public abstract class BaseFragmentActivity extends ActionBarActivity {

	public static final String DEEP_LINKING = "deep_linking_key";
	/**
	 * Static, so one value is shared by every activity; see lowMemoryCheck.
	 */
	public static boolean launcherIsActive = false;
	private static final String DEEP_ACTIVITY_PACKAGE = "com.dalvenia.mobilebanking.activity.";
	/**
	 * Static so a pause in one activity is measured when another resumes. Zero means no pending
	 * background interval.
	 */
	private static long backgroundTimeStart;
	private int lockCount = 0;
	private ProgressHUD progressBar;
	protected boolean lockBackButton;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPhoneOrientation();

		// Unless the environment allows screenshots, the window is marked secure so its contents
		// cannot be captured.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !Environment.getInstance().ALLOW_SCREENSHOTS) {
			getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
		}

		progressBar = null;

		// Saved fields are restored before the layout is set, so afterAutowire already sees them.
		AndroidAutowire.loadFieldsFromBundle(savedInstanceState, this, BaseFragmentActivity.class);

		int layoutId = AndroidAutowire.getLayoutResourceByAnnotation(this, this, BaseFragmentActivity.class);

		// Activities without a layout annotation skip wiring, afterAutowire, the background check
		// and deep linking.
		if (layoutId != 0) {
			setContentView(layoutId);

			// Views are wired at this point, so subclasses can reference them
			afterAutowire(savedInstanceState);

			returnFromBackgroundCheck();

			if (getIntent().getExtras() != null) {

				// deep linking check
				String deepLink = getIntent().getExtras().getString(DEEP_LINKING);
				// check for deep linking intent passed in
				if (deepLink != null) {

					deepLinkingCheck(deepLink);

					// null it out to prevent looping
					getIntent().putExtra(DEEP_LINKING, (String) null);
				}
			}
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// Wire the annotated views once the layout is inflated
		AndroidAutowire.autowire(this, BaseFragmentActivity.class);
	}

	// This is executed before on resume, be alert if your code depends on the order
	@Override
	protected void onRestart() {
		super.onRestart();
		// The check consumes the stored pause time, so any later check during the same resume sees
		// zero seconds.
		returnFromBackgroundCheck();
	}

	@Override
	protected void onResume() {
		super.onResume();

		lowMemoryCheck();

		// Below API 11 the check also runs here; if onRestart already ran, the timer was reset and
		// this call sees zero seconds.
		if(Build.VERSION.SDK_INT < 11) {
			returnFromBackgroundCheck();
		}

		HeartbeatManager.getInstance().resume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		HeartbeatManager.getInstance().pause();
		// Overwritten on every pause, so the latest pause of any activity wins.
		backgroundTimeStart = System.currentTimeMillis();

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AndroidAutowire.saveFieldsToBundle(outState, this, BaseFragmentActivity.class);
	}

	@Override
	protected void onDestroy() {
		// Drops every outstanding lock so the progress HUD is hidden and rotation restored before
		// the activity goes away.
		while (lockCount > 0) {
			unlockUI();
		}
		super.onDestroy();
	}

	protected abstract void afterAutowire(Bundle savedInstanceState);

	/**
	 * Handle linking to an activity based on the dot-delimited notation contained in the notification intent.
	 * 
	 * We'll use the first term for the activity we need to go to, and append whatever terms are left (if any) into DEEP_LINKING
	 * again for potential recursion to parse.
	 * 
	 * @param deepLink
	 */
	protected void deepLinkingCheck(String deepLink) {

		// For "First.Second.Third", First is started with "Second.Third" in DEEP_LINKING, which
		// that activity parses in turn. A single term passes nothing on.
		String[] links = deepLink.split("\\.");

		try {
			// Names resolve only inside this package; an unknown name is reported as an internal
			// error and nothing starts.
			Class<?> clazz = Class.forName(DEEP_ACTIVITY_PACKAGE + links[0]);
			Intent intent = new Intent(this, clazz);

			if (links.length > 1) {
				// remove first term
				String[] leftovers = Arrays.copyOfRange(links, 1, links.length);
				String remainingLinks = TextUtils.join(".", leftovers);
				intent.putExtra(BaseFragmentActivity.DEEP_LINKING, remainingLinks);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			}

			startActivity(intent);

		} catch (ClassNotFoundException e) {
			NetworkCommunicatorException ne = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
			ne.setOriginalException(e);
			ErrorUtil.handleException(ne);
		}

	}

	// returnFromBackgroundCheck section

	/**
	 * When the user is logged in and returns after the splash timeout, either logs out (past the assumed session timeout) or
	 * shows the splash screen.
	 */
	private void returnFromBackgroundCheck() {
		// Only a running heartbeat counts as logged in. Under the splash timeout nothing happens;
		// past the session timeout the user is logged out; in between the splash screen is shown.
		if (HeartbeatManager.getInstance().isHeartbeatRunning()) {
			long pausedAt = backgroundTimeStart;
			if (!inBackgroundShorterThanAllowedWithoutSplash()) {
				backgroundTimeStart = pausedAt;
				if (inBackgroundLongerThanAssumedSessionTimeout()) {
					DalveNiaApplication.logout();
				} else {
					Intent i = new Intent(this, SplashActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
					overridePendingTransition(0, 0);
				}
			}
		}
	}

	/**
	 * Defaults to 15 minutes.
	 */
	protected int getSessionTimoutAssumptionTime() {
		// 900 seconds is 15 minutes. The default is replaced only when StringUtil.encode returns
		// something other than the key itself; a non-numeric result throws NumberFormatException.
		int assumeLoggedOut = 900;
		String sessionTimeoutVal = "SERVER_SESSION_TIMEOUT_SEC";
		if (!sessionTimeoutVal.equals(StringUtil.encode("SERVER_SESSION_TIMEOUT_SEC"))) {
			assumeLoggedOut = Integer.parseInt(StringUtil.encode("SERVER_SESSION_TIMEOUT_SEC"));
		}
		return assumeLoggedOut;

	}

	protected boolean inBackgroundShorterThanAllowedWithoutSplash() {
		long backgroundSeconds = getSecondsInBackground();
		int timeout = getSplashScreenTimeout();

		// With the default 60, a 59 second absence skips the splash and 60 seconds does not.
		return backgroundSeconds < timeout;
	}

	protected boolean inBackgroundLongerThanAssumedSessionTimeout() {
		long backgroundSeconds = getSecondsInBackground();
		int timeout = getSessionTimoutAssumptionTime();

		// Strictly greater: exactly 900 seconds still shows the splash rather than logging out.
		return backgroundSeconds > timeout;
	}

	/**
	 * Subclasses may want to override this method.
	 */
	protected int getSplashScreenTimeout() {
		// Same rule as the session timeout: 60 seconds unless encode returns something other than
		// the key.
		int timeout = 60;
		String serverTimeoutVal = "SPLASH_SCREEN_TIMOUT_SEC";
		if (!serverTimeoutVal.equals(StringUtil.encode("SPLASH_SCREEN_TIMOUT_SEC"))) {
			timeout = Integer.parseInt(StringUtil.encode("SPLASH_SCREEN_TIMOUT_SEC"));
		}
		return timeout;
	}

	/**
	 * Each call clears backgroundTimeStart, so only the first caller after a pause sees the
	 * elapsed time and later calls return 0. Milliseconds are truncated, e.g. 59999 ms gives 59
	 * seconds.
	 */
	protected long getSecondsInBackground() {
		long backgroundDuration = 0;
		if (backgroundTimeStart > 0) {
			// A start time means the user entered the background
			backgroundDuration = System.currentTimeMillis() - backgroundTimeStart;

			// We've now moved to the foreground, set it back to zero
			backgroundTimeStart = 0;
		}
		long backgroundSeconds = backgroundDuration / 1000;
		return backgroundSeconds;
	}

	// Lock UI stuff
	public void lockUI() {
		lockUI(false);
	}

	/**
	 * Locks are counted. Only the first one shows the HUD and pins rotation, and the UI unlocks
	 * only when the count is back to zero. A non-cancelable lock also blocks the back button.
	 */
	public synchronized void lockUI(final boolean cancelable) {
		lockCount++;
		if (lockCount <= 1) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					disableRotation();
					showProgressBar(cancelable);
					lockBackButton = !cancelable;
				}
			});
		}
	}

	public synchronized void unlockUI() {
		// Extra unlocks clamp the count at zero, and each one posts the unlock work again.
		lockCount--;
		if (lockCount <= 0) {
			lockCount = 0;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressBar();
					enableRotation();
					lockBackButton = false;
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		if (!lockBackButton) {
			super.onBackPressed();
		}
	}

	protected void setPhoneOrientation() {
		// Large screens are treated as tablets
		if (!DisplayUtil.isLargeScreen(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Pins the current orientation on large screens only; other screens are already held in
	 * portrait.
	 */
	protected void disableRotation() {
		if (DisplayUtil.isLargeScreen(this)) {
			switch (getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				int rotation = getWindowManager().getDefaultDisplay().getRotation();
				if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				rotation = getWindowManager().getDefaultDisplay().getRotation();
				if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}
				break;
			}
		}
	}

	protected void enableRotation() {
		if (DisplayUtil.isLargeScreen(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	private void showProgressBar(boolean cancelable) {

		// Cancelling the HUD drops all outstanding locks at once and goes back, so later unlockUI
		// calls only clamp at zero.
		progressBar = ProgressHUD.show(this, false, cancelable, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				lockCount = 0;
				enableRotation();
				onBackPressed();
			}
		});
	}

	private void hideProgressBar() {
		if (progressBar != null) {
			progressBar.dismiss();
		}
	}

	private void lowMemoryCheck() {
		// Resuming any activity other than LoginActivity while launcherIsActive is false logs the
		// user out.
		if (!launcherIsActive && !(this instanceof LoginActivity)) {
			DalveNiaApplication.logout();
		}
	}

}
