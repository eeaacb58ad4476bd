/*
 * Lists alert actions as preference-style rows, each showing the action's label. A spinner is
 * visible only on the row whose action is the same object as selectedAction. The constructor adds
 * each item to the ArrayAdapter's own storage.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.ActionableAlertAction;

import java.util.List;

public class ActionableAlertActionsAdapter extends ArrayAdapter<ActionableAlertAction> {
	
	private final Context context;
	private ActionableAlertAction selectedAction;

	public ActionableAlertActionsAdapter(Context context, List<ActionableAlertAction> items, ActionableAlertAction selectedAction) {
		// The layout and title id passed to the base class are the same ones getView inflates and
		// fills.
		super(context, R.layout.preferences_cell, R.id.preferenceTitle);
		this.context = context;
		this.selectedAction = selectedAction;
		
		for (ActionableAlertAction action : items) {
			this.add(action);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.preferences_cell, parent, false);
		}
		
		final TextView titleLabel = (TextView) rowView.findViewById(R.id.preferenceTitle);
		final ProgressBar spinner = (ProgressBar) rowView.findViewById(R.id.spinner);
		// The spinner is hidden first so that a recycled row which showed it before does not keep
		// showing it.
		spinner.setVisibility(View.GONE);
		
		ActionableAlertAction action = getItem(position);
		
		titleLabel.setText(action.getLabel());
		
		// The match is by object identity, not by equals.
		if (selectedAction != null && action == selectedAction) {
			spinner.setVisibility(View.VISIBLE);
		}
		
		return rowView;
	}
}
