/*
 * Pages through actionable alerts, creating a new detail fragment for each page. That fragment
 * receives only its index under "POSITION_KEY", not the alert itself. A null list gives zero
 * pages.
 */
package com.dalvenia.mobilebanking.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvenia.mobilebanking.fragment.ActionableAlertDetailFragment;
import com.dalvenia.mobilebanking.model.ActionableAlert;

import java.util.List;

public class ActionableAlertDetailPagerAdapter extends FragmentStatePagerAdapter {
	
	private List<ActionableAlert> alertList;
	
	public ActionableAlertDetailPagerAdapter(FragmentManager fm, List<ActionableAlert> alertList) {
		super(fm);
		this.alertList = alertList;
	}

	@Override
	public int getCount() {
		return alertList == null ? 0 : alertList.size();
	}

	@Override
	public ActionableAlertDetailFragment getItem(int position) {
		ActionableAlertDetailFragment f = new ActionableAlertDetailFragment();
		Bundle args = new Bundle();
		args.putInt("POSITION_KEY", position);
		f.setArguments(args);
		
		return f;
	}

	public List<ActionableAlert> getAlertList() {
		return alertList;
	}

	/**
	 * Replacing the list does not refresh the pager; the page count changes only after
	 * notifyDataSetChanged is called.
	 */
	public void setAlertList(List<ActionableAlert> alertList) {
		this.alertList = alertList;
	}
}
