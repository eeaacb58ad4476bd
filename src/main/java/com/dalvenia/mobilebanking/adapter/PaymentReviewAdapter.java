/*
 * Backs a fixed four-row, non-selectable summary of a payment before it is confirmed, showing the
 * payee, the source account, the amount and the date. The constructor captures the four values and
 * the shared date and currency formatters. getView then inflates a new row for each position and
 * fills in its title and value.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentReviewAdapter extends BaseAdapter {
	
	private Context context;
	
	private CesPayee payee;
	private CesAccount fromAccount;
	private BigDecimal amount;
	private Date date;
	
	/**
	 * Both formatters are fetched once here and reused for every row render.
	 */
	private SimpleDateFormat dayMonthYearFormat;
	private NumberFormat currencyFormat;
	
	public PaymentReviewAdapter(Context context, CesPayee payee, CesAccount fromAccount, BigDecimal amount, Date date){
		this.context = context;
		
		this.payee = payee;
		this.fromAccount = fromAccount;
		this.amount = amount;
		this.date = date;
		
		this.dayMonthYearFormat = DateFormatter.getFTDayMonthYearInstance();
		this.currencyFormat = CurrencyFormatter.getFTCurrencyInstance();
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so the list is display only and rows cannot be tapped or
		// selected.
		return false;
	}
	
	@Override
	public int getCount() {
		return 4;
	}

	/**
	 * Returns the raw value behind each row in display order (payee, account, amount, date), or
	 * null for positions outside 0–3.
	 */
	@Override
	public Object getItem(int position) {
		switch (position){
		case 0:
			return payee;
		case 1:
			return fromAccount;
		case 2:
			return amount;
		case 3:
			return date;
		default:
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = null;
		LayoutInflater inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (position == 0){
			v = inflater.inflate(R.layout.review_cell, parent, false);
			TextView label1 = (TextView)v.findViewById(R.id.cellTitleLabel);
			label1.setText(StringUtil.encode("Payee"));
			TextView label2 = (TextView)v.findViewById(R.id.cellTextLabel);
			label2.setText(payee.getNickname());
		} else if (position == 1) {
			v = inflater.inflate(R.layout.review_account_cell, parent, false);
			TextView label1 = (TextView)v.findViewById(R.id.cellTitleLabel);
			label1.setText(StringUtil.encode("From"));
			TextView label2 = (TextView)v.findViewById(R.id.accountNameLabel);
			label2.setText(StringUtil.stringCleaning(fromAccount.getDisplayName()));
			TextView accountNumLabel = (TextView)v.findViewById(R.id.accountNumberLabel);
			// The account number is lowercased using the device's default locale.
			accountNumLabel.setText(fromAccount.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));
		} else if (position == 2) {
			v = inflater.inflate(R.layout.review_cell, parent, false);
			TextView label1 = (TextView)v.findViewById(R.id.cellTitleLabel);
			label1.setText(StringUtil.encode("Amount"));
			TextView label2 = (TextView)v.findViewById(R.id.cellTextLabel);
			label2.setText(currencyFormat.format(amount));
		}  else {
			v = inflater.inflate(R.layout.review_cell, parent, false);
			TextView label1 = (TextView)v.findViewById(R.id.cellTitleLabel);
			label1.setText(StringUtil.encode("Date"));
			// A date that DateUtil treats as today is shown as "Immediate" instead of a formatted
			// day-month-year date.
			if (DateUtil.isToday(date)){
				TextView label2 = (TextView)v.findViewById(R.id.cellTextLabel);
				label2.setText(StringUtil.encode("Immediate"));
			} else {
				TextView label2 = (TextView)v.findViewById(R.id.cellTextLabel);
				label2.setText(dayMonthYearFormat.format(date));
			}
		}
		
		return v;
	}

}
