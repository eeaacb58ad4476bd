package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.AccountDetailLineItem;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Packs line items two per row, and pairs two items only when they share a section. Positions here
 * index rows (pairs), not the flat item list the superclass holds.
 */
public class AccountDetailsListAdapterTablet extends AccountDetailsListAdapter {
	private List<AccountDetailLineItemPair> lineItemPairs;
	
	private static class AccountDetailLineItemPair {
		private AccountDetailLineItem left;
		private AccountDetailLineItem right;
		
		/**
		 * @return the left
		 */
		public AccountDetailLineItem getLeft() {
			return left;
		}
		
		/**
		 * @param left the left to set
		 */
		public void setLeft(AccountDetailLineItem left) {
			this.left = left;
		}
		
		/**
		 * @return the right
		 */
		public AccountDetailLineItem getRight() {
			return right;
		}
		
		/**
		 * @param right the right to set
		 */
		public void setRight(AccountDetailLineItem right) {
			this.right = right;
		}
	}
	
	/**
	 * Create a new data adapter.
	 */
	public AccountDetailsListAdapterTablet(Context context, List<AccountDetailLineItem> lis, List<String> sections) {
		super(context, lis, sections);
		
		lineItemPairs = new ArrayList<AccountDetailLineItemPair>();
		
		// When the next item is in another section, i-- cancels one step of the += 2, so that item
		// starts the next row on the left. For sections A,A,A,B the rows are [A1,A2], [A3], [B1].
		for (int i = 0; lis != null && i < lis.size(); i = i + 2) {
			AccountDetailLineItemPair pair = new AccountDetailLineItemPair();
			
			AccountDetailLineItem leftItem = lis.get(i);
			pair.setLeft(leftItem);
			
			// check for right side of pair
			if (i + 1 < lis.size()) {
				// see if next key value is in same section (alternates if not so one-off single items are also on left)
				AccountDetailLineItem rightItem = lis.get(i + 1);
				// The left item's section must be non-null, because equals is called on it.
				if (rightItem.getSection().equals(leftItem.getSection())) {
					pair.setRight(rightItem);
				} else {
					// next row starts with this item on the left
					i--;
				}
				
				lineItemPairs.add(pair);
			} else {
				// last row has only one value, left
				lineItemPairs.add(pair);
			}
		}
	}
	
	/**
	 * One row per pair of key-values.
	 */
	@Override
	public int getCount() {
		// The inherited getItem and getItemId still index the flat item list, not these rows.
		return lineItemPairs.size();
	}

	/**
	 * View should have two key-values in horizontal.
	 */
	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.account_detail_cell_tablet, parent, false);

		// Get the key-value pair for this position
		AccountDetailLineItemPair pair = lineItemPairs.get(position);
		TextView header = ((TextView) rowView.findViewById(R.id.headerText));
		
		// Update the left k-v
		TextView labelLeft = ((TextView) rowView.findViewById(R.id.labelCellLabelLeft));
		TextView valueLeft = ((TextView) rowView.findViewById(R.id.labelCellTextLeft));
		
		// The header always comes from the left item, and the right item shares its section.
		header.setText(StringUtil.encode(pair.getLeft().getSection()));
		labelLeft.setText(StringUtil.encode(pair.getLeft().getLabel()));
 		valueLeft.setText(StringUtil.encode(pair.getLeft().getValue()));
 		
 		// Update the right k-v
 		if (pair.getRight() != null) {
 			TextView labelRight = ((TextView) rowView.findViewById(R.id.labelCellLabelRight));
 			TextView valueRight = ((TextView) rowView.findViewById(R.id.labelCellTextRight));
 			
 			labelRight.setText(StringUtil.encode(pair.getRight().getLabel()));
 			valueRight.setText(StringUtil.encode(pair.getRight().getValue()));
 		}

		return rowView;
	}
	
	@Override
	public int getPositionForSection (int section) {
		int position = -1;
		
		String sectionString = sections.get(section);
		
		for (int i = 0; i < lineItemPairs.size(); i++) {
			// Checking only left items is enough, because a change of section always starts a new
			// row with that item on the left.
			if (lineItemPairs.get(i).getLeft().getSection().equals(sectionString)) {
				position = i;
				break;
			}
		}

		return position;
	}

	@Override
	public int getSectionForPosition (int position) {
		int section = -1;

		for (int i = 0; i < sections.size(); i++) {
			if (sections.get(i).equals(lineItemPairs.get(position).getLeft().getSection())) {
				section = i;
				break;
			}
		}

		return section;
	}
}
