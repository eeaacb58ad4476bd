package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *  List adapter for reviewing a transfer: from account, to account, amount and date.
 */
public class TransferReviewAdapter extends BaseAdapter {

	/**
	 * Callbacks for the Review Adapter
	 */
	public interface ReviewAdapterCallbacks {
		/**
		 * Determines whether the view at the position is clickable.
		 */
        boolean canClickViewAtPosition(int position);
    }

    private Context context;
    /**
     * Entries sit at fixed positions: 0 is the from CesAccount, 1 the to CesAccount, 2 a
     * BigDecimal amount, and 3 a Date that may be null. getView casts by position, so any other
     * order throws ClassCastException.
     */
    private List<Object> data;

    // formatters
    private NumberFormat currencyFormat;
    private SimpleDateFormat dayMonthYearFormat;

    // delegates
    private ReviewAdapterCallbacks adapterCallbacks;

    /**
     * Initial constructor with parameters.
     */
    public TransferReviewAdapter(Context context, List<Object> data) {
        super();
        this.context = context;
        this.data = data;

        // set up formatters
        dayMonthYearFormat = DateFormatter.getFTDayMonthYearInstance();
        currencyFormat = CurrencyFormatter.getFTCurrencyInstance();
    }

    /**
     * This will set up the adapter callbacks.
     */
    public void setAdapterCallbacks(ReviewAdapterCallbacks adapterCallbacks) {
        this.adapterCallbacks = adapterCallbacks;
    }

	/**
	 * Replaces the date entry with the given date
	 */
	public void updateDate(Date newDate) {
		// Needs a mutable list with at least four entries. Removing and re-adding at index 3 keeps
		// every other position unchanged.
		data.remove(3);
		data.add(3, newDate);
		notifyDataSetChanged();
	}

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Without callbacks no row is clickable.
        return (adapterCallbacks == null ? false : adapterCallbacks.canClickViewAtPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each position uses its own layout and is always freshly inflated, so convertView is
        // never reused.
        View v = null;

        // load the layout resource
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // build the from cell
        if (position == 0) {
            v = inflater.inflate(R.layout.review_account_cell, parent, false);

            // set cell label
            TextView titleLabel = (TextView) v.findViewById(R.id.cellTitleLabel);
            titleLabel.setText(StringUtil.encode("From"));

            // grab the account object
            CesAccount fromAccount = (CesAccount) data.get(position);

            // set account info
            TextView accountName = (TextView)v.findViewById(R.id.accountNameLabel);
            accountName.setText(StringUtil.stringCleaning(fromAccount.getDisplayName()));
            TextView accountNumber = (TextView)v.findViewById(R.id.accountNumberLabel);
            // The displayed account number is lowercased with the default locale.
            accountNumber.setText(fromAccount.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));
        }
        // build the to cell
        else if (position == 1) {
            v = inflater.inflate(R.layout.review_account_cell, parent, false);

            // set cell label
            TextView titleLabel = (TextView) v.findViewById(R.id.cellTitleLabel);
            titleLabel.setText(StringUtil.encode("To"));

            // grab the account object
            CesAccount toAccount = (CesAccount) data.get(position);

            // set account info
            TextView accountName = (TextView)v.findViewById(R.id.accountNameLabel);
            accountName.setText(StringUtil.stringCleaning(toAccount.getDisplayName()));
            TextView accountNumber = (TextView)v.findViewById(R.id.accountNumberLabel);
            accountNumber.setText(toAccount.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));

        }
        // build the amount cell
        else if (position == 2) {
            v = inflater.inflate(R.layout.review_cell, parent, false);

            // set cell label
            TextView titleLabel = (TextView) v.findViewById(R.id.cellTitleLabel);
            titleLabel.setText(StringUtil.encode("Amount"));

            // grab the amount
            BigDecimal amount = (BigDecimal) data.get(position);

            // set amount info
            TextView amountLabel = (TextView) v.findViewById(R.id.cellTextLabel);
            // Formatted with the shared currency formatter. The amount must not be null.
            amountLabel.setText(currencyFormat.format(amount));
        }
        // build the date cell
        else {
            v = inflater.inflate(R.layout.review_cell, parent, false);

            // set cell label
            TextView titleLabel = (TextView) v.findViewById(R.id.cellTitleLabel);
            titleLabel.setText(StringUtil.encode("Date"));

            // grab the date
            Date date = (Date) data.get(position);

            // set date info
            if (date == null || DateUtil.isToday(date)) {
                // if it is null or today...just say immediate
                TextView textLabel = (TextView) v.findViewById(R.id.cellTextLabel);
                textLabel.setText(StringUtil.encode("Immediate"));
            } else {
                // format and display the date text
                TextView textLabel = (TextView) v.findViewById(R.id.cellTextLabel);
                textLabel.setText(dayMonthYearFormat.format(date));
            }
        }

        // return the view
        return v;
    }
}
