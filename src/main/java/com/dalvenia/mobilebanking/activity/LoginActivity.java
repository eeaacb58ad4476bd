/*
 * Drives the sign-in screen. The login button is enabled only when both fields have text and the
 * application is enabled, and credentials are sent through a fragment task. On success a masked
 * user ID and a client GUID are stored before the menu screen opens. A right-side drawer shows
 * peek balances from a second fragment task, fetched when the drawer opens with missing or stale
 * data, or by pull-to-refresh. When peek balance is off, the drawer area shows a promo page
 * instead. Task results come back through the TaskCallback methods, where request id 1000 is
 * handled as login and 1001 as peek balances; resource events, registered in onResume and cleared
 * in onPause, can offer or force an update or disable the app.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.adapter.AccountListArrayAdapter;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.ApplicationResourcesManager;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.manager.HeartbeatManager;
import com.dalvenia.mobilebanking.manager.LoginManager;
import com.dalvenia.mobilebanking.manager.PeekBalanceManager;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;
import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationRequest;
import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.LoginRequestTask;
import com.dalvenia.mobilebanking.task.fragment.PeekBalanceRefreshTask;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.widget.HomeScreenButton;
import com.dalvenia.mobilebanking.widget.SaveUserToggle;
import com.foound.widget.AmazingListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

@AndroidLayout(R.layout.activity_login)
public class LoginActivity extends BaseFragmentActivity implements ApplicationResourcesManager.ResultEventListener,
		SaveUserToggle.SaveUserToggleListener, PullToRefreshAttacher.OnRefreshListener,
		PullToRefreshAttacher.HeaderViewListener, TaskCallback<Void, CesResponse> {

	// request and result codes
	private static final int TAB_TRANSLATE_XDP = 62;
	/**
	 * Pause between the peek tab sliding out and sliding back, in milliseconds; TAB_TRANSLATE_XDP
	 * above is the 62 dp distance the tab slides left.
	 */
	private final static long TAB_ANIM_DELAY_MS = 1000;
	/**
	 * Request code used to start MenuActivity after a successful login; if that screen returns
	 * 32162, this screen finishes as well.
	 */
	public static final int REQUEST_LOGIN = 5011;
	/**
	 * Result set on this activity once authentication succeeds.
	 */
	public static final int LOGIN_SUCCESS = 5012;
	public static final int LOGIN_CANCELED = 5013;

	// the views and widgets used on the screen
	@AndroidView
	private TextView copyrightTextViewLine1, copyrightTextViewLine2;
	@AndroidView(R.id.login_button)
	private Button loginButton;
	@AndroidView
	private EditText usernameField, passwordField;
	@AndroidView
	private FrameLayout passwordClearButton, usernameClearButton;
	@AndroidView
	private SaveUserToggle saveUserToggle;
	@AndroidView
	private HomeScreenButton loginLocationsButton, loginSupportButton;
	@AndroidView
	private WebView promoWebView;
	@AndroidView
	private DrawerLayout peekDrawerLayout;
	@AndroidView
	private ViewGroup balanceDrawer;
	@AndroidView
	private AmazingListView balanceDrawerList;
	@AndroidView
	private TextView loadingPeekAccounts;
	@AndroidView
	private View loadingPeekAccountsView;
	@AndroidView
	private View peekTab;
	@AndroidView
	private ViewGroup listHeaderView;
	/**
	 * Rebuilt by setupPeekAdapter each time peekAccounts is replaced.
	 */
	private AccountListArrayAdapter adapter;
	/**
	 * Stays null below API 11, so every later use is null-checked.
	 */
	private PullToRefreshAttacher pullToRefreshAttacher;

	/**
	 * Alert chosen on the alert detail screen, held until the next successful login passes it to
	 * MenuActivity, then cleared.
	 */
	@SaveInstance
	private ActionableAlert selectedAlert;
	/**
	 * Last toggle choice, used to restore the toggle's selection when no complete saved
	 * credentials exist.
	 */
	@SaveInstance
	private boolean isToggleSelected;
	/**
	 * Accounts shown in the drawer; an empty list counts as no data and forces a fetch when the
	 * drawer opens.
	 */
	@SaveInstance
	private List<CesPeekBalanceAccount> peekAccounts;
	/**
	 * Time of the last successful peek fetch; null or older than two minutes triggers a fetch on
	 * open.
	 */
	@SaveInstance
	private Date peekAccountLastUpdate;
	@SaveInstance
	private int oldDrawerState = -1;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {

		// set up text fields and their drawables
		setUpTextFields();

		// set up login button
		loginButton.setText(StringUtil.encode("Log In"));
		// Starts disabled; validateLogin enables it once both fields have text and the app is
		// enabled.
		loginButton.setEnabled(false);
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				login();
			}
		});

		passwordField.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Submits only on key down and only while the button is enabled, so the matching
				// key up can't send a second request and Enter can't get around validation.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER) && loginButton.isEnabled()) {
					login();
					return true;
				}
				return false;
			}
		});

		// add listeners to the mini buttons
		loginLocationsButton.setText(StringUtil.encode("Locations"));
		loginLocationsButton.setImageResource(R.drawable.icn_login_locations);
		loginLocationsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(LoginActivity.this, LocationActivity.class);
				startActivity(i);
			}
		});

		loginSupportButton.setText(StringUtil.encode("Support"));
		loginSupportButton.setImageResource(R.drawable.icn_login_support);
		loginSupportButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(LoginActivity.this, SupportActivity.class);
				startActivity(i);
			}
		});

		String helpContent = ResourceManagerService.getFileContents("static/nowBalancePromo.html");
		// The base URL is the app's files directory, so relative references in the promo HTML
		// resolve against files stored there.
		promoWebView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", helpContent, "text/html", "UTF-8", null);
		// Alpha 0 makes the page background fully transparent.
		promoWebView.setBackgroundColor(0x00000000);

		// set up copyright text
		String copyright = StringUtil.encode("Copyright \u00a9 %@ Fifth Third Bank, Member FDIC.");
		// The encoded text may carry a %@ placeholder; it is replaced with the current calendar
		// year.
		if (copyright.contains("%@")) {
			copyright = copyright.replace("%@", "" + Calendar.getInstance().get(Calendar.YEAR));
		}
		copyrightTextViewLine1.setText(copyright);
		copyrightTextViewLine2.setText(StringUtil.encode("Equal Housing Lender, All Rights Reserved."));

		// setup the right side drawer
		Point point = DisplayUtil.getDisplaySize(getWindowManager().getDefaultDisplay());
		// The drawer takes 85% of the screen width; for example, 1080 px wide gives 918 px.
		int width = (int) ((point.x) * .85);

		DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(width, DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
		balanceDrawer.setLayoutParams(layoutParams);

		// widen the drag edge of the right drawer; failures keep the default edge
		try {
			// Reaches DrawerLayout's private right-edge ViewDragHelper by reflection and
			// multiplies its edge size by five, so 20 px becomes 100 px and a swipe can start
			// farther in from the edge.
			Field mDragger = peekDrawerLayout.getClass().getDeclaredField("mRightDragger");
			mDragger.setAccessible(true);
			ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(peekDrawerLayout);

			Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
			mEdgeSize.setAccessible(true);
			int edge = mEdgeSize.getInt(draggerObj);

			mEdgeSize.setInt(draggerObj, edge * 5);
		} catch (Exception ex) {

		}
		peekDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Acts only while the promo page is hidden, which updatePeekDrawer does only when
				// peek balance is enabled.
				if (!(promoWebView.getVisibility() == View.VISIBLE)) {
					// Cut-off 120,000 ms (two minutes) before now.
					Date twoMinsAgo = new Date(new Date().getTime() - (1000 * 60 * 2));
					// Fetches when there is no list, no timestamp, or stale data; a list updated 3
					// minutes ago triggers a fetch, while one updated 1 minute ago does not.
					if (peekAccounts == null || peekAccounts.size() == 0 || peekAccountLastUpdate == null || peekAccountLastUpdate.before(twoMinsAgo)) {
						// The loading view appears only for an empty list, so a stale list stays
						// visible while it refreshes.
						if (peekAccounts == null || peekAccounts.size() == 0) {
							loadingPeekAccountsView.setVisibility(View.VISIBLE);
						}
						onRefreshStarted(balanceDrawer);
					}

					DisplayUtil.hideSoftKeyboard(LoginActivity.this);
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		});

		loadingPeekAccounts.setText(StringUtil.encode("Loading your account(s)..."));

		// Pull-to-refresh is attached only from API 11 on; on older devices balances refresh only
		// through the drawer-open check.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			PullToRefreshAttacher.Options ptrOpts = new PullToRefreshAttacher.Options();
			ptrOpts.headerLayout = R.layout.menu_header;
			pullToRefreshAttacher = PullToRefreshAttacher.get(this, ptrOpts);

			pullToRefreshAttacher.addRefreshableView(balanceDrawerList, this);
			pullToRefreshAttacher.setHeaderViewListener(this);
		}

		peekTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops any nudge already running so that a repeated tap starts a new one.
				peekTab.clearAnimation();

				// Slides the tab left by 62 dp converted to pixels; fillAfter holds it at that
				// offset until the reverse animation runs.
				TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE,
						-DisplayUtil.convertDpToPixel(TAB_TRANSLATE_XDP, LoginActivity.this), Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				ta.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
				ta.setFillAfter(true);
				ta.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The reverse slide goes from the same offset back to zero and starts
						// TAB_ANIM_DELAY_MS after the first slide ends.
						TranslateAnimation undo = new TranslateAnimation(Animation.ABSOLUTE, -DisplayUtil.convertDpToPixel(TAB_TRANSLATE_XDP,
								LoginActivity.this), Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
						undo.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
						undo.setFillAfter(true);
						undo.setStartOffset(TAB_ANIM_DELAY_MS);
						peekTab.startAnimation(undo);

					}
				});
				peekTab.startAnimation(ta);
			}
		});

		setupPeekFooter();
		setupScreenWithUserData();
	}

	/**
	 * Stores the new intent so onResume reads its alert or push extras from it, then reloads the
	 * user-dependent parts of the screen.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		setupScreenWithUserData();
	}

	/**
	 * Shared by afterAutowire and onNewIntent. It restores the toggle from saved credentials and
	 * sets the drawer mode. It then empties the peek list, so the next drawer open fetches fresh
	 * balances.
	 */
	protected void setupScreenWithUserData() {
		// set up the save user toggle
		setUpSaveUserToggle();

		// update the peek drawer
		updatePeekDrawer();
		peekAccounts = new ArrayList<CesPeekBalanceAccount>();
		setupPeekAdapter();
	}

	/**
	 * Both branches leave the drawer unlocked. With peek balance enabled, the tab shows and the
	 * promo hides; otherwise the promo shows and the tab's visibility is left as it was.
	 */
	protected void updatePeekDrawer() {
		peekDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		peekTab.clearAnimation();

		if (PeekBalanceManager.isEnabled()) {
			peekDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			peekTab.setVisibility(View.VISIBLE);
			promoWebView.setVisibility(View.GONE);
		} else {
			peekDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			promoWebView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		launcherIsActive = true;

		// restore the save user toggle position
		if (!saveUserToggle.isShown()) {
			if (usernameField.hasFocus() || usernameField.getText().toString().length() > 0) {
				saveUserToggle.slideLeftAnimated(false);
			}
		}
		// The password is cleared each time the screen comes back to the front.
		passwordField.setText(null);

		// update the peek drawer
		updatePeekDrawer();

		// The listener is registered before the update request so that the result event reaches
		// receivedContentResultEvent.
		ApplicationResourcesManager.getInstance().setResultEventListener(this);
		ApplicationResourcesManager.getInstance().requestResourceUpdate();

		// Extras are removed after reading so that returning to this screen does not open the
		// detail screen again; an actionable alert takes precedence over a push message.
		if (getIntent().hasExtra("ACTIONABLE_ALERT_KEY")) {
			ActionableAlert actionableAlert = (ActionableAlert) getIntent().getSerializableExtra("ACTIONABLE_ALERT_KEY");
			getIntent().removeExtra("ACTIONABLE_ALERT_KEY");
			Intent intent = new Intent(this, ActionableAlertDetailActivity.class);
			intent.putExtra("ACTIONABLE_ALERT_KEY", actionableAlert);
			intent.putExtra("REQUEST_CODE_KEY", 1524);
			// Request code 1524 is matched in onActivityResult to keep the alert the user picked.
			startActivityForResult(intent, 1524);
		} else if (getIntent().hasExtra("PUSH_MESSAGE_KEY")) {
			String pushAlert = (String) getIntent().getSerializableExtra("PUSH_MESSAGE_KEY");
			getIntent().removeExtra("PUSH_MESSAGE_KEY");

			Intent intent = new Intent(this, PushAlertDetailActivity.class);
			intent.putExtra("PUSH_MESSAGE_KEY", pushAlert);
			startActivityForResult(intent, 1654);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicationResourcesManager.getInstance().setResultEventListener(null);
	}

	/**
	 * Always ends with validateLogin, so the login button follows the app's enabled state after
	 * any resource event.
	 */
	@Override
	public void receivedContentResultEvent(ApplicationResourcesManager.ResultEvent resultEvent) {

		int resultCode = resultEvent.getResultCode();
		Bundle resultData = resultEvent.getResultData();

		switch (resultCode) {
		// Optional update: the dialog gets the event bundle, and the version that was offered is
		// recorded in the package-named private preferences.
		case 10:
			Intent dialogIntent = new Intent(this, AlertActivity.class);
			dialogIntent.putExtra("AlertActivity.MESSAGE_EXTRA", StringUtil.encode("A new version of the application is available, "
					+ "would you like to update?"));
			dialogIntent.putExtra("AlertActivity.BUNDLE", resultData);

			startActivityForResult(dialogIntent, 10);

			SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(),
					Context.MODE_PRIVATE).edit();
			editor.putString("com.csg.DalveniaMobileBanking:PROMPTED_VERSION",
					resultData.getString("com.csg.DalveniaMobileBanking:PROMPTED_VERSION"));
			editor.commit();
			break;

		// Forced update: the same dialog with its cancel button hidden.
		case 11:
			dialogIntent = new Intent(this, AlertActivity.class);
			dialogIntent.putExtra("AlertActivity.MESSAGE_EXTRA", StringUtil.encode("A new version of the application is available, "
					+ "you must update before continuing."));
			dialogIntent.putExtra("AlertActivity.CANCEL_HIDDEN", true);
			dialogIntent.putExtra("AlertActivity.BUNDLE", resultData);

			startActivityForResult(dialogIntent, 11);
			break;

		// App disabled: shows the server's message, or a fallback when the bundle has none.
		case 12:
			String applicationDisabledMessage = resultData.getString("applicationDisabledMessage");
			if (applicationDisabledMessage == null) {
				ErrorUtil.showMessageForEncodedString("The application has been disabled however there was no \""
						+ "applicationDisabledMessage\" variable defined in the updates.json file.");
			} else {
				ErrorUtil.showMessageForEncodedString(applicationDisabledMessage);
			}
			break;
		}

		validateLogin();
	}

	/**
	 * Needs all three conditions; for example, both fields filled while the app is disabled still
	 * leaves the button off.
	 */
	private void validateLogin() {
		if ((usernameField.getText().toString().length() > 0) && (passwordField.getText().toString().length() > 0)
				&& ApplicationResourcesManager.getInstance().isApplicationEnabled()) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	/**
	 * Locks the UI; it is unlocked by onTaskCancel or by the request id 1000 result in
	 * onTaskPostExecute.
	 */
	private void login() {

		lockUI();
		// pull out the username and password
		String username = usernameField.getText().toString();
		String password = passwordField.getText().toString();

		// create a new authentication request

		AuthenticationRequest request = new AuthenticationRequest();
		request.setUsername(username);
		request.setPassword(password);
		request.setSaveUserId(saveUserToggle.shouldSaveUsername());

		// A field starting with a bullet holds the saved masked name rather than the real ID,
		// so the stored client GUID goes with the request to identify the user.
		if (saveUserToggle.shouldSaveUsername() && usernameField.getText().toString().startsWith("\u2022")) {
			// set a token if the username is masked
			request.setClientId(LoginManager.getClientGuid());
		}

		// send login
		LoginRequestTask fragmentTask = new LoginRequestTask();
		fragmentTask.setRequest(request);

		FragmentManager fm = getSupportFragmentManager();
		// Any earlier task under the same tag is removed first, so only one login task is attached
		// at a time.
		LoginRequestTask oldLoginTask = (LoginRequestTask) fm.findFragmentByTag("loginTask");
		if (oldLoginTask != null) {
			fm.beginTransaction().remove(oldLoginTask).commit();
		}

		fm.beginTransaction().add(fragmentTask, "loginTask").commit();
		fragmentTask.start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Result 1 from the optional update dialog opens the URL carried back in its bundle; any
		// other result just dismisses it.
		if ((requestCode == 10) && (resultCode == 1)) {
			String updateUrl = intent.getExtras().getBundle("AlertActivity.BUNDLE").getString("currentApplicationURLAndroid");

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(updateUrl));
			startActivity(i);

		} else if (requestCode == 11) {

			// For the forced update, any result other than 1 closes this screen.
			if (resultCode == 1) {
				String updateUrl = intent.getExtras().getBundle("AlertActivity.BUNDLE").getString("currentApplicationURLAndroid");

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(updateUrl));
				startActivity(i);
			} else {
				finish();
			}
		} else if (requestCode == 1524) {
			if (resultCode == 1625) {
				// keep the alert to hand on to the MenuActivity after login
				if (intent.hasExtra("ACTIONABLE_ALERT_KEY")) {
					selectedAlert = (ActionableAlert) intent.getSerializableExtra("ACTIONABLE_ALERT_KEY");
				}
			}
		} else if (requestCode == REQUEST_LOGIN) {
			// MenuActivity returning 32162 ends this screen as well.
			if (resultCode == 32162) {
				finish();
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Treats credentials as saved only when both the username and the client GUID are non-empty.
	 * For example, a stored name with an empty GUID leaves the field untouched, slides the toggle
	 * right and restores its last selection.
	 */
	private void setUpSaveUserToggle() {
		saveUserToggle.setListener(this);

		// check for a saved username and login credentials
		String username = LoginManager.getUsername();
		String clientId = LoginManager.getClientGuid();

		// set the username field and toggle state for the login screen
		if ((username == null) || (username.length() <= 0) || (clientId == null) || (clientId.length() <= 0)) {
			saveUserToggle.slideRightAnimated(false);

			if (isToggleSelected) {
				saveUserToggle.setSaveUsernameSelectedAnimated(false);
			} else {
				saveUserToggle.setSaveUsernameUnselectedAnimated(false);
			}

			hideUsernameClearButton();
		} else {
			// The stored name is already masked, so the field shows bullets followed by the last
			// three characters.
			usernameField.setText(username);
			saveUserToggle.slideLeftAnimated(false);
			saveUserToggle.setSaveUsernameSelectedAnimated(false);
			hideUsernameClearButton();
		}
	}

	/**
	 * Deselecting erases the saved name and GUID. A field that still holds the masked name is
	 * emptied and the button rechecked. The toggle then stays in view unselected if the field has
	 * focus, and slides away otherwise.
	 */
	@Override
	public void onToggleChanged(boolean isSelected) {
		isToggleSelected = isSelected;

		if (!isSelected) {
			saveMaskedUsernameAndToken("", "");

			if (usernameField.getText().toString().contains("\u2022")) {
				usernameField.setText("");

				if (usernameField.hasFocus()) {
					saveUserToggle.setSaveUsernameUnselectedAnimated(true);
				} else {
					saveUserToggle.slideRightAnimated(true);
				}

				validateLogin();
			}
		}
	}

	private void setUpTextFields() {
		usernameField.setHint(StringUtil.encode("User ID"));
		usernameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// Gaining focus with an empty field brings the toggle into view, while a filled
				// field shows the clear button. Losing focus with an empty field slides the toggle
				// away again.
				if (hasFocus) {
					if (usernameField.getText().length() < 1) {
						saveUserToggle.slideLeftAnimated(true);
					} else {
						showUsernameClearButton();
					}
				} else {
					if (usernameField.getText().length() < 1) {
						saveUserToggle.slideRightAnimated(true);
					}

					hideUsernameClearButton();
				}
			}
		});
		// Select-all on focus lets one keystroke replace a saved masked name, and the watcher
		// below then keeps that single character.
		usernameField.setSelectAllOnFocus(true);
		usernameField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Any edit to the saved masked name wipes the stored name and GUID and deselects
				// the toggle.
				if (saveUserToggle.shouldSaveUsername()) {
					String savedUserName = LoginManager.getUsername();

					if (!usernameField.getText().toString().equals(savedUserName)) {
						saveMaskedUsernameAndToken("", "");
						saveUserToggle.setSaveUsernameUnselectedAnimated(true);

						// Keeps only what was typed past the saved name; for example, saved
						// •••••123 (8 chars) plus a typed x gives 9 chars and leaves x. Otherwise
						// a one-character text is kept, and anything else, such as the name with
						// one bullet deleted, is cleared.
						if ((usernameField.getText().toString().length() > savedUserName.length())) {
							usernameField.setText(usernameField.getText().toString().substring(savedUserName.length()));
							usernameField.setSelection(usernameField.getText().toString().length());
						} else {
							if (s.length() == 1) {
								usernameField.setText(s);
								usernameField.setSelection(1);
							} else {
								usernameField.setText(null);
							}
						}
					}
				}

				if (usernameField.getText().toString().length() < 1) {
					hideUsernameClearButton();
				} else {
					showUsernameClearButton();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Rechecked after every change so the button tracks the field contents.
				validateLogin();
			}
		});

		usernameClearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				usernameField.setText("");
			}
		});

		passwordField.setHint(StringUtil.encode("Password"));
		passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (passwordField.getText().length() > 0) {
						showPasswordClearButton();
					}
				} else {
					hidePasswordClearButton();
				}
			}
		});

		passwordField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (passwordField.getText().length() < 1) {
					hidePasswordClearButton();
				} else {
					showPasswordClearButton();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				validateLogin();
			}
		});

		passwordClearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				passwordField.setText("");
			}
		});
		// Hidden and not clickable until the password field has focus and text.
		passwordClearButton.setVisibility(View.INVISIBLE);
		passwordClearButton.setClickable(false);
	}

	private void showUsernameClearButton() {
		usernameClearButton.setVisibility(View.VISIBLE);
		usernameClearButton.setClickable(true);

		// Padding is 84 dp while the clear button shows; hideUsernameClearButton returns it to 46
		// dp.
		usernameField.setCompoundDrawablePadding(((int) DisplayUtil.convertDpToPixel(84, this)));
	}

	private void hideUsernameClearButton() {
		usernameClearButton.setVisibility(View.INVISIBLE);
		usernameClearButton.setClickable(false);

		usernameField.setCompoundDrawablePadding(((int) DisplayUtil.convertDpToPixel(46, this)));
	}

	private void showPasswordClearButton() {
		passwordClearButton.setVisibility(View.VISIBLE);
		passwordClearButton.setClickable(true);
	}

	private void hidePasswordClearButton() {
		passwordClearButton.setVisibility(View.INVISIBLE);
		passwordClearButton.setClickable(false);
	}

	/**
	 * Stores the masked form of the name together with the token; passing empty strings for both
	 * erases the saved credentials. The drawer state is then re-evaluated with updatePeekDrawer.
	 */
	private void saveMaskedUsernameAndToken(String username, String token) {
		LoginManager.saveUsername(extractMaskedUsername(username));
		LoginManager.saveClientGuid(token);

		updatePeekDrawer();
	}

	/**
	 * Replaces all but the last three characters with bullets, so abcdefg becomes ••••efg; names
	 * shorter than three characters, including empty ones, come back unchanged.
	 */
	private String extractMaskedUsername(String username) {
		String maskedUsername = "";
		if (username.length() >= 3) {
			for (int i = 0; i < (username.length() - 3); i++) {
				maskedUsername += "\u2022";
			}

			maskedUsername += username.substring(username.length() - 3);
		} else {
			maskedUsername = username;
		}

		return maskedUsername;
	}

	/**
	 * Replaces any running peek task with a new one, whose result is handled as request id 1001;
	 * called by pull-to-refresh and when the drawer opens with missing or stale data.
	 */
	@Override
	public void onRefreshStarted(View view) {
		FragmentManager fm = getSupportFragmentManager();
		PeekBalanceRefreshTask peekTask = new PeekBalanceRefreshTask();

		Fragment oldTask = fm.findFragmentByTag("peekTask");
		if (oldTask != null) {
			fm.beginTransaction().remove(oldTask).commit();
		}

		fm.beginTransaction().add(peekTask, "peekTask").commit();
		peekTask.start();
	}

	/**
	 * Header state 2 unlocks the drawer and every other state locks it open; handlePeekResponse
	 * and onTaskCancel unlock it again when a fetch ends.
	 */
	@Override
	public void onStateChanged(View headerView, int newState) {
		if (newState != 2) {
			peekDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
		} else {
			peekDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
	}

	/**
	 * When StringUtil.encode returns the key unchanged, that text is treated as not configured and
	 * left out. The footer is attached only if text or a link exists. The link is underlined and
	 * opens the peek balance terms screen.
	 */
	private void setupPeekFooter() {
		String peekFooterText = StringUtil.encode("PEEK_BALANCE_FOOTER_TEXT");
		if (peekFooterText.equals("PEEK_BALANCE_FOOTER_TEXT")) {
			peekFooterText = null;
		}

		String peekFooterLink = StringUtil.encode("PEEK_BALANCE_FOOTER_LINK");
		if (peekFooterLink.equals("PEEK_BALANCE_FOOTER_LINK")) {
			peekFooterLink = null;
		}

		View listFooterView = getLayoutInflater().inflate(R.layout.list_disclosure_footer, balanceDrawerList, false);
		if ((peekFooterText != null) || (peekFooterLink != null)) {
			balanceDrawerList.addFooterView(listFooterView);
		}

		if (peekFooterText != null) {
			TextView listFooterText = (TextView) listFooterView.findViewById(R.id.listFooterText);

			if (peekFooterText != null) {
				listFooterText.setVisibility(View.VISIBLE);
				listFooterText.setText(peekFooterText);
			}
		}

		if (peekFooterLink != null) {
			SpannableString content = new SpannableString(peekFooterLink);
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			TextView listFooterLink = (TextView) listFooterView.findViewById(R.id.listFooterLink);
			listFooterLink.setText(content);
			listFooterLink.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showTermsAndConditions();
				}
			});
		}
	}

	private void showTermsAndConditions() {
		Intent i = new Intent(LoginActivity.this, PeekBalanceTermsAndConditionsInfoActivity.class);
		startActivity(i);
	}

	@Override
	public void onTaskPreExecute(int requestId) {

	}

	@Override
	public void onTaskProgressUpdate(int requestId, Void... values) {

	}

	@Override
	public void onTaskCancel(int requestId) {
		// Any cancelled task unlocks the UI; a cancelled peek fetch also ends the refresh
		// indicator and unlocks the drawer.
		unlockUI();

		if (requestId == 1001) {
			if (pullToRefreshAttacher != null) {
				pullToRefreshAttacher.setRefreshComplete();
			}
			peekDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
	}

	@Override
	public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse, int requestId) {
		// Only login results unlock the UI here, matching the lockUI call in login.
		if (requestId == 1000) {
			unlockUI();
			handleLoginResult(networkResponse);
		} else if (requestId == 1001) {
			handlePeekResponse(networkResponse);
		}
	}

	/**
	 * An exception is checked before any result. Status codes containing a wrong-PIN or card-block
	 * marker clear only the password. Codes for an unknown or missing user or client ID clear both
	 * fields.
	 */
	private void handleLoginResult(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
		if ((networkResponse != null) && (networkResponse.getException() != null)) {
			NetworkCommunicatorException exception = networkResponse.getException();

			if ((exception != null) && (exception.getStatusCode() != null)
					&& (exception.getStatusCode().contains("INCORRECT_PIN") || exception.getStatusCode().contains("CARD_BLOCK_WARNING"))) {
				passwordField.setText("");
			} else if ((exception != null) && (exception.getStatusCode() != null)
					&& (exception.getStatusCode().contains("CUSTOM_USER_ID_NOT_FOUND")
					|| exception.getStatusCode().contains("CLIENT_ID_NOT_FOUND") || exception.getStatusCode().contains("INVALID_CLIENT_ID")
					|| exception.getStatusCode().contains("NO_SAVED_USERID"))) {
				usernameField.setText("");
				passwordField.setText("");
			}
		} else if ((networkResponse != null) && (networkResponse.getResult() != null)) {

			// On success the password is cleared, the heartbeat starts and LOGIN_SUCCESS is set
			// before credentials are saved.
			passwordField.setText("");
			HeartbeatManager.getInstance().initialize();
			setResult(LOGIN_SUCCESS);

			AuthenticationResponse authResponse = (AuthenticationResponse) networkResponse.getResult();
			// Read before the field may be cleared below, so the masked name and its hash come
			// from the typed value.
			String username = usernameField.getText().toString();

			// With the toggle on, the masked name and the server's client ID are stored for the
			// next visit; otherwise saved credentials are erased and the field is emptied.
			if (saveUserToggle.shouldSaveUsername()) {
				saveMaskedUsernameAndToken(username, authResponse.getClientId());
			} else {
				saveMaskedUsernameAndToken("", "");
				usernameField.setText("");
			}

			DalveNiaApplication.setMaskedUsername(extractMaskedUsername(username));
			PeekBalanceManager.setIsEnrolled(authResponse.isEnrolledPeekBalance());

			String[] ents = authResponse.getEntitlements();
			EntitlementManager entManager = EntitlementManager.getInstance();
			// Each entitlement string from the response is parsed into the shared
			// EntitlementManager.
			for (String ent : ents) {
				entManager.parseEntitlementString(ent);
			}

			SharedPreferences preferences = getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// The MD5 of the masked name, not of the real ID, marks the current user in
			// preferences.
			editor.putString("CURRENT_USER_MASKED_HASH", StringUtil.md5(extractMaskedUsername(username)));
			editor.commit();

			Intent i = new Intent(LoginActivity.this, MenuActivity.class);
			// A pending alert is forwarded once and then dropped.
			if (selectedAlert != null) {
				i.putExtra("ACTIONABLE_ALERT_KEY", selectedAlert);
				selectedAlert = null;
			}
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(i, REQUEST_LOGIN);
		}
	}

	/**
	 * A new adapter over the current list is set each time, since peekAccounts is reassigned
	 * rather than changed in place.
	 */
	private void setupPeekAdapter() {
		adapter = new AccountListArrayAdapter(this, peekAccounts, null);
		adapter.setShowHeaderDividers(false);

		balanceDrawerList.setAdapter(adapter);
	}

	/**
	 * Whatever the outcome, the drawer is unlocked and the loading view hidden. Success stamps the
	 * time and sorts the accounts by type; failure leaves an empty list, which makes the next
	 * drawer open fetch again.
	 */
	private void handlePeekResponse(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
		peekDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		loadingPeekAccountsView.setVisibility(View.GONE);

		if ((networkResponse != null) && (networkResponse.getResult() != null)) {
			peekAccountLastUpdate = new Date();
			CesPeekBalanceResponse response = (CesPeekBalanceResponse) networkResponse.getResult();

			peekAccounts = (List<CesPeekBalanceAccount>) CesPeekBalanceAccount.sortedByAccountType(response.getPeekAccounts());
			listHeaderView.setVisibility(View.VISIBLE);
		} else {
			peekAccounts = new ArrayList<CesPeekBalanceAccount>();
		}

		setupPeekAdapter();

		if (pullToRefreshAttacher != null) {
			pullToRefreshAttacher.setRefreshComplete();
		}

		// check for an error here
		if ((networkResponse != null) && (networkResponse.getException() != null)) {
			// These display codes mark the user as not enrolled, and updatePeekDrawer then
			// re-evaluates the drawer.
			if (networkResponse.getException().getDisplayErrorMessage().equalsIgnoreCase("INVALID_CLIENT_ID.CLIENT_ID_NOT_FOUND")
					|| networkResponse.getException().getDisplayErrorMessage().equalsIgnoreCase("PEEK_BALANCE_ERROR.NOT_ENTITLED")
					|| networkResponse.getException().getDisplayErrorMessage().equalsIgnoreCase("PEEK_BALANCE_ERROR.NOT_LOGGED_IN_RECENTLY")
					|| networkResponse.getException().getDisplayErrorMessage().equalsIgnoreCase("PEEK_BALANCE_ERROR.USER_NOT_ENROLLED")
					|| networkResponse.getException().getDisplayErrorMessage().equalsIgnoreCase("PEEK_BALANCE_ERROR.CLIENT_ID_MISMATCH")) {
				PeekBalanceManager.setIsEnrolled(false);
				updatePeekDrawer();
			}
		}

	}
}
