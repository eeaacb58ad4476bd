/*
 * Shows branch and ATM locations as rows, each with a cleaned name, a distance snippet and a pin
 * icon, and reuses row views the list hands back. addAllSupport appends a collection one item at a
 * time through ArrayAdapter.add.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.Location;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.Collection;
import java.util.List;

public class LocationListArrayAdapter extends ArrayAdapter<Location> {

	private final Context context;
	private final List<Location> locations;

	public LocationListArrayAdapter(Context context, List<Location> values) {
		super(context, R.layout.location_cell, values);
		this.context = context;
		this.locations = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.location_cell, parent, false);
		}

		TextView titleLine = (TextView) rowView.findViewById(R.id.firstLine);
		TextView subtitleLine = (TextView) rowView.findViewById(R.id.secondLine);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);

		Location location = locations.get(position);

		titleLine.setText(StringUtil.stringCleaning(location.getName()));
		subtitleLine.setText(location.getDistanceSnippet());

		// The prefix test is case-sensitive: a type such as "ATM Only" gets the ATM pin, and
		// anything else, including "atm", gets the branch pin.
		if (location.getType().startsWith("ATM"))
			imageView.setImageResource(R.drawable.icn_pin_atm_flat);
		else
			imageView.setImageResource(R.drawable.icn_pin_branch_flat);

		return rowView;
	}

	/**
	 * Each element goes through its own add call, so ArrayAdapter, left at its default, notifies
	 * the list once per element rather than once for the whole batch.
	 */
	public void addAllSupport(Collection<? extends Location> collection) {
		for (Location l : collection) {
			add(l);
		}
	}
}
