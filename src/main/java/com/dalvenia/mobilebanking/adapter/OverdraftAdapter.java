/*
 * Lists accounts eligible for overdraft setup, each with an on/off control whose changes are
 * written straight into its CesOverdraftSetupItem. When no account is eligible it shows a single
 * placeholder row instead. The constructor records each item's initial accepted flag in
 * originalStates, in list order, and callers read that back along with the edited items through
 * the getters.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OverdraftAdapter extends BaseAdapter {

	private Context context;
	private List<CesOverdraftSetupItem> overdraftItems;
	/**
	 * Set only in the constructor; setOverdraftItems recomputes neither this nor originalStates.
	 */
	private boolean noAccounts;
	private List<Boolean> originalStates;

	public OverdraftAdapter(Context context,
			List<CesOverdraftSetupItem> overdraftItems) {
		this.context = context;
		this.overdraftItems = overdraftItems;
		noAccounts = (overdraftItems.size() < 1);

		originalStates = new ArrayList<Boolean>();
		for (CesOverdraftSetupItem cesOverdraftSetupItem : overdraftItems) {
			originalStates.add(cesOverdraftSetupItem.isAccepted());
		}
	}

	@Override
	public int getCount() {
		// An empty list still yields one row, so the placeholder cell appears; getItem returns
		// null for that row.
		return (noAccounts ? 1 : overdraftItems.size());
	}

	@Override
	public CesOverdraftSetupItem getItem(int position) {
		return (noAccounts ? null : overdraftItems.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Each call creates a fresh layout and a fresh control, so the holder of each row gets one
		// control.
		if (noAccounts) {
			v = vi.inflate(R.layout.no_eligible_accounts_cell, parent, false);
		} else {
			v = vi.inflate(R.layout.accessory_cell, parent, false);
			CesOverdraftSetupItem overdraftItem = overdraftItems.get(position);

			TextView firstLine = (TextView) v.findViewById(R.id.firstLine);
			TextView secondLine = (TextView) v.findViewById(R.id.secondLine);

			firstLine.setText(StringUtil.stringCleaning(overdraftItem.getDisplayName()));
			secondLine.setText(overdraftItem.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));

			// Add a compound button to the list view for switching on and off
			CompoundButton toggle = null;
			RelativeLayout toggleHolder = (RelativeLayout) v
					.findViewById(R.id.toggleHolder);

			// Switch exists only from API 14, so older devices get a ToggleButton; on newer ones
			// Switch is loaded by reflection and built with the context.
			if (Build.VERSION.SDK_INT < 14) {
				// Add a toggle button if the device is running android earlier than
				// API 14 (without Switch class)

				toggle = new ToggleButton(context);
			} else {
				// Add a switch button if running API >= 14

				try {
					Class<?> switchClass = Class.forName("android.widget.Switch");
					Constructor<?> switchConstructor = switchClass
							.getConstructor(Context.class);
					toggle = (CompoundButton) switchConstructor.newInstance(context);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// The tag carries the item, so the listener edits the row's own item and does not
			// capture it by position.
			toggle.setTag(overdraftItem);

			ViewGroup.LayoutParams layoutParans = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			toggle.setLayoutParams(layoutParans);

			toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					CesOverdraftSetupItem overdraftItem = (CesOverdraftSetupItem) buttonView
							.getTag();
					// The listener writes accepted and declined as opposites.
					overdraftItem.setAccepted(isChecked);
					overdraftItem.setDeclined(!isChecked);
				}
			});

			// This is set after the listener, so a change from the default unchecked state fires
			// it. An accepted item triggers setAccepted(true) and setDeclined(false); a
			// non-accepted item causes no callback, so its flags stay as they were.
			toggle.setChecked(overdraftItem.isAccepted());
			toggleHolder.addView(toggle);
		}

		return v;
	}

	/**
	 * Initial accepted flags taken at construction, indexed like the items.
	 */
	public List<Boolean> getOriginalStates() {
		return originalStates;
	}

	public void setOriginalStates(List<Boolean> originalStates) {
		this.originalStates = originalStates;
	}

	public List<CesOverdraftSetupItem> getOverdraftItems() {
		return overdraftItems;
	}

	public void setOverdraftItems(List<CesOverdraftSetupItem> overdraftItems) {
		this.overdraftItems = overdraftItems;
	}
}
