/*
 * Landing screen for check deposit that fetches eligible accounts and the remaining deposit limit
 * with a preflight task before enabling a new deposit. A new deposit opens the deposit activity
 * for a result. A successful result reruns preflight and switches the screen to a "Deposit
 * Complete" state with the updated limit. When there are no eligible accounts, or no limit remains
 * before any deposit, the content is replaced by a placeholder message. An internal preflight
 * error is reported to the parent as declined terms on the next resume.
 */
package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.CheckDepositActivity;
import com.dalvenia.mobilebanking.activity.DepositTermsConditionsInfoActivity;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.fragment.PlaceholderFragment;
import com.dalvenia.mobilebanking.listener.CheckDepositTermsListener;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;
import com.dalvenia.mobilebanking.model.requestresponse.CesRemoteDepositProfileResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.RDCPreflightTask;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.AmountTextView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@AndroidLayout( R.layout.check_deposit_landing_fragment )
public class CheckDepositLandingFragment extends BaseFragment implements TaskCallback<Void, CesRemoteDepositProfileResponse>
{
	/**
	 * These keys name the intent extras for the deposit activity; the limit key is the same string
	 * the amount screen reads its limit argument under.
	 */
	public static final String ELIGIBLE_ACCOUNTS_KEY = "eligible_accounts";
	public static final String DEPOSIT_LIMIT_KEY = "deposit_limit";
	/**
	 * Matched in onActivityResult to recognise a finished deposit.
	 */
	private static final int RDC_REQUEST_CODE = 6000;
	private static final String AVAILABLE_LABEL = "Deposit Limit:";
	/**
	 * Passed through StringUtil.encode; when the result equals the key itself, the disclaimer is
	 * treated as absent and its view hidden.
	 */
	private static final String ADDITIONAL_KEY = "CHECK_UPLOAD_DISCLAIMER";
	public static final String RDC_TASK_TAG = "rdcPreflightTask";

	@AndroidView( R.id.btn_check_dep )
	private Button checkDepositButton;
	@AndroidView
	private AmountTextView amountLabel;
	@AndroidView
	private ViewGroup completeContent;
	@AndroidView
	private TextView completeMessage;
	@AndroidView
	private TextView completeTitle;
	@AndroidView
	private ImageView iconImageView;
	@AndroidView
	private TextView descriptionLabel;
	@AndroidView
	private TextView depositCutoff;
	@AndroidView
	private TextView additionalText;

	/**
	 * Saved across re-creation; a non-null accounts list means preflight data is already present
	 * and no new request is needed.
	 */
	@SaveInstance
	private List<RemoteDepositEligibleAccount> accounts;
	@SaveInstance
	private BigDecimal depositLimit;
	@SaveInstance
	private boolean depositEnabled;
	@SaveInstance
	private boolean depositLimitReached;
	@SaveInstance
	private boolean checkDepositComplete;

	/**
	 * Not saved: set by an internal preflight error and consumed by the next onResume.
	 */
	private boolean termsDeclined;
	private CheckDepositTermsListener checkDepositTermsListener;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Without this call onCreateOptionsMenu is never invoked for this fragment.
		setHasOptionsMenu( true );
	}

	@Override
	protected void afterAutowire( Bundle savedInstanceState )
	{
		descriptionLabel.setText( StringUtil.encode( AVAILABLE_LABEL ) );
		String disclamerString = StringUtil.encode( ADDITIONAL_KEY );
		// Any encoded text other than the key counts as a real disclaimer.
		if( !disclamerString.equals( ADDITIONAL_KEY ) )
			additionalText.setText( disclamerString );
		else
			additionalText.setVisibility( View.GONE );

		completeTitle.setText( StringUtil.encode( "Deposit Complete" ) );
		completeMessage.setText( StringUtil.encode( "Keep your check for 14 days. After 14 days and once the funds have been correctly deposited, destroy the check." ) );

		SpannableString content = new SpannableString( StringUtil.encode( "Cutoff Times & Funds Availability" ) );
		content.setSpan( new UnderlineSpan(), 0, content.length(), 0 );
		depositCutoff.setText( content );
		depositCutoff.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v )
			{
				Intent i = new Intent( getActivity(), DepositTermsConditionsInfoActivity.class );
				startActivity( i );
			}
		} );

		checkDepositButton.setText( StringUtil.encode( "New Deposit" ) );
		// Kept disabled until loadUI runs with preflight data.
		checkDepositButton.setEnabled( false );
		checkDepositButton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v )
			{
				startNewCheckDeposit();
			}
		} );

		// With no saved accounts the preflight task is added as a headless fragment to the
		// activity's manager and started; otherwise the saved data is redrawn with no network
		// call.
		if( accounts == null )
		{
			RDCPreflightTask task = new RDCPreflightTask();
			getActivity().getSupportFragmentManager().beginTransaction().add( task, RDC_TASK_TAG ).commit();
			task.start();
		}
		else
		{
			loadUI();
		}

	}

	@Override
	public void onCreateOptionsMenu( Menu menu, MenuInflater inflater )
	{
		super.onCreateOptionsMenu( menu, inflater );
		inflater.inflate( R.menu.check_deposit_menu, menu );
		MenuItem item = menu.findItem( R.id.new_rdc );
		// The item's enabled state follows depositEnabled, with the icon at full alpha 255 or
		// dimmed to 75 of 255; supportInvalidateOptionsMenu after preflight rebuilds it.
		if( depositEnabled )
		{
			item.setEnabled( true );
			item.getIcon().setAlpha( 255 );
		}
		else
		{
			item.setEnabled( false );
			item.getIcon().setAlpha( 75 );
		}
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean handled = true;

		if( item.getItemId() == R.id.new_rdc )
			startNewCheckDeposit();
		else
			handled = super.onOptionsItemSelected( item );

		return handled;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The flag is cleared before notifying so the parent is told only once per failure; a
		// failure arriving while resumed waits until the next resume.
		if( termsDeclined )
		{
			termsDeclined = false;
			checkDepositTermsListener.checkDepositTemsDeclined();
		}
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		if( requestCode == RDC_REQUEST_CODE && resultCode == Activity.RESULT_OK )
		{
			// A finished deposit reruns preflight to fetch the reduced limit.
			// commitAllowingStateLoss avoids an IllegalStateException, since this can run after
			// the state is saved and before onResume.
			checkDepositComplete = true;
			RDCPreflightTask task = new RDCPreflightTask();
			getActivity().getSupportFragmentManager().beginTransaction().add( task, RDC_TASK_TAG ).commitAllowingStateLoss();
			task.start();
		}
		else
			super.onActivityResult( requestCode, resultCode, data );
	}

	private void loadUI()
	{
		// The button is enabled and the limit drawn first; the branches then switch between the
		// complete layout and the normal layout.
		checkDepositButton.setEnabled( true );
		amountLabel.updateAmountFromNumber( depositLimit );
		if( checkDepositComplete )
		{
			/**
			 * if the user is still within the daily deposit limit, there is a complete line and
			 * the new deposit limit number is shown
			 */
			completeContent.setVisibility( View.VISIBLE );
			// The complete layout uses a success icon with a 32dp top margin instead of the normal
			// 64dp.
			iconImageView.setImageResource( R.drawable.icn_check_success );
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconImageView.getLayoutParams();
			// The dp value is converted to pixels and truncated, e.g. 32dp at density 2.0 gives
			// 64px.
			params.topMargin = (int) DisplayUtil.convertDpToPixel( 32f, getActivity() );
			iconImageView.setLayoutParams( params );
			descriptionLabel.setText( StringUtil.encode( "New Deposit Limit:" ) );
			if( depositLimitReached )
			{
				/**
				 * if the user has reached the daily deposit limit, the new
				 * deposit limit will be set to $0 and they will not be able
				 * to make another deposit through RDC
				 */
				amountLabel.updateAmountFromNumber( BigDecimal.ZERO );
				checkDepositButton.setVisibility( View.GONE );
			}
		}
		else if( completeContent.getVisibility() == View.VISIBLE )
		{
			// Runs only when the banner is currently shown, restoring the normal label, icon and
			// 64dp margin.
			descriptionLabel.setText( StringUtil.encode( AVAILABLE_LABEL ) );
			completeContent.setVisibility( View.GONE );
			iconImageView.setImageResource( R.drawable.icn_check );
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconImageView.getLayoutParams();
			params.topMargin = (int) DisplayUtil.convertDpToPixel( 64f, getActivity() );
			iconImageView.setLayoutParams( params );
		}
	}

	private void startNewCheckDeposit()
	{
		// Both flags are cleared before loadUI, so the delayed call takes the branch that hides
		// the banner when it is visible.
		checkDepositComplete = false;
		depositLimitReached = false;
		contentView.postDelayed( new Runnable() {

			@Override
			public void run()
			{
				loadUI();
			}
		}, 200 );

		Intent i = new Intent( getActivity(), CheckDepositActivity.class );
		i.putExtra( ELIGIBLE_ACCOUNTS_KEY, (Serializable) accounts );
		i.putExtra( DEPOSIT_LIMIT_KEY, depositLimit );

		// Started from the parent so the result reaches CheckDepositFragment.onActivityResult,
		// which forwards it back here.
		getParentFragment().startActivityForResult( i, RDC_REQUEST_CODE );
	}

	public CheckDepositTermsListener getCheckDepositTermsListener()
	{
		return checkDepositTermsListener;
	}

	public void setCheckDepositTermsListener( CheckDepositTermsListener checkDepositTermsListener )
	{
		this.checkDepositTermsListener = checkDepositTermsListener;
	}

	@Override
	public void onTaskPreExecute( int requestId )
	{
		// The UI is locked and the image cache cleared before the preflight request with id 4050
		// runs.
		if( requestId == 4050 )
		{
			( (BaseFragmentActivity) getActivity() ).lockUI( true );
			ImageManager.getInstance().clear();
		}
	}

	@Override
	public void onTaskProgressUpdate( int requestId, Void... progress )
	{
	}

	@Override
	public void onTaskCancel( int requestId )
	{
		// A cancelled preflight must unlock the UI, or it stays locked.
		if( requestId == 4050 )
			( (BaseFragmentActivity) getActivity() ).unlockUI();
	}

	@Override
	public void onTaskPostExecute( NetworkAsyncTask.NetworkResponse<CesRemoteDepositProfileResponse> result, int requestId )
	{
		// The UI is unlocked first in both outcomes. On failure only an INTERNAL exception sets
		// termsDeclined; any other failure leaves the button disabled and the data unset.
		if( requestId == 4050 )
		{
			( (BaseFragmentActivity) getActivity() ).unlockUI();
			if( result != null && result.getException() == null )
			{
				// Either outcome of a successful response ends by rebuilding the options menu so
				// it reflects depositEnabled.
				accounts = result.getResult().getEligibleAccounts();
				depositLimit = result.getResult().getRemainingDepositLimit();
				if( accounts != null && accounts.size() > 0 )
				{
					/**
					 * uses remaining deposit limit to determine daily limit
					 */
					if( depositLimit.compareTo( BigDecimal.ZERO ) > 0 && result.getResult().getRemainingDepositItems().compareTo( BigDecimal.ZERO ) > 0 )
					{
						// Both the remaining amount and the remaining item count must be above
						// zero, e.g. a limit of 500.00 with zero items left falls to the else
						// branch.
						depositEnabled = true;
						loadUI();
					}
					else
					{
						/**
						 * if the daily deposit limit is $0, the Deposit Complete
						 * banner appears and the remaining deposit limit balance is
						 * set to $0 and a new deposit cannot be made
						 */
						if( checkDepositComplete )
						{
							// Just after a deposit, an exhausted limit keeps the complete banner,
							// shows 0 and hides the button instead of showing a placeholder.
							depositLimitReached = true;
							depositEnabled = false;
							loadUI();
						}
						else
						{
							// With no capacity left before any deposit, this fragment's own
							// content area is replaced by a placeholder.
							PlaceholderFragment placeholder = new PlaceholderFragment();
							placeholder.setPlaceholderText( StringUtil.encode( "Your check deposit limit has been reached. For additional support, call Customer Service at 1-800-972-3030." ) );
							placeholder.setPlaceholderLogo( R.drawable.icn_check );
							getChildFragmentManager().beginTransaction().replace( R.id.check_landing_id, placeholder ).commit();
						}
					}
				}
				else
				{
					// An empty or null account list means no account can receive deposits.
					PlaceholderFragment placeholder = new PlaceholderFragment();
					placeholder.setPlaceholderText( StringUtil.encode( "Check deposit is not available with your accounts. For additional support call Customer Service at 1-800-972-3030." ) );
					placeholder.setPlaceholderLogo( R.drawable.icn_check );
					getChildFragmentManager().beginTransaction().replace( R.id.check_landing_id, placeholder ).commit();
				}
				( (ActionBarActivity) getActivity() ).supportInvalidateOptionsMenu();
			}
			else
			{
				// RDC preflight failed
				if( result != null && result.getException() != null && result.getException().getType() == NetworkCommunicatorExceptionType.INTERNAL )
				{
					// Internal error, attempt to show declined terms
					termsDeclined = true;
				}
			}
		}
	}

}
