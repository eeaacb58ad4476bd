package com.dalvenia.mobilebanking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.menu.FragmentEnum;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.LabeledProgressView;

/**
 * Base class for executing some part of a flow where we handle multiple UIs and stack and pop them in a transaction
 */
@AndroidLayout(R.layout.activity_workflow_with_navigation)
public abstract class BaseWizardWorkflowActivity<T extends Enum<T> & FragmentEnum> 
		extends BaseSubmenuActivity implements LabeledProgressView.OnClickListener{
	@AndroidView(R.id.transferProgressView)
	protected LabeledProgressView progressView;
	@AndroidView(R.id.action_up)
	private View upIcon;
	@AndroidView
	private ImageView upImage;
	@AndroidView
	private TextView titleTextView;
	@AndroidView
	protected TextView cancelButton,
						nextButton;
	@AndroidView
	protected View dividerView;
	
	/**
	 * Null until the first screen loads; restored on recreation. Step order is the order of
	 * stateValues().
	 */
	@SaveInstance
	protected T currentStep;
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		super.afterAutowire(savedInstanceState);
		
		//We don't want to show the standard action bar, so hide it.
		getSupportActionBar().hide();
		titleTextView.setText(StringUtil.encode(getActionBarTitle()));
		cancelButton.setText(StringUtil.encode("CANCEL"));
		nextButton.setText(StringUtil.encode("NEXT"));
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancelPressed();
			}
		});
		
		upIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackOneStep();
			}
		});
		
		// The step items must be set before any setCurrentState call, including the one inside
		// loadFragment.
		progressView.setStateItems(stateValues());
		progressView.setProgressOnClickListener(this);
		
		// A fresh start loads the first screen with no animation. After recreation the fragment
		// manager restores the content, so only the progress view is synced.
		if (currentStep == null) {
			loadFragment(getStartScreen(), null);
		} else {
			progressView.setCurrentState(currentStep);
		}
		
		if (currentStep == getStartScreen()) {
			hideUpIcon();
		} else {
			showUpIcon();
		}
		
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
				//No op
			}
			
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				//No op
			}
			
			@Override
			public void onDrawerOpened(View drawerView) {
				// The title is blanked while the drawer is open and put back when it closes.
				titleTextView.setText("");
			}
			
			@Override
			public void onDrawerClosed(View drawerView) {
				titleTextView.setText(StringUtil.encode(getActionBarTitle()));
			}
		});
	}
	
	/**
	 * stateValues() must not be empty, or this throws ArrayIndexOutOfBoundsException.
	 */
	protected T getStartScreen() {
		return stateValues()[0];
	}
	
	/**
	 * Loads the step just before the current one, e.g. with steps A, B, C at C it loads B. On the
	 * start screen it leaves through onBackPressed.
	 */
	protected void goBackOneStep() {
		if (currentStep != getStartScreen()) {
			T prevStep = null;
			for (T step : stateValues()) {
				if (step == currentStep) {
					break;
				} else {
					prevStep = step;
				}
			}
			loadFragment(prevStep, Boolean.TRUE);
		} else {
			onBackPressed();
		}
	}
	
	/**
	 * With steps A, B, C at B it loads C. On the last step, or when currentStep is not in
	 * stateValues(), nothing happens.
	 */
	protected void goToNextStep() {
		int currentStepInt = -1;
		for (int i = 0; i < stateValues().length; i++) {
			if (stateValues()[i] == currentStep) {
				currentStepInt = i;
				break;
			}
		}
		if (currentStepInt >= 0 && currentStepInt < stateValues().length - 1) {
			T nextStep = stateValues()[currentStepInt + 1];
			loadFragment(nextStep, false);
		}
	}
	
	/**
	 * We override onBackPressed() here so we don't easily lose context
	 */
	@Override
	public void onBackPressed() {
		// Back steps through the workflow and only leaves the activity on the start screen or
		// before any step is loaded.
		if (currentStep == null || currentStep == getStartScreen()) {
			super.onBackPressed();
		} else {
			goBackOneStep();
		}
	}
	
	@Override
	public void onClick(Enum<?> state) {
		// Any tapped step uses the backward animation. The cast assumes the progress view only
		// holds values from stateValues().
		loadFragment((T) state, true);
	}
	
	/**
	 * Asks for confirmation. "Yes" goes through useBackButton, so it leaves the activity rather
	 * than stepping back.
	 */
	protected void onCancelPressed() {
		new AlertDialog.Builder(this)
			.setTitle(StringUtil.encode("Attention"))
			.setMessage(StringUtil.encode("Are you sure you want to cancel?"))
			.setNegativeButton(StringUtil.encode("No"), null)
			.setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					useBackButton();
				}
			})
			.create().show();
	}
	
	@Override
	protected void navigateToMenuItem(final int position) {
		// Leaving mid-flow loses progress, so confirmation is only asked past the start screen.
		if (currentStep == null || currentStep == getStartScreen()) {
			super.navigateToMenuItem(position);
		} else {
			new AlertDialog.Builder(this)
				.setTitle(StringUtil.encode(menuNavigationAlertTitle()))
				.setMessage(StringUtil.encode(menuNavigationAlertMessage()))
				.setNegativeButton(StringUtil.encode("Stay"), null)
				.setPositiveButton(StringUtil.encode("Leave"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						useSlideMenuNavigation(position);
					}
				})
				.create().show();
		}
	}
	
	/**
	 * Calls the base navigation directly so the confirmation dialog is not shown again.
	 */
	protected void useSlideMenuNavigation(int position) {
		super.navigateToMenuItem(position);
	}
	
	/**
	 * Loads the Fragment specified by FragmentEnum into the workflow
	 * 
	 * @param state The FragmentEnum that specifies which screen to show
	 * @param backwards Whether or not we are navigating backwards. This will change the animation used to navigate to the screen. Use null to use no animation
	 */
	protected void loadFragment(T state, Boolean backwards) {
		BaseFragment fragment = null;
		try {
			fragment = (BaseFragment) state.getFragment().newInstance();
		} catch (Exception e) {
			Log.e("DalveNia", "Error creating new instance for fragment for display in Wizard.");
		}
		
		// Arguments are built at load time, so each screen sees the selections made up to that
		// point.
		fragment.setArguments(createFragmentArgs());
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Null means no custom animation, as for the first screen.
		if (backwards != null) {
			if (backwards.booleanValue()) {
				transaction.setCustomAnimations(R.anim.enter_right, 
						R.anim.exit_right,
						R.anim.pop_enter_right,
						R.anim.pop_exit_right);
			} else {
				transaction.setCustomAnimations(R.anim.enter_left, 
						R.anim.exit_left, 
						R.anim.pop_enter_left, 
						R.anim.pop_exit_left);
			}
		}
		transaction.replace(R.id.content_frame, fragment);
		transaction.commit();
		// currentStep changes right away although the commit runs later, so step lookups already
		// see the new screen.
		currentStep = state;
		progressView.setCurrentState(currentStep);
		if (currentStep == getStartScreen()) {
			hideUpIcon();
		} else {
			showUpIcon();
		}
	}
	
	/**
	 * Hides the up icon that allows us to navigate backwards
	 */
	protected void hideUpIcon() {
		upIcon.setEnabled(false);
		upImage.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Shows the up icon that allows us to navigate backwards
	 */
	protected void showUpIcon() {
		upIcon.setEnabled(true);
		upImage.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Uses the super.onBackPressed() as opposed to the navigation backwards
	 */
	protected void useBackButton() {
		// Bypasses this class's onBackPressed override, so the activity is left instead of
		// stepping back.
		super.onBackPressed();
	}

	/**
	 * Constructs the arguments to be used for fragments that will be loaded into this screen.
	 * Delegated to subclasses since we can't have a general implementation for this.
	 * 
	 * @return The arguments for the fragment being loaded
	 */
	protected abstract Bundle createFragmentArgs();
	
	protected abstract T[] stateValues();
	
	/**
	 * @return The title that should be displayed at the top of this Workflow.  
	 */
	protected abstract String getActionBarTitle();
	
	/**
	 * @return The title to be displayed in the navigation out alert dialog
	 */
	protected abstract String menuNavigationAlertTitle();
	
	/**
	 * @return The message displayed in the navigate out alert dialog
	 */
	protected abstract String menuNavigationAlertMessage();
}
