/*
 * Shows one account's balance header above a drawer of detail rows that the user drags, taps or
 * toggles from the menu to slide up over a dimmed background. afterAutowire reads the account from
 * the intent, fills the header, sizes the drawer, and then either starts a detail request or
 * rebuilds from saved lists. handleAccountDetailsResponse turns the response into rows by matching
 * an asset JSON configuration to reflected getters, then initAccountDetails builds the list and
 * enables the drawer. Touch handling, showDetails and hideDetails share the drawer positions,
 * offScreen, moving and lastAlpha. The open and closed Y positions are only valid after the first
 * layout pass has recorded them.
 */
package com.dalvenia.mobilebanking.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.CreditLinePaymentActivity;
import com.dalvenia.mobilebanking.activity.NewTransferActivity;
import com.dalvenia.mobilebanking.activity.OverdraftSuppressionActivity;
import com.dalvenia.mobilebanking.adapter.AccountDetailsListAdapter;
import com.dalvenia.mobilebanking.adapter.AccountDetailsListAdapterTablet;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.manager.PendingActionManager;
import com.dalvenia.mobilebanking.model.AccountDetailLineItem;
import com.dalvenia.mobilebanking.model.ActivityType;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesAccountDetail;
import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.PendingAction;
import com.dalvenia.mobilebanking.model.PendingActionType;
import com.dalvenia.mobilebanking.model.requestresponse.AccountDetailResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.AccountDetailTask;
import com.dalvenia.mobilebanking.util.ActivityUtil;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.foound.widget.AmazingListView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own touch listener for the header strip, so one class handles both the gesture logic
 * and the layout it moves.
 */
@AndroidLayout(R.layout.account_details_fragment)
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AccountDetailsFragment extends BaseFragment implements
		View.OnTouchListener {

	// 1.7 means to move the max height at 1.7th of the available screen
	protected static final float DRAWER_WINDOW_RATIO = 1.7f;

	// drags shorter than this snap to the nearest position
	protected static final float kOpenThreshold = 75;
	/**
	 * Measured in pixels per second, because onTouch computes velocity with a 1000 ms unit;
	 * releases below it count as slow for both the tap test and the fling test.
	 */
	protected static final float kVelocityThreshold = 90;
	/**
	 * Milliseconds between touch down and up; a shorter touch that is also slow is treated as a
	 * tap rather than a drag.
	 */
	protected static final int CLICK_THRESHOLD = 200;
	/**
	 * Background alpha when the drawer is fully open; during a drag the alpha scales from 0 up to
	 * this value.
	 */
	protected static final float kMaskingOpacity = 0.6f;
	/**
	 * Shared by the slide and the fade animators so both finish together.
	 */
	protected static final int ANIMATION_DURATION = 250;

	// account types
	protected static final String twoBoxTypes = "DCX,BAC,MCC,RCA,FTS,MCD,RCD,RCC,EQL";
	protected static final String eaxTypes = "DCX";
	/**
	 * Each list is split on commas and matched by exact token, so "GPR" and "GPRC" are separate
	 * entries; these deposit types keep all three header boxes.
	 */
	protected static final String threeBoxTypes = "DDA,SAV,GPR,GPRC,TPP";
	/**
	 * Only these types can get the transfer button and the transfer menu item.
	 */
	protected static final String transferTypes = "DDA,SAV";
	/**
	 * Only these types can get the payment button and the credit line menu item.
	 */
	protected static final String quickPaymentTypes = "BAC,MCC,RCA,FTS,MCD,RCD,RCC,EQL,MLS,I/L,CLS";

	/**
	 * Screen height divided by DRAWER_WINDOW_RATIO, for example 1920 / 1.7 ≈ 1129 px; it caps both
	 * the list height and how far the drawer rises.
	 */
	protected float maxDisplayHeight;
	/**
	 * True while a slide animation runs; showDetails and hideDetails do nothing while it is set.
	 */
	protected boolean moving;
	/**
	 * Raw screen Y of the previous touch event, used to get each move's delta.
	 */
	protected float lastY;
	/**
	 * Unclamped drawer Y built up from drag deltas; because it is kept apart from the clamped view
	 * Y, a finger that overshoots a limit must come back past it before the drawer moves again.
	 */
	protected float truePosition;
	/**
	 * Drawer Y when only the header shows; it is the lowest Y a drag allows.
	 */
	protected float closedYPosition;
	/**
	 * Smaller than closedYPosition, since opening moves the drawer up the screen.
	 */
	protected float openedYPosition;
	/**
	 * Drawer Y at touch down; used to measure the total drag and to choose a direction when a
	 * release is slow.
	 */
	protected float startYPosition;
	/**
	 * Set on touch down and compared on release for the tap test.
	 */
	protected Date startClickTime;

	/**
	 * A new tracker is obtained on each down and recycled on each up, so ACTION_MOVE relies on a
	 * preceding ACTION_DOWN.
	 */
	protected VelocityTracker velocity;

	/**
	 * Last alpha applied to the background; the next fade starts here, so a fade continues from
	 * wherever a drag left it.
	 */
	protected float lastAlpha;

	// controls head offscreen, slide up into view
	protected boolean accountDetailsEnabled = false;
	/**
	 * True when the drawer is closed or closing; it decides whether a header click or menu toggle
	 * opens or closes the drawer.
	 */
	protected boolean offScreen = true;
	/**
	 * Pixels by which the list is shorter than maxDisplayHeight; adding it to the open position
	 * makes a short list rise only as far as its own height.
	 */
	protected float adjustmentForShortList = 0;

	// UI
	@AndroidView
	protected RelativeLayout accountDetails;
	/**
	 * Dimming overlay behind the drawer; a click on it closes the drawer.
	 */
	@AndroidView
	protected RelativeLayout accountDetailsBackground;
	@AndroidView
	protected RelativeLayout accountDetailsRoot;
	/**
	 * Strip at the top of the drawer that receives the drag gestures and clicks.
	 */
	@AndroidView
	protected LinearLayout header;
	@AndroidView
	protected LinearLayout center;
	@AndroidView
	protected LinearLayout left;
	@AndroidView
	protected LinearLayout right;
	@AndroidView
	protected View leftDivider;
	@AndroidView
	protected View rightDivider;
	@AndroidView
	protected TextView availableLabel;
	@AndroidView
	protected TextView ledgerLabel;
	@AndroidView
	protected TextView pendingLabel;
	@AndroidView
	protected TextView asOfLabel;
	@AndroidView
	protected TextView pendingSubLabel;
	@AndroidView
	protected TextView avaiableSubLabel;
	@AndroidView
	protected ImageView arithmeticIcon;
	@AndroidView
	protected ImageView equalsIcon;
	@AndroidView
	protected AmazingListView accountDetailsListView;

	/**
	 * Rows built from the last detail response; saved with the instance so the list can be rebuilt
	 * without a new request.
	 */
	@SaveInstance
	protected List<AccountDetailLineItem> accountDetailsItems;
	/**
	 * Section names in the order the configuration lists them.
	 */
	@SaveInstance
	protected List<String> accountDetailsSections;

	/**
	 * Set from the "ACCOUNT" intent extra or through updateAccount.
	 */
	@SaveInstance
	protected CesAccount account;
	/**
	 * Null until the first detail response; a null value makes the fragment request details
	 * instead of rebuilding from saved lists.
	 */
	@SaveInstance
	protected CesAccountDetail accountDetail;

	private NumberFormat currencyFormat;
	private NumberFormat percentFormat;
	private SimpleDateFormat detailDateFormat;

	/**
	 * Keys of the accountDetails.json asset: a section has a name and a field list, and each field
	 * object's single key names a getter, with a row label and a format type beneath it.
	 */
	private static final String FIELD_TYPE_KEY = "type";
	private static final String FIELD_VALUE_KEY = "value";
	private static final String SECTION_FIELDS_KEY = "fieldsToDisplay";
	private static final String SECTION_NAME_KEY = "sectionName";

	// EVENTS

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// cache the formatters
		currencyFormat = CurrencyFormatter.getFTCurrencyInstance();
		// The quoted percent sign is a literal suffix, so values are not multiplied by 100: 3.25
		// becomes "3.25%", 12 becomes "12.0%" and 1234.5 becomes "1,234.5%".
		percentFormat = new DecimalFormat("#,##0.0####'%'");
		detailDateFormat = DateFormatter.getFTShortDayMonthYearInstance();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {

		// The account must be loaded before setupAccount and any later step reads it.
		initialAccountValue();
		setupAccount();

		// size up containers
		Point size = DisplayUtil.getDisplaySize(getActivity().getWindowManager()
				.getDefaultDisplay());

		// The action bar (44 dp) and the header (48 dp) have fixed heights here; both are
		// converted to pixels for the current density.
		float actionBarHight = DisplayUtil.convertDpToPixel(44,
				getActivity());
		float headerHeight = DisplayUtil.convertDpToPixel(48,
				getActivity());

		// The drawer fills the screen below the action bar, and the negative bottom margin pushes
		// everything but the header below the screen; at 1920 px and density 3 that is a height of
		// 1788 and a margin of -(1788 - 144) = -1644.
		float detailsHeight = size.y - actionBarHight;
		int closedBottomPadding = -(int) (detailsHeight - headerHeight);

		maxDisplayHeight = size.y / DRAWER_WINDOW_RATIO;

		// The order matters: initListView adds the header view that setupListView later searches
		// for buttons, and the load step then either requests details or builds the list at once.
		setInitialPosition(detailsHeight, closedBottomPadding);
		setupBackgroundView();
		initListView(savedInstanceState);
		initialAccountDetailsLoad(savedInstanceState);

		// Y positions are only known after layout, so a one-shot layout listener records them and
		// removes itself first, so later layouts cannot move the closed position.
		ViewTreeObserver vto = accountDetails.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = accountDetails
						.getViewTreeObserver();
				// API 16 added removeOnGlobalLayoutListener; older platforms only have the older
				// method name.
				if (Build.VERSION.SDK_INT >= 16) {
					obs.removeOnGlobalLayoutListener(this);
				} else {
					obs.removeGlobalOnLayoutListener(this);
				}
				closedYPosition = accountDetails.getY();
				// For example, with a closed Y of 1644, a max height of 1129 and no short list
				// adjustment, the drawer opens at Y 515.
				openedYPosition = closedYPosition
						- maxDisplayHeight + adjustmentForShortList;
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The transaction menu is always added; each extra item is added only under the same rules
		// that show its matching list button.
		inflater.inflate(R.menu.transaction_menu, menu);
		setupTransferMenuItem(menu, inflater);
		setupCreditLinePaymentMenuIem(menu, inflater);
		setupOverdraftMenuItem(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Toggle and transfer items return true here without calling super; the credit line and
		// overdraft items start their screens and then return super's result.
		boolean result = true;
		if (item.getItemId() == R.id.hideShowDetails) {
			if (!offScreen) {
				hideDetails(true);
			} else {
				showDetails(true);
			}
		} else if (item.getItemId() == R.id.detailsTransferMenuItem) {
			ActivityUtil
					.logActivity(ActivityType.ACTIVITY_TRANSFER_LONG_STARTED);
			Intent i = new Intent(getActivity(), NewTransferActivity.class);
			// Started through the activity, so the result is delivered to the activity's
			// onActivityResult rather than to this fragment.
			getActivity().startActivityForResult(i, 9001);
		} else {
			if (item.getItemId() == R.id.detailsCreditLineMenuItem) {
				startCreditPayment();
			} else if (item.getItemId() == R.id.detailsOverdraftMenuItem) {
				Intent i = new Intent(getActivity(),
						OverdraftSuppressionActivity.class);
				startActivity(i);
			}
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public boolean isDetailsOpen() {
		// offScreen flips as soon as showDetails or hideDetails starts, so this reports true while
		// the drawer is still sliding open.
		return !offScreen;
	}

	// ACTIONS

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Raw screen Y is used because view-relative Y would shift as the header itself moves
		// under the finger.
		float Y = event.getRawY();
		// Masking strips the pointer index bits, so multi-touch action codes match the plain
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastY = Y;
			truePosition = accountDetails.getY();
			startYPosition = accountDetails.getY();

			velocity = VelocityTracker.obtain();

			startClickTime = new Date();

			break;
		case MotionEvent.ACTION_MOVE:
			velocity.addMovement(event);
			// Delta is positive when the finger moves up, and subtracting it lowers the drawer's Y
			// so the drawer follows the finger upward.
			float delta = lastY - Y;
			lastY = Y;

			truePosition -= delta;
			// Clamped between 0 and the closed position, so a drag can carry the drawer above its
			// open position but never below closed.
			float newPosition = Math.max(0, truePosition);
			newPosition = Math.min(closedYPosition, newPosition);

			accountDetails.setY(newPosition);

			// Fraction opened: 0 when closed, 1 when open, above 1 past open; with closed 1644,
			// open 515 and Y 1080 it is 0.5, giving alpha 0.3, and the 0.9 cap limits overshoot.
			float adjustment = (accountDetails.getY() - closedYPosition)
					/ (openedYPosition - closedYPosition);
			float to = Math.min(0.9f, kMaskingOpacity * adjustment);
			setAlpha(to);

			break;
		case MotionEvent.ACTION_UP:
			Date endClickTime = new Date();
			long duration = endClickTime.getTime() - startClickTime.getTime();
			// A unit of 1000 gives pixels per second; negative values mean upward motion.
			velocity.computeCurrentVelocity(1000);

			float yVelocity = velocity.getYVelocity();

			// Recycled before any branch returns, so the tracker is never reused across gestures.
			velocity.recycle();
			velocity = null;

			// RECOGNIZER TAP
			if (duration < CLICK_THRESHOLD
					&& Math.abs(yVelocity) < kVelocityThreshold) {
				// Triggers the header's click listener, which toggles the drawer; for example, a
				// 120 ms touch at 40 px/s counts as a tap.
				v.performClick();
				break;
			}

			startClickTime = null;

			float currentPosition = accountDetails.getY();

			float distanceToOpen = Math.abs(currentPosition - openedYPosition);
			float distanceToClosed = Math
					.abs(currentPosition - closedYPosition);

			// Distance moved since touch down, in pixels, regardless of direction.
			float totalMovementFromStartingPosition = Math.abs(Math
					.abs(currentPosition) - Math.abs(startYPosition));

			// DRAGGED PAST THE OPEN POSITION?
			if (currentPosition < openedYPosition) {
				// Released above the open position: showDetails animates it back down to the open
				// position.
				showDetails(true);
				break;
			}

			// A fast release follows its direction wherever the drawer is.
			if (Math.abs(yVelocity) > kVelocityThreshold) {
				// MOVING UP
				if (yVelocity < 0) {
					showDetails(true);
				} // MOVING DOWN
				else {
					hideDetails(true);
				}
			} else if (totalMovementFromStartingPosition < kOpenThreshold) {
				// A slow, short drag of under 75 px snaps to whichever end is nearer.
				if (distanceToOpen < distanceToClosed) {
					showDetails(true);
				} else {
					hideDetails(true);
				}
			} else if (startYPosition == closedYPosition) {
				showDetails(true);
			} else {
				hideDetails(true);
			}
			break;
		}
		// Consuming every event keeps the whole gesture on the header.
		return true;
	}

	public void updateAccount(CesAccount newAccount) {
		this.account = newAccount;
		// Only the header boxes are refreshed; the rows and accountDetail stay as they were.
		setupAccount();
	}

	public void reloadAccountDetailData() {
		// Closes the drawer at once without animation and locks the UI before the new request
		// starts.
		hideDetails(false);
		((BaseFragmentActivity) getActivity()).lockUI(true);
		loadAccountDetails();
	}

	// HELPERS

	protected void initialAccountDetailsLoad(Bundle savedInstanceState) {
		// need to load account details for the first time
		if (accountDetail == null) {
			((BaseFragmentActivity) getActivity()).lockUI(true);
			// The first visit has no detail yet, so the UI is locked and a request starts; with
			// restored state the list is rebuilt directly.
			loadAccountDetails();
		} else {
			initAccountDetails(savedInstanceState);
		}
	}

	protected void loadAccountDetails() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		AccountDetailTask task = new AccountDetailTask();
		task.setAccountId(account.getId());
		// The task is attached as a tagged fragment, and commitAllowingStateLoss lets the add go
		// through even after the activity's state is saved; start runs only after it is added.
		fm.beginTransaction().add(task, "accountDetailTask")
				.commitAllowingStateLoss();
		task.start();
	}

	protected void initAccountDetails(Bundle savedInstanceState) {
		// The drawer is enabled only when setupListView returns a positive height; with no
		// buttons, rows or sections the header neither drags nor shows menu items.
		accountDetailsEnabled = setupListView(savedInstanceState) > 0;

		setupHeaderView();
		if (accountDetailsEnabled) {
			header.setOnTouchListener(this);
		}

		setHasOptionsMenu(accountDetailsEnabled);

		// Recomputed here because setupListView has just changed adjustmentForShortList.
		closedYPosition = accountDetails.getY();
		openedYPosition = closedYPosition - maxDisplayHeight
				+ adjustmentForShortList;
	}

	protected void initialAccountValue() {
		Bundle extras = getActivity().getIntent().getExtras();
		account = (CesAccount) extras.getSerializable("ACCOUNT");
	}

	protected void setupAccount() {
		boolean isDepositTypeAccount = Arrays.asList(threeBoxTypes.split(","))
				.contains(account.getAccountType());
		// Two-box types get the credit layout below; any type in neither list gets the single
		// balance layout.
		boolean isCreditTypeAccount = Arrays.asList(twoBoxTypes.split(",")).contains(account
				.getAccountType());

		ledgerLabel.setText(currencyFormat.format(account.getLedgerBalance()));
		availableLabel.setText(currencyFormat.format(account
				.getAvailableBalance()));

		// Pending is ledger minus available: with ledger 500 and available 450 it is 50, and the
		// minus icon reads ledger − pending = available.
		String pendingBalance = currencyFormat.format(account.getLedgerBalance()
				.subtract(account.getAvailableBalance()));

		// IF LEDGER BALANCE IS MORE THAN AVAILABLE, EQUATION WILL BE SUBTRACT,
		// OTHERWISE ADD
		if (account.getLedgerBalance().subtract(account.getAvailableBalance())
				.doubleValue() > 0) {
			arithmeticIcon
					.setImageDrawable(getResources().getDrawable(
							R.drawable.equation_minus));
		} else {
			// When available exceeds ledger the difference is negative; the first character of the
			// formatted text is dropped, and the code treats it as the minus sign, before the plus
			// icon is shown.
			if (account.getLedgerBalance().subtract(account.getAvailableBalance())
					.doubleValue() < 0) {
				pendingBalance = pendingBalance.substring(1,
						pendingBalance.length());
			} // CURRENCY FORMATTER INCLUDES
												// NEGATIVE SIGN, WE DON'T WANT
												// THAT
			arithmeticIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.equation_plus));
		}

		pendingLabel.setText(pendingBalance);

		SimpleDateFormat dateFormat = DateFormatter
				.getFTShortDayMonthInstance();
		String today = dateFormat.format(new Date());
		asOfLabel.setText(StringUtil.encode("AS OF %@").replace("%@", today));
		pendingSubLabel.setText(StringUtil.encode("PENDING"));
		avaiableSubLabel.setText(StringUtil.encode("AVAILABLE"));

		if (!isDepositTypeAccount) {
			// Credit layout: the left box shows the ledger balance under the date, and the right
			// box shows the detail's available balance under "AVAILABLE CREDIT", or "--" until
			// details arrive.
			if (isCreditTypeAccount) {
				avaiableSubLabel.setText(StringUtil.encode("AS OF %@").replace(
						"%@", today));
				asOfLabel.setText(StringUtil.encode("AVAILABLE CREDIT"));
				availableLabel.setText(currencyFormat.format(account
						.getLedgerBalance()));
				center.setVisibility(View.GONE);
				leftDivider.setVisibility(View.GONE);
				arithmeticIcon.setVisibility(View.GONE);
				equalsIcon.setVisibility(View.GONE);
				if (accountDetail == null) {
					ledgerLabel.setText("--");
				} else {
					ledgerLabel.setText(currencyFormat.format(accountDetail
							.getAvailableBalance()));
				}
			} else {
				// Any other type keeps only one box, labelled as the balance.
				avaiableSubLabel.setText(StringUtil.encode("BALANCE"));
				center.setVisibility(View.GONE);
				leftDivider.setVisibility(View.GONE);
				arithmeticIcon.setVisibility(View.GONE);
				equalsIcon.setVisibility(View.GONE);
				right.setVisibility(View.GONE);
				rightDivider.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * True when some other open account can act as a source; this gates the payment actions and
	 * transfers into this account.
	 */
	protected boolean hasOtherAvailableFromAccounts() {
		List<CesAccount> accounts = AccountsManager.getAccounts();
		if (accounts != null) {
			for (CesAccount cesAccount : accounts) {
				if (cesAccount.isFromTransferOk()
						&& !cesAccount.equals(account)
						&& !cesAccount.isClosed()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when some other open account can receive funds; this gates transfers out of this
	 * account.
	 */
	protected boolean hasOtherAvailableToAccounts() {
		List<CesAccount> accounts = AccountsManager.getAccounts();
		if (accounts != null) {
			for (CesAccount cesAccount : accounts) {
				if (cesAccount.isTransferToOk() && !cesAccount.equals(account)
						&& !cesAccount.isClosed()) {
					return true;
				}
			}
		}
		return false;
	}

	protected void initListView(Bundle savedInstanceState) {
		// add the header view to the amazing list view
		LayoutInflater inflater = getLayoutInflater(savedInstanceState);
		// Inflated against the list for its layout params but not attached, since addHeaderView
		// does the attaching; this must run once before setupListView searches it.
		View listHeaderView = inflater.inflate(
				R.layout.account_details_list_header, accountDetailsListView,
				false);
		accountDetailsListView.addHeaderView(listHeaderView);

		// hide the separator above and below header view
		accountDetailsListView.setHeaderDividersEnabled(false);
		accountDetailsListView.setDividerHeight(0);
	}

	protected float setupListView(Bundle savedInstanceState) {
		float listHeight = 0.0f;

		// initialize the list header button views
		View listHeaderView = accountDetailsListView
				.findViewById(R.id.listHeaderView);

		// initialize the transfer button
		listHeight += setupTransferButton(listHeaderView);
		// Each shown button adds 80 dp and each hidden one adds 0, so the sum reflects only the
		// visible buttons.
		listHeight += setupCreditLinePayment(listHeaderView);

		// intialize the overdraft button
		listHeight += setupOverdraftButton(listHeaderView);

		// setup the list view adapter
		AccountDetailsListAdapter ledgerListAdapter;
		// Tablet-sized screens use the tablet adapter; both receive the same rows and section
		// names.
		if (DisplayUtil.isLargeScreen(getActivity())) {
			ledgerListAdapter = new AccountDetailsListAdapterTablet(
					getActivity(), accountDetailsItems, accountDetailsSections);
		} else {
			ledgerListAdapter = new AccountDetailsListAdapter(getActivity(),
					accountDetailsItems, accountDetailsSections);
		}

		// At density 3, one button (240 px) plus 6 rows and 2 sections ((36·6 + 50·2)·3 = 948)
		// plus 12 px of padding gives 1200 px.
		accountDetailsListView.setAdapter(ledgerListAdapter);
		// account for the number of rows and section headers in the screen
		// 50dp per section header plus 36dp per row item
		listHeight += DisplayUtil.convertDpToPixel((36
				* ledgerListAdapter.getCount() + 50
				* accountDetailsSections.size()), getActivity());
		// The 4 dp bottom padding is added only when something is shown, so an empty drawer stays
		// at 0 and remains disabled.
		if (listHeight > 0) {
			listHeight += DisplayUtil.convertDpToPixel(4, getActivity());
		}

		ViewGroup.LayoutParams params = accountDetailsListView
				.getLayoutParams();
		// Continuing the example, min(1129, 1200) = 1129 and the adjustment is 0; a 600 px list
		// would instead give an adjustment of 529, so the drawer rises only 600 px.
		params.height = (int) Math.min(maxDisplayHeight, listHeight);
		accountDetailsListView.setLayoutParams(params);
		// if the listheight is greater than max height then it fills the
		// available space, so no need for an adjustment
		adjustmentForShortList = Math.abs(Math.min(maxDisplayHeight,
				listHeight) - maxDisplayHeight);
		return listHeight;
	}

	protected float setupOverdraftButton(View listHeaderView) {
		float listHeight = 0.0f;
		final Button overdraftButton = (Button) listHeaderView
				.findViewById(R.id.overdraftButton);
		overdraftButton.setText(StringUtil.encode("Overdraft Coverage"));

		overdraftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(),
						OverdraftSuppressionActivity.class);
				startActivity(i);
			}
		});

		// check if it should be displayed
		// check if this account is part of the overdraft accounts
		List<CesOverdraftSetupItem> overdraftAccounts = DalveNiaApplication
				.getOverdraftAccounts();
		boolean isOverdraftAccount = false;
		if (overdraftAccounts != null) {
			for (CesOverdraftSetupItem overdraftAccount : overdraftAccounts) {
				// The account counts as an overdraft account when its id appears in the
				// application's overdraft setup list.
				if (overdraftAccount.getAccountId().equals(account.getId())) {
					isOverdraftAccount = true;
					break;
				}
			}
		}

		// check if there is an active overdraft coverage notification
		boolean hasPendingAction = false;
		List<PendingAction> passiveActions = PendingActionManager
				.getInstance().getPassivePendingActions();
		// A passive pending action of the overdraft coverage prompt type is also required.
		for (PendingAction pendingAction : passiveActions) {
			if (pendingAction.getType() == PendingActionType.PROMPT_ACCEPT_OVERDRAFT_COVERAGE) {
				hasPendingAction = true;
				break;
			}
		}

		// show if we are an overdraft account and have the proper notification
		if (hasPendingAction && isOverdraftAccount) {
			// Shown only when both checks pass; setupOverdraftMenuItem repeats the same checks for
			// the menu item.
			listHeight = DisplayUtil.convertDpToPixel(80, getActivity());
		} else {
			overdraftButton.setVisibility(View.GONE);
		}
		return listHeight;
	}

	/**
	 * Returns a boxed Float, which is unboxed when setupListView adds it to its float total.
	 */
	protected Float setupCreditLinePayment(View listHeaderView) {
		Button creditPaymentButton = (Button) listHeaderView
				.findViewById(R.id.creditLineButton);
		creditPaymentButton.setText(StringUtil.encode("Make A Payment"));
		creditPaymentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startCreditPayment();
			}
		});
		boolean showsPaymentButton = Arrays.asList(quickPaymentTypes.split(",")).contains(account
				.getAccountType());
		float listHeight = 0.0f;
		// Needs a payment-capable type, another open source account, and transfers not disabled by
		// entitlement.
		if (showsPaymentButton && hasOtherAvailableFromAccounts()
				&& !EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSFERS)) {
			listHeight = DisplayUtil.convertDpToPixel(80, getActivity());
		} else {
			creditPaymentButton.setVisibility(View.GONE);
		}
		return listHeight;
	}

	protected float setupTransferButton(View listHeaderView) {
		Button transferButton = (Button) listHeaderView
				.findViewById(R.id.transferButton);
		transferButton.setText(StringUtil.encode("Transfer Funds"));

		transferButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil
						.logActivity(ActivityType.ACTIVITY_TRANSFER_LONG_STARTED);
				Intent i = new Intent(getActivity(), NewTransferActivity.class);
				getActivity()
						.startActivityForResult(i, 9001);
			}
		});

		boolean showsTransferButton = Arrays.asList(transferTypes.split(",")).contains(account
				.getAccountType());
		float listHeight = 0.0f;
		// Needs a transfer type, transfers not disabled, and a counterpart: either this account
		// can send and another can receive, or this account can receive and another can send.
		if (showsTransferButton
				&& !EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSFERS)
				&& ((account.isFromTransferOk() && hasOtherAvailableToAccounts()) ||
					(account.isTransferToOk() && hasOtherAvailableFromAccounts()))) {
			listHeight = DisplayUtil.convertDpToPixel(80, getActivity());
		} else {
			transferButton.setVisibility(View.GONE);
		}
		return listHeight;
	}

	private void setupTransferMenuItem(Menu menu, MenuInflater menuInflater) {
		boolean showsTransferButton = Arrays.asList(transferTypes.split(",")).contains(account
				.getAccountType());

		if (showsTransferButton
				&& !EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSFERS)
				&& ((account.isFromTransferOk() && hasOtherAvailableToAccounts()) ||
				(account.isTransferToOk() && hasOtherAvailableFromAccounts()))) {
			menuInflater.inflate(R.menu.details_transfer_menu, menu);
		}
	}

	private void setupCreditLinePaymentMenuIem(Menu menu, MenuInflater inflater) {
		boolean showsPaymentButton = Arrays.asList(quickPaymentTypes.split(",")).contains(account
				.getAccountType());

		// Uses the same rules as setupCreditLinePayment, so the menu item and the list button
		// appear together.
		if (showsPaymentButton && hasOtherAvailableFromAccounts() && !EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSFERS)) {
			inflater.inflate(R.menu.details_creditline_menu, menu);
		}
	}

	private void setupOverdraftMenuItem(Menu menu, MenuInflater inflater) {
		// check if this account is part of the overdraft accounts
		List<CesOverdraftSetupItem> overdraftAccounts = DalveNiaApplication
				.getOverdraftAccounts();
		boolean isOverdraftAccount = false;
		if (overdraftAccounts != null) {
			for (CesOverdraftSetupItem overdraftAccount : overdraftAccounts) {
				if (overdraftAccount.getAccountId().equals(account.getId())) {
					isOverdraftAccount = true;
					break;
				}
			}
		}

		// check if there is an active overdraft coverage notification
		boolean hasPendingAction = false;
		List<PendingAction> passiveActions = PendingActionManager
				.getInstance().getPassivePendingActions();
		for (PendingAction pendingAction : passiveActions) {
			if (pendingAction.getType() == PendingActionType.PROMPT_ACCEPT_OVERDRAFT_COVERAGE) {
				hasPendingAction = true;
				break;
			}
		}

		// only show it in the options menu if it should show on the ui
		if (hasPendingAction && isOverdraftAccount) {
			inflater.inflate(R.menu.details_overdraft_menu, menu);
		}
	}

	private void startCreditPayment() {
		ActivityUtil
				.logActivity(ActivityType.ACTIVITY_TRANSFER_CREDIT_LINE_STARTED);
		Intent i = new Intent(getActivity(), CreditLinePaymentActivity.class);
		i.putExtra("to_account", account);
		// accountDetail is still null if no detail response has arrived yet.
		i.putExtra("account_details", accountDetail);
		getActivity().startActivityForResult(i, 9001);
	}

	protected void setAlpha(float to) {
		// Alpha 0 also sets the overlay to GONE so it stops catching clicks; any positive alpha
		// makes it visible and clickable again.
		accountDetailsBackground.setAlpha(to);

		lastAlpha = to;

		if (to > 0.0f) {
			setAccountDetailsBackground(View.VISIBLE);
		} else {
			setAccountDetailsBackground(View.GONE);
		}
	}

	protected void setAccountDetailsBackground(int visible) {
		// Visibility is changed only when it differs, since setAlpha runs on every drag move and
		// animation frame.
		if (accountDetailsBackground.getVisibility() != visible) {
			accountDetailsBackground.setVisibility(visible);
		}
	}

	protected void setupHeaderView() {
		if (accountDetailsEnabled) {
			header.setClickable(true);
			// Attached only when the drawer is enabled; the click toggles the drawer based on
			// offScreen.
			header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AccountDetailsFragment de = AccountDetailsFragment.this;
					if (!de.offScreen) {
						de.hideDetails(true);
					} else {
						de.showDetails(true);
					}
				}
			});
		}
	}

	protected void setupBackgroundView() {
		int hudBackground = getActivity().getResources().getColor(
				R.color.dalvenia_progress_hud_background);
		int red = Color.red(hudBackground);
		int green = Color.green(hudBackground);
		int blue = Color.blue(hudBackground);
		// The color is made fully opaque so that the view alpha alone, up to kMaskingOpacity,
		// decides how dark the overlay is.
		accountDetailsBackground.setBackgroundColor(Color.argb(255, red, green,
				blue));
		setAlpha(0.0f);
		accountDetailsBackground.setClickable(true);
		accountDetailsBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AccountDetailsFragment de = AccountDetailsFragment.this;
				de.hideDetails(true);
			}
		});
		// The drawer starts closed, which matches the negative bottom margin set in
		// setInitialPosition.
		offScreen = true;
	}

	protected void setInitialPosition(float detailsHeight,
			int closedBottomPadding) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) accountDetails
				.getLayoutParams();
		params.height = (int) detailsHeight;
		// The negative margin hides the drawer body below the screen, leaving only the header in
		// view.
		params.bottomMargin = closedBottomPadding;
		accountDetails.setLayoutParams(params);
	}

	public void hideDetails(boolean animated) {
		// Ignored while a slide runs; offScreen changes before the animation, and the fade and
		// slide then run at the same time.
		if (!moving) {
			offScreen = true;
			if (animated) {
				animateBackground(false);
				animateDetailContainer(closedYPosition);
			} else {
				moveDetails(closedYPosition, false);
			}
		}

	}

	public void showDetails(boolean animated) {
		if (!moving) {
			offScreen = false;
			if (animated) {
				animateBackground(true);
				animateDetailContainer(openedYPosition);
			} else {
				moveDetails(openedYPosition, true);
			}
		}
	}

	protected void moveDetails(float destination, boolean darken) {
		// A non-animated move jumps both the alpha and the Y straight to their final values.
		setAlpha(darken ? kMaskingOpacity : 0);
		accountDetails.setY(destination);
	}

	protected void animateBackground(boolean darken) {
		float to = darken ? kMaskingOpacity : 0.0f;
		// Starting from lastAlpha lets a fade continue from the alpha a drag left behind rather
		// than jumping.
		float from = lastAlpha;

		// animate the background fade in/out
		ValueAnimator va = ValueAnimator.ofFloat(from, to);
		va.setDuration(ANIMATION_DURATION);
		va.setInterpolator(new DecelerateInterpolator());
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Float value = (Float) animation.getAnimatedValue();
				setAlpha(value);
			}
		});
		va.start();
	}

	protected void animateDetailContainer(final float destination) {
		// animate details sliding in/out
		ValueAnimator va = ValueAnimator.ofFloat(accountDetails.getY(),
				destination);
		va.setDuration(ANIMATION_DURATION);
		va.setInterpolator(new DecelerateInterpolator());
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Float value = (Float) animation.getAnimatedValue();
				accountDetails.setY(value);
				// moving is also cleared when the animation ends or is cancelled, so show and
				// hide requests are ignored until the slide ends.
				if (value == destination) {
					moving = false;
				}
			}
		});
		va.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				moving = false;
			}
		});
		// Set before start so a second request made during the first frame is already ignored.
		moving = true;
		va.start();
	}

	// RESPONSES

	public void handleAccountDetailsResponse(
			NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
		// A null response or one carrying an exception leaves the current rows, detail and drawer
		// unchanged.
		if (networkResponse != null && networkResponse.getException() == null) {

			accountDetail = ((AccountDetailResponse) networkResponse
					.getResult()).getAccountDetail();

			// if the account is credit type, then we want to display the
			// available balance instead of the current balance
			if (Arrays.asList(twoBoxTypes.split(",")).contains(account.getAccountType())) {
				// For two-box types the right box shows the detail's available balance, replacing
				// the "--" set earlier.
				ledgerLabel.setText(currencyFormat.format(accountDetail
						.getAvailableBalance()));
			}

			// Fresh lists replace the old ones; the adapter is built from them in
			// initAccountDetails.
			accountDetailsItems = new ArrayList<AccountDetailLineItem>();
			accountDetailsSections = new ArrayList<String>();

			// Empty when no configuration lists this type, which yields no sections and no rows.
			JSONArray sectionJSON = getJSONForAccountType(account
					.getAccountType());
			for (int i = 0; i < sectionJSON.length(); i++) {
				try {
					JSONObject section = sectionJSON.getJSONObject(i);
					String sectionName = section.getString(SECTION_NAME_KEY);

					accountDetailsSections.add(sectionName);

					JSONArray sectionFields = section
							.getJSONArray(SECTION_FIELDS_KEY);
					for (int j = 0; j < sectionFields.length(); j++) {
						try {
							JSONObject field = sectionFields.getJSONObject(j);
							Iterator<?> keys = field.keys();
							// Only the first key of each field object is used.
							if (keys.hasNext()) {
								// The key is capitalized so that, for example, "interestRate"
								// looks up getInterestRate and then, failing that, isInterestRate.
								String key = (String) keys.next();
								JSONObject fieldDetails = field
										.getJSONObject(key);
								String value = fieldDetails
										.getString(FIELD_VALUE_KEY);
								String type = fieldDetails
										.getString(FIELD_TYPE_KEY);

								// modulate the capitalization
								key = key.substring(0, 1).toUpperCase(
										Locale.getDefault())
										+ key.substring(1);

								Method getter;
								try {
									getter = accountDetail.getClass()
											.getMethod("get" + key);
								} catch (NoSuchMethodException e) {
									// check for boolean which is prefixed by an
									// "is"
									getter = accountDetail.getClass()
											.getMethod("is" + key);
								}

								Object displayObject = getter
										.invoke(accountDetail);
								// A null getter result skips the row, so missing values leave no
								// blank lines.
								if (displayObject != null) {
									// format the display string by the type it
									// is
										String displayString = formatValueForType(
												displayObject, type);

										// Each row carries the configured label, the formatted
										// value and its section name, which the adapter uses for
										// grouping.
										AccountDetailLineItem kv = new AccountDetailLineItem();
										kv.setLabel(value);
										kv.setValue(displayString);
										kv.setSection(sectionName);

									accountDetailsItems.add(kv);
								}
							}
						} catch (Exception e) {
							// it is ok to not display the value, continue on
						}
					}
				} catch (JSONException e) {
					// skip sections that can't be read
				}
			}
			// A null bundle is passed because the list is rebuilt from the new rows, not from
			// saved state.
			initAccountDetails(null);
		}
	}

	/**
	 * Picks a format by the configured type: currency with 1234.5 gives a currency string, boolean
	 * true gives "Yes", and unknown types expect a String; any exception, such as a failed cast,
	 * falls back to toString.
	 */
	private String formatValueForType(Object value, String type) {
		String result;
		try {
			if (type.equals("currency") && value instanceof Number) {
				result = currencyFormat.format(((Number) value).doubleValue());
			} else if (type.equals("date")) {
				result = detailDateFormat.format((Date) value);
			} else if (type.equals("boolean")) {
				result = ((Boolean) value) ? "Yes" : "No";
			} else if(type.equals("percent")) {
				result = percentFormat.format(((BigDecimal) value).doubleValue());
			} else {
				result = (String) value;
			}
		} catch (Exception e) {
			result = value.toString();
		}
		return result;
	}

	/**
	 * Reads the whole asset on every call and returns the sections of the first configuration
	 * whose accountTypes holds this exact type; no match or any error gives an empty array.
	 */
	private JSONArray getJSONForAccountType(String accountType) {
		JSONArray array;
		try {
			InputStream is = DalveNiaApplication.getContext().getAssets()
					.open("accountDetails.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String json = new String(buffer, "UTF-8");
			JSONArray configurationList = new JSONArray(json);
			for (int i = 0; i < configurationList.length(); i++) {
				JSONObject configuration = configurationList.getJSONObject(i);
				JSONArray accountList = configuration
						.getJSONArray("accountTypes");
				boolean found = false;
				for (int j = 0; j < accountList.length(); j++) {
					String acctType = accountList.getString(j);
					if (accountType.equals(acctType)) {
						found = true;
						break;
					}
				}
				if (found) {
					return configuration.getJSONArray("sections");
				}
			}
			array = new JSONArray();
		} catch (Exception e) {
			array = new JSONArray();
		}
		return array;
	}
}
