/*
 * Supplies one row per detail line item to a sectioned list, inflating a label and value cell for
 * each item. Section indexes and row positions are mapped both ways by comparing each item's
 * section string with the supplied section names. If either constructor list is null, an empty
 * list is used in its place, so counts and lookups work on empty data. Headers are not pinned;
 * binding only shows or hides the header view inside each row.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.AccountDetailLineItem;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.foound.widget.AmazingAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailsListAdapter extends AmazingAdapter {

	protected Context context;
	private List<AccountDetailLineItem> kvs;
	protected List<String> sections;

	public AccountDetailsListAdapter(Context context,
			List<AccountDetailLineItem> kvs, List<String> sections) {
		super();
		this.context = context;
		this.kvs = kvs;
		this.sections = sections;

		// With a null list, getCount returns 0 and the section lookups return -1 instead of
		// throwing.
		if (kvs == null) {
			this.kvs = new ArrayList<AccountDetailLineItem>();
		}

		if (sections == null) {
			this.sections = new ArrayList<String>();
		}
	}

	@Override
	public int getCount() {
		return kvs.size();
	}

	@Override
	public AccountDetailLineItem getItem(int position) {
		return kvs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	protected void onNextPageRequested(int page) {
	}

	@Override
	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		View header = view
				.findViewById(R.id.accountHeader);

		if (displaySectionHeader) {
			header.setVisibility(View.VISIBLE);
		} else {
			header.setVisibility(View.GONE);
		}
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.account_detail_cell, parent,
				false);
		AccountDetailLineItem kv = getItem(position);

		TextView label = ((TextView) rowView
				.findViewById(R.id.labelCellLabel));
		TextView value = ((TextView) rowView.findViewById(R.id.labelCellText));
		TextView header = ((TextView) rowView.findViewById(R.id.headerText));

		label.setText(StringUtil.encode(kv.getLabel()));
		value.setText(kv.getValue());
		
		header.setText(StringUtil.encode(kv.getSection()));

		return rowView;
	}

	@Override
        public boolean shouldStickHeaders() {
            return false;
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
        
        }
	
	@Override
	public int getPositionForSection (int section) {
		// Returns the first row whose section equals the name at this index, or -1 if none does.
		// For example, with item sections [A, A, B] and sections [A, B], section 1 gives row 2. An
		// index outside sections throws from sections.get.
		int position = -1;
		
		String sectionString = sections.get(section);
		
		for (int i = 0; i < kvs.size(); i++) {
			if (kvs.get(i).getSection().equals(sectionString)) {
				position = i;
				break;
			}
		}

		return position;
	}

	@Override
	public int getSectionForPosition (int position) {
		// Returns the index of this row's section name in sections, or -1 when that name is not
		// listed.
		int section = -1;

		for (int i = 0; i < sections.size(); i++) {
			if (sections.get(i).equals(getItem(position).getSection())) {
				section = i;
				break;
			}
		}

		return section;
	}

	@Override
	public Object[] getSections() {
		return sections.toArray();
	}
	
}
