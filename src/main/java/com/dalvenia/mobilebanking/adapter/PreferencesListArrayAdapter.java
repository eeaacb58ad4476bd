/*
 * Renders the preferences menu on top of ArrayAdapter, which inflates each row and fills in the
 * title; getView then sets a state line and a spinner according to the preference label. The
 * push-notification row shows a spinner while a registration check runs and On or Off afterwards.
 * The flag recorded while drawing that row is what isEnabled returns, so the row can be tapped
 * only after it has been drawn with no check in progress. setCheckingForPushRegistration only
 * stores the flag, and the row changes on its next redraw.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.manager.PeekBalanceManager;
import com.dalvenia.mobilebanking.push.DalveNiaPushReceiver;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.List;

public class PreferencesListArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final List<String> preferenceItems;
	private boolean checkingForPushRegistration;
	/**
	 * Starts false and changes only inside getView, so the push row stays disabled until it is
	 * drawn outside a check.
	 */
	private boolean pushRegisterEnabled = false;

	public PreferencesListArrayAdapter(Context context, List<String> preferences) {
		super(context, R.layout.preferences_cell, R.id.preferenceTitle, preferences);
		this.context = context;
		this.preferenceItems = preferences;
	}

	public void setCheckingForPushRegistration(boolean checkingForPushRegistration) {
		this.checkingForPushRegistration = checkingForPushRegistration;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class fills the title through the resource id given to the constructor and may
		// reuse convertView. That is why the state line and title color are reset on every call
		// before the per-label changes.
		View rowView = super.getView(position, convertView, parent);
		TextView titleLine = (TextView)rowView.findViewById(R.id.preferenceTitle);
		TextView stateLine = (TextView)rowView.findViewById(R.id.preferenceState);
		stateLine.setVisibility(View.GONE);
		titleLine.setTextColor(context.getResources().getColor(R.color.dalvenia_title_grey));
		
		String preference = this.preferenceItems.get(position);
		// The state text follows PeekBalanceManager.isEnabled each time the row is drawn.
		if(preference.equals("Now Balance")) {
			stateLine.setVisibility(View.VISIBLE);
			stateLine.setText(StringUtil.encode(PeekBalanceManager.isEnabled() ? "On" : "Off"));
			ProgressBar spinner = (ProgressBar) rowView.findViewById(R.id.spinner);
			spinner.setVisibility(View.GONE);
		}
		else if(preference.equals("Register for Push Notifications")) {
			ProgressBar spinner = (ProgressBar) rowView.findViewById(R.id.spinner);
			// While checking, the state line stays INVISIBLE rather than GONE, so it keeps its
			// space and the row does not shift when the spinner is swapped out.
			if(checkingForPushRegistration) {
				stateLine.setVisibility(View.INVISIBLE);
				spinner.setVisibility(View.VISIBLE);
				pushRegisterEnabled = false;
			}
			else {
				stateLine.setVisibility(View.VISIBLE);
				spinner.setVisibility(View.GONE);
				pushRegisterEnabled = true;
			}
			if(DalveNiaPushReceiver.isRegisteredForPushNotifications()) {
				titleLine.setTextColor(context.getResources().getColor(R.color.dalvenia_title_grey));
				stateLine.setText(StringUtil.encode("On"));
			} else {
				titleLine.setTextColor(context.getResources().getColor(R.color.dalvenia_title_grey));
				stateLine.setText(StringUtil.encode("Off"));
			}
		}
		else if(preference.equals("Overdraft Coverage")) {
			// Rows that match none of the labels leave the spinner as the layout or the reused
			// view has it.
			ProgressBar spinner = (ProgressBar) rowView.findViewById(R.id.spinner);
			spinner.setVisibility(View.GONE);
		}

		return rowView;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Every label other than the push row is always enabled.
		return preferenceItems.get(position).equals("Register for Push Notifications") ? pushRegisterEnabled : true;
	}
}
