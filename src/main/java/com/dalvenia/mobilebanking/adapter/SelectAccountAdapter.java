/*
 * Shows a list of CesAccount rows with name, account number, balance and balance description,
 * reusing inflated rows through convertView. The currency formatter is fetched once per adapter
 * and shared by all rows. Each row's balance and description take their text color from the
 * account's display color.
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
import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * This class is used by the view to show a list of accounts
 * */
public class SelectAccountAdapter extends BaseAdapter {
	private List<CesAccount> accounts;

    private Context context;
    /**
     * Fetched once in the constructor and used by every row in getView.
     */
    private NumberFormat currencyFormat;

	public SelectAccountAdapter(Context context, List<CesAccount> accounts) {
        this.context = context;
		this.accounts = accounts;
		this.currencyFormat = CurrencyFormatter.getFTCurrencyInstance();
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public CesPeekBalanceAccount getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public boolean isEnabled(int position) {
		// Every row is clickable.
		return true;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate the cell layout
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.select_account_cell, parent, false);
		}

		CesAccount account = accounts.get(position);

		TextView accountName = (TextView) convertView.findViewById(R.id.accountName);
		TextView accountNumber = (TextView) convertView.findViewById(R.id.accountNumber);
		TextView accountBalance = (TextView) convertView.findViewById(R.id.accountBalance);
		TextView accountType = (TextView) convertView.findViewById(R.id.availableLabel);

		accountName.setText(StringUtil.stringCleaning(account.getDisplayName()));
		// Lower-cased with the device's default locale.
		accountNumber.setText(account.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));

        BigDecimal displayedBalance = account.getBalanceToDisplay();
        accountBalance.setText(currencyFormat.format(displayedBalance));

        // Upper-cased with Locale.US so the result does not vary with the device language, for
        // example the Turkish dotted and dotless i.
        accountType.setText(account.getAccountBalanceDescription().toUpperCase(Locale.US));

		// getDisplayColor supplies a color resource id, which is resolved through getColor and
		// applied to both the balance and its label so they match.
		int color = account.getDisplayColor();

		accountBalance.setTextColor(context.getResources().getColor(color));
		accountType.setTextColor(context.getResources().getColor(color));

		return convertView;
	}
}
