/*
 * Container that decides which child screen fills the check deposit holder. On first creation it
 * shows an unsuitable-device screen when there is no camera, a placeholder when the feature is
 * disabled, and otherwise the landing screen. Later the landing and declined-terms children call
 * back through CheckDepositTermsListener to swap places. Activity results and network task
 * callbacks arriving here are passed on to every child, which filter them by request code or
 * request id.
 */
package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.fragment.PlaceholderFragment;
import com.dalvenia.mobilebanking.listener.CheckDepositTermsListener;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.List;

@AndroidLayout( R.layout.check_deposit_fragment )
public class CheckDepositFragment extends BaseFragment implements CheckDepositTermsListener, TaskCallback<Object, CesResponse>
{
	/**
	 * These tags are how the children are found again after re-creation, so add and lookup must
	 * use the same strings.
	 */
	static private String landingTag = "Landing";
	static private String declinedTag = "Declined";
	static private String unsuitableTag = "Unsuitable";

	@Override
	protected void afterAutowire( Bundle savedInstanceState )
	{
		// The initial screen is chosen only on first creation; on restore the FragmentManager
		// brings the children back itself, and adding again would duplicate them.
		if( savedInstanceState == null )
		{
			if( !getActivity().getPackageManager().hasSystemFeature( PackageManager.FEATURE_CAMERA ) )
				showUnsuitableDevice();
			else if( EntitlementManager.getInstance().isFeatureDisabled( Entitlement.CHECK_DEPOSIT ) )
				showFeatureDisabled();
			else
				showCheckDepositTerms();
		}

		// The terms listener on these children is a plain field that is not restored, so it is set
		// again here; otherwise the landing screen's onResume would hit a null listener.
		FragmentManager manager = getChildFragmentManager();
		CheckDepositLandingFragment landingFragment = (CheckDepositLandingFragment) manager.findFragmentByTag( landingTag );
		CheckDepositTermsDeclinedFragment declinedFragment = (CheckDepositTermsDeclinedFragment) manager.findFragmentByTag( declinedTag );
		if( landingFragment != null )
			landingFragment.setCheckDepositTermsListener( this );
		if( declinedFragment != null )
			declinedFragment.setCheckDepositTermsListener( this );
	}

	@Override
	public void checkDepositTemsDeclined()
	{
		// Removing the landing screen and adding the declined screen in one transaction swaps them
		// together. The null check makes a repeated call leave a single declined screen.
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction childTransaction = manager.beginTransaction();
		CheckDepositLandingFragment landingFragment = (CheckDepositLandingFragment) manager.findFragmentByTag( landingTag );
		CheckDepositTermsDeclinedFragment declinedFragment = (CheckDepositTermsDeclinedFragment) manager.findFragmentByTag( declinedTag );

		if( landingFragment != null )
			childTransaction.remove( landingFragment );

		if( declinedFragment == null )
		{
			CheckDepositTermsDeclinedFragment newDeclinedFragment = new CheckDepositTermsDeclinedFragment();
			newDeclinedFragment.setCheckDepositTermsListener( this );
			childTransaction.add( R.id.checkFragmentHolder, newDeclinedFragment, declinedTag );
		}

		childTransaction.commit();
	}

	@Override
	public void showCheckDepositTerms()
	{
		// Mirror of the declined swap: drop the declined screen and add the landing screen once,
		// wiring this fragment as its listener.
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction childTransaction = manager.beginTransaction();
		CheckDepositLandingFragment landingFragment = (CheckDepositLandingFragment) manager.findFragmentByTag( landingTag );
		CheckDepositTermsDeclinedFragment declinedFragment = (CheckDepositTermsDeclinedFragment) manager.findFragmentByTag( declinedTag );

		if( declinedFragment != null )
			childTransaction.remove( declinedFragment );

		if( landingFragment == null )
		{
			CheckDepositLandingFragment newLandingFragment = new CheckDepositLandingFragment();
			newLandingFragment.setCheckDepositTermsListener( this );
			childTransaction.add( R.id.checkFragmentHolder, newLandingFragment, landingTag );
		}

		childTransaction.commit();
	}

	public void showUnsuitableDevice()
	{
		// Clears both terms screens so the unsuitable-device screen is the only tagged child; it
		// gets no listener since it never calls back.
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction childTransaction = manager.beginTransaction();
		CheckDepositLandingFragment landingFragment = (CheckDepositLandingFragment) manager.findFragmentByTag( landingTag );
		CheckDepositTermsDeclinedFragment declinedFragment = (CheckDepositTermsDeclinedFragment) manager.findFragmentByTag( declinedTag );
		CheckDepositUnsuitableDeviceFragment unsuitableFragment = (CheckDepositUnsuitableDeviceFragment) manager.findFragmentByTag( unsuitableTag );

		if( declinedFragment != null )
			childTransaction.remove( declinedFragment );
		if( landingFragment != null )
			childTransaction.remove( landingFragment );

		if( unsuitableFragment == null )
		{
			CheckDepositUnsuitableDeviceFragment newUnsuitableFragment = new CheckDepositUnsuitableDeviceFragment();
			childTransaction.add( R.id.checkFragmentHolder, newUnsuitableFragment, unsuitableTag );
		}

		childTransaction.commit();
	}

	public void showFeatureDisabled()
	{
		// The placeholder is added with replace and no tag, so it clears whatever the holder held
		// and cannot be found by the tag lookups above.
		PlaceholderFragment placeholder = new PlaceholderFragment();
		placeholder.setPlaceholderText( StringUtil.encode( "Check deposit is currently unavailable. For additional support, call Customer Service at 1-800-972-3030." ) );
		placeholder.setPlaceholderLogo( R.drawable.icn_check );
		getChildFragmentManager().beginTransaction().replace( R.id.checkFragmentHolder, placeholder ).commit();
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// The landing screen starts its activity through this parent, so the result lands here and
		// must be handed to each child, which checks its own request code. Null entries are
		// skipped because the support library's list can contain them.
		super.onActivityResult( requestCode, resultCode, data );
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if( fragments != null )
			for( Fragment fragment : fragments )
				if( fragment != null )
					fragment.onActivityResult( requestCode, resultCode, data );
	}

	@Override
	public void onTaskPreExecute( int requestId )
	{
		// Each task callback is fanned out to every child implementing TaskCallback; children
		// ignore request ids that are not theirs.
		for( Fragment taskFragment : getChildFragmentManager().getFragments() )
			if( taskFragment != null && taskFragment instanceof TaskCallback )
				( (TaskCallback) taskFragment ).onTaskPreExecute( requestId );
	}

	@Override
	public void onTaskProgressUpdate( int requestId, Object... progress )
	{
		for( Fragment taskFragment : getChildFragmentManager().getFragments() )
			if( taskFragment != null && taskFragment instanceof TaskCallback )
				( (TaskCallback) taskFragment ).onTaskProgressUpdate( requestId, progress );
	}

	@Override
	public void onTaskCancel( int requestId )
	{
		for( Fragment taskFragment : getChildFragmentManager().getFragments() )
			if( taskFragment != null && taskFragment instanceof TaskCallback )
				( (TaskCallback) taskFragment ).onTaskCancel( requestId );
	}

	@Override
	public void onTaskPostExecute( NetworkAsyncTask.NetworkResponse<CesResponse> result, int requestId )
	{
		// Results go to all matching children, so each child must check the request id before
		// reading the result.
		for( Fragment taskFragment : getChildFragmentManager().getFragments() )
			if( taskFragment != null && taskFragment instanceof TaskCallback )
				( (TaskCallback) taskFragment ).onTaskPostExecute( result, requestId );
	}

}
