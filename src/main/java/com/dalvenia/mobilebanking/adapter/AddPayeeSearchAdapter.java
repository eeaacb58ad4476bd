/*
 * Backs a payee search list whose first row, once text has been entered, offers to add the typed
 * text as a new personal payee, and whose later rows are the known payees that match that text.
 * The filter from getFilter builds the matching list off the UI thread. publishResults then stores
 * that list and the search text, refreshes the list and tells the SuggestedMatchesListener whether
 * there are suggestions. getCount, getItem and getView all read that shared state the same way:
 * row 0 is the typed text and row n is filtered payee n-1.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesPayeeType;
import com.dalvenia.mobilebanking.model.GlobalPayee;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AddPayeeSearchAdapter extends BaseAdapter implements Filterable {

	/**
	 * Gets exactly one of these two calls after each published filter result, so the screen can
	 * show or hide its suggestions area.
	 */
	public interface SuggestedMatchesListener {
		public void noSuggestedMatches();

		public void hasSuggestedMatches();
	}

	private Context context;
	private List<GlobalPayee> globalPayees;
	/**
	 * Result of the latest filter pass; it starts empty, so nothing shows before the first search
	 * is published.
	 */
	private List<GlobalPayee> filteredPayees;
	/**
	 * Text of the latest published constraint; row 0 exists only while this is non-empty.
	 */
	private String searchText;
	private SuggestedMatchesListener listener;

	public AddPayeeSearchAdapter(Context context, List<GlobalPayee> payees,
			SuggestedMatchesListener listener) {
		this.context = context;
		this.listener = listener;
		this.globalPayees = payees;

		if (globalPayees == null)
			globalPayees = new ArrayList<GlobalPayee>();

		// Sorts the caller's list in place, and filtering keeps list order, so matches come out in
		// the payees' natural order.
		Collections.sort(globalPayees);

		filteredPayees = new ArrayList<GlobalPayee>();
		searchText = "";
	}

	@Override
	public int getCount() {
		// With search "acme" and two matches this gives 3 rows: the custom row plus both payees.
		int count = filteredPayees.size();

		// Add one for the payee search criteria as the first row
		if (searchText != null && searchText.length() != 0)
			count++;

		return count;
	}

	@Override
	public GlobalPayee getItem(int position) {
		GlobalPayee gt;

		// Row 0 is a new payee built from the typed text rather than a stored one, and it is
		// marked with the personal payee type.
		if (position == 0) {
			gt = new GlobalPayee();
			gt.setCesPayeeType(CesPayeeType.PERSONAL_PAYEE);
			gt.setName(searchText);
		} else {
			gt = filteredPayees.get(position - 1);
		}

		return gt;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// first time through, inflate the view and store the holder
		// in its tag
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.payee_search_cell, parent, false);

			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			holder.suggestedHeader = (ViewGroup) convertView
					.findViewById(R.id.suggestedItemHeader);
			holder.suggestedText = (TextView) convertView
					.findViewById(R.id.suggestedItemText);
			holder.customPayeeHeader = (ViewGroup) convertView
					.findViewById(R.id.customPayeeHeader);
			holder.customPayeeText = (TextView) convertView
					.findViewById(R.id.customPayeeText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only row 0 shows the two section headers; other rows hide them because a recycled view
		// may still have them visible.
		if (position == 0) {
			// Set the search criteria as the first row
			String addPayeeText = "Add Payee: ";
			String t = addPayeeText + searchText;
			SpannableString sp = new SpannableString(t);
			// Bolds only the typed part: "Add Payee: " is 11 characters, so for "acme" the span
			// covers 11 to 15.
			sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
					addPayeeText.length(), t.length(),
					Spannable.SPAN_COMPOSING);
			holder.textView.setText(sp);
			holder.suggestedHeader.setVisibility(View.VISIBLE);
			holder.suggestedText.setText(StringUtil
					.encode("SUGGESTED MATCHES"));
			holder.customPayeeHeader.setVisibility(View.VISIBLE);
			holder.customPayeeText.setText(StringUtil
					.encode("CUSTOM PAYEE"));
		} else {
			holder.textView.setText(filteredPayees.get(position - 1).getName());
			holder.suggestedHeader.setVisibility(View.GONE);
			holder.customPayeeHeader.setVisibility(View.GONE);
		}

		return convertView;
	}

	private static class ViewHolder {
		public TextView textView;
		public ViewGroup suggestedHeader;
		public TextView suggestedText;
		public ViewGroup customPayeeHeader;
		public TextView customPayeeText;

	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				filteredPayees = (List<GlobalPayee>) results.values;

				// Both fields are stored before notifyDataSetChanged, so getCount and getView see
				// the list and the text of the same pass.
				searchText = constraint.toString();

				notifyDataSetChanged();

				// Let the listener know whether there are filtered results to
				// display or not.
				if (filteredPayees.size() == 0
						&& searchText != null
						&& searchText.length() > 0) {
					// With one or two characters typed the list is empty but the text is not, so
					// this fires; an empty search reports hasSuggestedMatches instead.
					listener.noSuggestedMatches();
				} else {
					listener.hasSuggestedMatches();
				}
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults oResults = new FilterResults();

				// Fewer than three non-space characters gives an empty result rather than every
				// payee.
				if (constraint != null && constraint.toString().trim().length() >= 3) {
					List<GlobalPayee> filteredValues = new ArrayList<GlobalPayee>();
					// Splitting on single whitespace characters means "gas  co" also yields an
					// empty token, which every name contains, so it does not narrow the match.
					String[] searchTokens = constraint.toString()
							.toLowerCase(Locale.US).split("\\s");

					for (GlobalPayee payee : globalPayees) {
						boolean matchedAll = true;
						String lowerCasePayeeName = payee.getName().toLowerCase(
								Locale.US);

						// A payee is kept only if its lowercased name contains every token, in any
						// order: "co gas" matches "Metro Gas Company".
						for (String token : searchTokens) {
							if (!lowerCasePayeeName.contains(token)) {
								matchedAll = false;
								break;
							}
						}

						if (matchedAll) {
							filteredValues.add(payee);
						}
					}

					oResults.count = filteredValues.size();
					oResults.values = filteredValues;
				} else {
					oResults.values = new ArrayList<GlobalPayee>();
					oResults.count = 0;
				}

				return oResults;
			}
		};

		return filter;
	}
}
