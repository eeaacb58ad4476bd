/*
 * Shows actionable alerts in a date-grouped list; unread alerts get a bold title and a different
 * background. An optional checked mode adds a checkbox to every row. Checked state is kept by row
 * position in a SparseBooleanArray, and each change recounts the true entries and reports the
 * total to the CheckboxCountListener. getAllCheckedAlerts maps the checked positions back to
 * alerts, and the base class groups rows by the sent date that getDateForItem supplies.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.CheckboxCountListener;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActionableAlertListArrayAdapter extends DateGroupingListArrayAdapter<ActionableAlert> {
	private final Context context;
	private SimpleDateFormat timeFormat;
	private List<ActionableAlert> alerts;
	private boolean isCheckedMode;
	private SparseBooleanArray checkedStates;
	private CheckboxCountListener listener;

	public ActionableAlertListArrayAdapter(Context context, List<ActionableAlert> alerts) {
		super();
		this.context = context;
		this.timeFormat = DateFormatter.getFTTimeInstance();

		setListItems(alerts);
	}

	/**
	 * The list is handed to the base class and also kept here, because getCount and getItem read
	 * this local reference.
	 */
	protected void setListItems(List<ActionableAlert> listItems) {
		super.setListItems(listItems);

		this.alerts = listItems;
		notifyDataSetChanged();
	}

	public void setAlerts(List<ActionableAlert> alerts) {
		setListItems(alerts);
	}

	@Override
	public View getAmazingView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.actionable_alert_cell, parent, false);
		}

		final TextView titleLabel = (TextView) rowView.findViewById(R.id.alertTitle);
		final TextView dateLabel = (TextView) rowView.findViewById(R.id.alertDate);
		final TextView textLabel = (TextView) rowView.findViewById(R.id.alertText);
		final LinearLayout alertContainer = (LinearLayout) rowView.findViewById(R.id.alertContainer);

		ActionableAlert alert = getItem(position);
		titleLabel.setText(alert.getAlertTitle());
		// The sent date is formatted with the time format from DateFormatter and upper-cased for
		// the default locale.
		dateLabel.setText(timeFormat.format(alert.getAlertSentDate()).toUpperCase(Locale.getDefault()));
		textLabel.setText(alert.getAlertText());

		if (alert.isRead()) {
			// set the read style background on the container if it's been read
			alertContainer.setBackgroundResource(R.drawable.list_selector_read);
			// set the non-read style title if it's been read
			titleLabel.setTypeface(null, Typeface.NORMAL);
		} else {
			alertContainer.setBackgroundResource(R.drawable.list_selector);
			// set the bold style title if it hasn't been read
			titleLabel.setTypeface(null, Typeface.BOLD);
		}

		CheckBox checkbox = (CheckBox) rowView.findViewById(R.id.checkbox);
		if (isCheckedMode) {
			// show the checkbox and check if state has been saved
			checkbox.setVisibility(View.VISIBLE);
			// The old listener is detached before the saved state is restored. Otherwise, on a
			// recycled row, setChecked would fire the previous row's listener and write to that
			// row's position.
			checkbox.setOnCheckedChangeListener(null);
			// A position that was never set reads as unchecked.
			checkbox.setChecked(checkedStates.get(position, false));
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The listener captures this row's final position, so each change is stored
					// under the row it was bound for.
					checkedStates.put(position, isChecked);

					if (listener != null) {
						// send an update on how many items are checked
						int checkedCount = 0;
						// Unchecked positions remain stored as false, so only true values are
						// counted. For example, {0: true, 3: false, 5: true} reports 2.
						for (int i = 0; i < checkedStates.size(); i++) {
							if (checkedStates.get(checkedStates.keyAt(i), false)) {
								checkedCount++;
							}
						}
						listener.onCheckCountChanged(checkedCount);
					}
				}
			});
		} else {
			checkbox.setVisibility(View.GONE);
		}

		// The date-group header is built by the base class for this row.
		buildHeader(rowView, position);

		return rowView;
	}

	public void setCheckboxCountListener(CheckboxCountListener listener) {
		this.listener = listener;
	}

	public void setCheckedMode(boolean checkedMode) {
		isCheckedMode = checkedMode;
		if (isCheckedMode) {
			// Entering checked mode always starts with a fresh, empty array, so earlier selections
			// are dropped.
			checkedStates = new SparseBooleanArray(getCount());
		}

		notifyDataSetChanged();
	}

	public void checkItemAtPosition(int position) {
		// Requires checked mode to have been enabled at least once, because checkedStates is null
		// until then.
		checkedStates.put(position, true);
		notifyDataSetChanged();
	}

	public void uncheckItemAtPosition(int position) {
		checkedStates.put(position, false);
		notifyDataSetChanged();		
	}

	public List<ActionableAlert> getAllCheckedAlerts() {
		// Returns null if checked mode is off or was never enabled. Otherwise it returns a list,
		// possibly empty, in ascending position order, since SparseBooleanArray keeps its keys
		// sorted.
		List<ActionableAlert> returnAlerts = null;

		if (checkedStates != null && isCheckedMode) {
			returnAlerts = new ArrayList<ActionableAlert>();

			for (int i = 0; i < checkedStates.size(); i++) {
				if (checkedStates.get(checkedStates.keyAt(i), false)) {
					returnAlerts.add(this.getItem(checkedStates.keyAt(i)));
				}
			}
		}

		return returnAlerts;
	}

	@Override
	public int getCount() {
		return alerts.size();
	}

	@Override
	public ActionableAlert getItem(int position) {
		return alerts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	protected Date getDateForItem(ActionableAlert alert) {
		// The sent date is the value the base class uses to group rows under date headers.
		return alert.getAlertSentDate();
	}
}
