/*
 * Feeds a sectioned payment list whose rows are grouped under a scheduled or a completed header
 * according to each payment's isPending flag. setPayments sorts the list and resets selections,
 * and getAmazingView builds each row from the payment at that position. After
 * setCheckedMode(true), editable rows show a checkbox whose state is kept per position in
 * checkedStates. getAllCheckedPayments and the optional count listener both read from that shared
 * map.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.CheckboxCountListener;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.view.PaymentListItemView;
import com.foound.widget.AmazingAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentListAdapter extends AmazingAdapter {

	private static final String PENDING_HEADER = "SCHEDULED PAYMENTS";
	private static final String COMPLETE_HEADER = "COMPLETED PAYMENTS";

	private Context context;
	private List<CesPayment> payments;
	
	private boolean isCheckedMode;
	/**
	 * Keyed by list position, so entries only stay meaningful while the payment list stays the
	 * same; a position can hold false once it has been unchecked.
	 */
	private SparseBooleanArray checkedStates;
	
	private CheckboxCountListener checkboxListener;
	
	public PaymentListAdapter(Context context, List<CesPayment> payments){
		this.context = context;
		this.setPayments(payments);
		
		isCheckedMode = false;
	}
	
	public void setCheckboxListener(CheckboxCountListener listener){
		checkboxListener = listener;
	}
	
	/**
	 * Sorts the caller's list in place using CesPayment's natural ordering, or uses a new empty
	 * list for null. Selections are cleared because old positions may now point at different
	 * payments.
	 */
	public void setPayments(List<CesPayment> payments){
		this.payments = payments;
		if (this.payments == null){
			this.payments = new ArrayList<CesPayment>();
		}
		Collections.sort(this.payments);
		if (checkedStates != null){
			checkedStates.clear();
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Turning the mode on always starts with an empty selection. Turning it off keeps the map, but
	 * getAllCheckedPayments ignores it while the mode is off.
	 */
	public void setCheckedMode(boolean checkedMode){
		isCheckedMode = checkedMode;
		if (isCheckedMode){
			checkedStates = new SparseBooleanArray(getCount());
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Needs checked mode to have been enabled at least once, since checkedStates is only created
	 * there.
	 */
	public void checkItemAtPosition(int position){
		checkedStates.put(position, true);
		notifyDataSetChanged();
	}
	
	public void uncheckItemAtPosition(int position){
		checkedStates.put(position, false);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns null unless checked mode is on. Otherwise it returns payments in ascending position
	 * order, because SparseBooleanArray keeps its keys sorted; entries stored as false are
	 * skipped.
	 */
	public List<CesPayment> getAllCheckedPayments(){
		List<CesPayment> returnPayments = null;
		
		if (checkedStates != null && isCheckedMode){
			returnPayments = new ArrayList<CesPayment>();
			for (int i=0; i<checkedStates.size(); i++){
				if (checkedStates.get(checkedStates.keyAt(i), false)){
					returnPayments.add(payments.get(checkedStates.keyAt(i)));
				}
			}
		}
		
		return returnPayments;
	}

	@Override
	protected void onNextPageRequested(int page) {
		
	}

	@Override
	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		LinearLayout headerView = (LinearLayout) view.findViewById(R.id.accountHeader);
        if (displaySectionHeader) {
        	headerView.setVisibility(View.VISIBLE);		
		} else {
			headerView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getAmazingView(final int position, View view, ViewGroup parent) {
		
		CesPayment payment = getItem(position);
		
		// Builds a fresh row view on each call instead of reusing the passed-in view.
		PaymentListItemView itemView = new PaymentListItemView(context);
		
		itemView.loadData(payment);
		itemView.loadHeader((payment.isPending()) ? PENDING_HEADER : COMPLETE_HEADER);
		
		//handle the checkbox stuff
		CheckBox checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
		
		if (isCheckedMode && payment.isEditable()){
			checkbox.setVisibility(View.VISIBLE);
			
			// The checked state is restored before the listener is attached, so binding does not
			// fire the callback.
			checkbox.setChecked(checkedStates.get(position, false));
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					
					checkedStates.put(position, isChecked);
					
					if (checkboxListener != null){
						// Counts only true entries. For example, checking 0 and 2 and then
						// unchecking 0 leaves {0:false, 2:true}, so the listener receives 1.
						int count = 0;
						for (int i=0; i<checkedStates.size(); i++){
							if (checkedStates.get(checkedStates.keyAt(i), false)){
								count++;
							}
						}
						
						checkboxListener.onCheckCountChanged(count);
					}
				}
				
			});
		} else {
			checkbox.setVisibility(View.GONE);
		}
		
		return itemView;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		
	}

	@Override
	public int getPositionForSection(int section) {
        // Section 0 always starts at index 0. Section 1 starts at the first non-pending payment;
        // for [pending, pending, completed] that is 2. If no payment is completed, or for any
        // other section, this returns -1.
        if (section > 1) return -1;

        if (section == 0)
            return 0;

        for (int i = 0; i < payments.size(); i++){
			if (!payments.get(i).isPending()){
				return i;
			}
		}
		
        return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		CesPayment payment = getItem(position);
		// Uses the same numbering as getSections: 0 means scheduled and 1 means completed.
		return (payment.isPending()) ? 0 : 1;
	}

	@Override
	public String[] getSections() {
		return new String[]{PENDING_HEADER, COMPLETE_HEADER};
	}

	@Override
	public int getCount() {
		return payments.size();
	}

	@Override
	public CesPayment getItem(int position) {
		return payments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean shouldStickHeaders(){
		return false;
	}
	
}
