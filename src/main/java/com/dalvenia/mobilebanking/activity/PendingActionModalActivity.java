/*
 * Runs a modal, multi-screen flow for the pending actions handed out by PendingActionManager, one
 * action at a time, where each action supplies an array of fragment classes shown in order.
 * Fragments report back through the PendingActionListener callbacks. Each finished screen raises
 * completedScreens and either advances currentFragmentIndex within the current action or passes
 * the action back to the manager and fetches the next one. The activity finishes when the manager
 * has nothing left or an action is cancelled. The progress view shows screens done against an
 * estimate of screens still to come across all remaining actions.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.PendingActionListener;
import com.dalvenia.mobilebanking.manager.PendingActionManager;
import com.dalvenia.mobilebanking.model.PendingAction;
import com.dalvenia.mobilebanking.network.communicator.AbstractCommunicator;
import com.dalvenia.mobilebanking.view.PendingActionProgressView;

import java.util.List;

@AndroidLayout(R.layout.pending_action_modal)
public class PendingActionModalActivity extends BaseFragmentActivity implements PendingActionListener {

	/**
	 * Bundle key under which fragments must put the communicator that is passed to the manager
	 * when an action completes or is cancelled.
	 */
	public static final String SERVICES_COMM_KEY = "services_communicator";

	@AndroidView
	private TextView titleTextView;
	@AndroidView
	private TextView nextButton;
	@AndroidView
	private View dividerView;
	@AndroidView
	private TextView logOutButton;
	@AndroidView
	private PendingActionProgressView progressView;

	@SaveInstance
	private int currentFragmentIndex;
	@SaveInstance
	private int completedScreens;

	private PendingAction pendingAction;
	private PendingActionManager pendingActionManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Zeroed before super.onCreate so that a fresh flow starts counting screens from nothing.
		completedScreens = 0;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		getSupportActionBar().hide();
		logOutButton.setClickable(true);
		nextButton.setClickable(true);
		pendingActionManager = PendingActionManager.getInstance();
		// With no pending action the activity closes at once; otherwise the first fragment is
		// added only on a fresh start, because after recreation the FragmentManager restores the
		// fragment that was showing.
		pendingAction = pendingActionManager.getNextPendingAction();
		if (pendingAction == null) {
			finish();
		} else {
			if (savedInstanceState == null) {
				displayForPendingAction();
			}
			updateProgressBar();
		}
	}

	@Override
	public void finish() {
		// Every exit path goes through here, so the manager is told the activity is ending whether
		// the flow completed, was cancelled or had nothing to show.
		pendingActionManager.activityWillFinish();
		super.finish();
	}
	
	/**
	 * Deliberately does not call super: back either cancels the whole flow or, while
	 * lockBackButton is set, is ignored.
	 */
	public void onBackPressed() {
		if (!lockBackButton) {
			pendingActionFailed();
		}
	}
	
	private void displayForPendingAction() {
		// Each new action restarts at its first fragment; the first fragment gets no arguments.
		currentFragmentIndex = 0;
		Fragment fragment = null;
		Class<? extends Fragment>[] fragmentClasses = pendingAction.getPendingActionFragment();
		try
		{
			fragment = fragmentClasses[currentFragmentIndex].newInstance();
		}
		catch (Exception e)
		{
			Log.e("DalveNia", "Error creating new instance for fragment for display in Pending Action.");
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.contentPlaceholder, fragment).commit();
	}

	/**
	 * Example: completedScreens 1, the current action has 3 fragments and is at index 1, and other
	 * remaining actions hold 2 fragments in total. currentScreens is 3 - 2 = 1 and screensLeft is
	 * 3, so the view shows step 2 of 1 + 3 + 1 = 5. The view is hidden when the total is 3 or
	 * less.
	 */
	private void updateProgressBar() {
		int screensLeft = 0;
		List<PendingAction> remainingPendingActions = pendingActionManager.getRemainingPendingActions();

		for (PendingAction pa : remainingPendingActions) {
			// Entries with the same type as the current action are skipped; the current action's
			// unseen screens are added separately below from currentFragmentIndex.
			if (pa.getType() != pendingAction.getType()) {
				screensLeft += pa.getPendingActionFragment().length;
			}
		}

		int currentScreens = pendingAction.getPendingActionFragment().length - (currentFragmentIndex + 1);
		screensLeft = screensLeft + currentScreens;

		int currentScreen = completedScreens + 1;

		int progressTotal = completedScreens + screensLeft + 1;

		progressView.setTotalSteps(progressTotal);
		progressView.setCurrentStep(currentScreen);

		if (progressTotal <= 3) {
			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * completePendingAction counts the screen first. If the action has more fragments, it shows
	 * the next one with this bundle as its arguments, and the manager is told only after the last.
	 */
	@Override
	public void pendingActionFragmentCompleted(Bundle bundle) {
		// Evaluated before completePendingAction, which advances currentFragmentIndex; checking
		// afterwards would compare against the already advanced index.
		boolean hasMoreFragments = pendingAction.getPendingActionFragment().length > currentFragmentIndex + 1;
		completePendingAction(bundle);
		if (hasMoreFragments) {
			return;
		}

		// On the last fragment the bundle must carry the communicator under SERVICES_COMM_KEY.
		AbstractCommunicator servicesCommunicator = (AbstractCommunicator) bundle.getSerializable(SERVICES_COMM_KEY);
		pendingActionManager.pendingActionCompletedWithOperation(pendingAction, servicesCommunicator);
		pendingAction = pendingActionManager.getNextPendingAction();
		if (pendingAction == null) {
			finish();
		} else {
			displayForPendingAction();
			updateProgressBar();
		}
	}

	@Override
	public void pendingActionCancelled(Bundle bundle) {
		// The screen is counted, and may advance within the action, before the manager is told of
		// the cancellation and the next action, if any, is shown.
		completePendingAction(bundle);

		AbstractCommunicator servicesCommunicator = (AbstractCommunicator) bundle.getSerializable(SERVICES_COMM_KEY);
		pendingActionManager.pendingActionCancelledWithOperation(pendingAction, servicesCommunicator);
		pendingAction = pendingActionManager.getNextPendingAction();
		if (pendingAction == null) {
			finish();
		} else {
			displayForPendingAction();
			updateProgressBar();
		}
	}

	/**
	 * Always counts one finished screen. When the action has another fragment, the index is
	 * advanced first and the new fragment receives the bundle as its arguments, so data flows from
	 * one screen to the next. If instantiation throws, the error is only logged and the index
	 * stays advanced.
	 */
	private void completePendingAction(Bundle bundle) {
		// increment current step
		completedScreens = completedScreens + 1;
		// check to see if we have more fragments
		if (pendingAction.getPendingActionFragment().length > currentFragmentIndex + 1) {
			// more fragments... replace PendingActionFragment with next in
			// sub-managed flow
			currentFragmentIndex = currentFragmentIndex + 1;
			try
			{
				Fragment fragment = pendingAction.getPendingActionFragment()[currentFragmentIndex].newInstance();
				fragment.setArguments(bundle);
				FragmentManager fragmentManager = getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.contentPlaceholder, fragment).commit();
				updateProgressBar();
			}
			catch (Exception e)
			{
				Log.e("DalveNia", "Error creating new instance of fragment for pending action fragment complete.");
			}
		}
	}

	public void pendingActionFailed() {
		cancelPendingActions();
	}
	
	/**
	 * Hands the current action to the manager as cancelled and ends the whole modal flow; finish
	 * then also calls activityWillFinish.
	 */
	private void cancelPendingActions() {
		pendingActionManager.pendingActionCanceled(pendingAction);
		finish();
	}
	
	@Override
	public TextView getTitleTextView() {
		return titleTextView;
	}

	@Override
	public TextView getNextButton() {
		return nextButton;
	}
	
	@Override
	public TextView getLogOutButton() {
		return logOutButton;
	}

	@Override
	public View getDividerView() {
		return dividerView;
	}
	
	@Override
	public int getProgressTotalSteps() {
		return progressView.getTotalSteps();
	}
	
	@Override
	public int getProgressCurrentStep() {
		return progressView.getCurrentStep();
	}
	
	@Override
	public PendingAction getCurrentPendingAction() {
		return pendingAction;
	}
}
