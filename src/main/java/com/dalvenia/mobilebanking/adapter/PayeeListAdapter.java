/*
 * Lists payees in sorted order and, under each payee that has a pending scheduled payment, shows
 * the date of the earliest one. The constructor matches payments to payees once into paymentMap,
 * an array parallel to the sorted list, and getView reads it by row position.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PayeeListAdapter extends BaseAdapter {

	private Context context;
	private List<CesPayee> payees;
	/**
	 * Entry i is the earliest pending payment for payee i, or null; the array's size is fixed at
	 * construction.
	 */
	private CesPayment[] paymentMap;
	private SimpleDateFormat dateFormat;

	public PayeeListAdapter(Context context, List<CesPayee> payees,
			List<CesPayment> scheduledPayments) {
		this.context = context;
		this.payees = payees;

		if (this.payees == null)
			this.payees = new ArrayList<CesPayee>();

		// Sort the list of payees
		Collections.sort(this.payees);

		// Create a paymentMap that matches each payee to a given payment (if
		// applicable)
		paymentMap = new CesPayment[this.payees.size()];

		if (scheduledPayments != null) {
			// The format is created only when payments are given, which is also the only case
			// where paymentMap can hold entries, so getView never formats with a null formatter.
			dateFormat = DateFormatter.getFTDayMonthInstance();

			for (CesPayment p : scheduledPayments) {
				// Payments that are not pending are skipped.
				if (p.isPending()) {
					for (int i = 0; i < this.payees.size(); i++) {
						// Each payment goes to the first payee equal to its own payee, and then
						// the inner loop stops.
						if (this.payees.get(i).equals(
								p.getPaymentInfo().getPayee())) {
							// A later payment replaces the stored one only if it is due earlier:
							// with payments due in 9 and then in 4 days, the 4-day one ends up
							// stored.
							CesPayment currentPayment = paymentMap[i];

							// When matching payment to payee, select only the next
							// scheduled payment for the payee
							if (currentPayment == null
									|| p.getPaymentInfo()
											.getDueDate()
											.before(currentPayment
													.getPaymentInfo()
													.getDueDate()))
								paymentMap[i] = p;
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public int getCount() {
		return payees.size();
	}

	@Override
	public CesPayee getItem(int position) {
		return payees.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.payee_list_cell, parent,
					false);
		}

		TextView text1 = (TextView) convertView.findViewById(R.id.textLine1);
		TextView text2 = (TextView) convertView.findViewById(R.id.textLine2);

		text1.setText(getItem(position).getNickname());
		// Hidden first because a recycled row may still show the previous payee's date.
		text2.setVisibility(View.GONE);

		if (paymentMap[position] != null) {
			Date nextDate = paymentMap[position].getPaymentInfo().getDueDate();
			text2.setVisibility(View.VISIBLE);
			text2.setText(StringUtil.encode("Next scheduled payment: ")
					+ dateFormat.format(nextDate));
		}

		return convertView;
	}
}
