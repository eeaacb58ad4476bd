/*
 * Binds a list of CesTransfer objects to list rows. Each row shows the from and to account names,
 * the due date, the total amount and, in checked mode, a checkbox. setCheckedMode switches checked
 * mode on and starts a fresh map of checked states by position. Checkbox taps and the check and
 * uncheck methods write to that map. Each tap reports the new count of checked rows to the
 * registered listener, and getAllCheckedTransfers reads the map back into transfers.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.CheckboxCountListener;
import com.dalvenia.mobilebanking.model.CesTransfer;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransfersAdapter extends BaseAdapter {

    private Context context;
    private List<CesTransfer> transfers;
    private boolean isCheckedMode;
    /**
     * Keyed by list position, not by transfer. An unchecked entry stays in the map as false, so
     * counts must read the values rather than use size(). Null until checked mode is first
     * enabled.
     */
    private SparseBooleanArray checkedStates;
    private CheckboxCountListener listener;
    private NumberFormat currencyFormat;
    private SimpleDateFormat dayMonthFormat;
    private SimpleDateFormat dayMonthYearFormat;

    public TransfersAdapter(Context context, List<CesTransfer> transfers) {
        super();
        this.context = context;
        this.transfers = transfers;
        dayMonthFormat = DateFormatter.getFTDayMonthInstance();
        dayMonthYearFormat = DateFormatter.getFTDayMonthYearInstance();
        currencyFormat = CurrencyFormatter.getFTCurrencyInstance();
        isCheckedMode = false;
    }

    public void setCheckboxCountListener(CheckboxCountListener listener) {
        this.listener = listener;
    }

    public void setCheckedMode(boolean checkedMode) {
        isCheckedMode = checkedMode;
        // Enabling replaces the map, so every row starts unchecked. Disabling keeps the old map,
        // but getAllCheckedTransfers then ignores it.
        if (isCheckedMode) {
            checkedStates = new SparseBooleanArray(getCount());
        }
        notifyDataSetChanged();
    }

    public void checkItemAtPosition(int position) {
        checkedStates.put(position, true);
        notifyDataSetChanged();
    }

    public void uncheckItemAtPosition(int position) {
        checkedStates.put(position, false);
        notifyDataSetChanged();
    }

    /**
     * Returns null when not in checked mode. Otherwise it returns the transfers whose position
     * maps to true, in ascending position order, since SparseBooleanArray keeps its keys sorted.
     */
    public List<CesTransfer> getAllCheckedTransfers() {
        List<CesTransfer> returnTransfers = null;
        if (checkedStates != null && isCheckedMode) {
            returnTransfers = new ArrayList<CesTransfer>();
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(checkedStates.keyAt(i), false)) {
                    returnTransfers.add(transfers.get(checkedStates.keyAt(i)));
                }
            }
        }
        return returnTransfers;
    }

    @Override
    public int getCount() {
        return transfers.size();
    }

    @Override
    public CesTransfer getItem(int position) {
        return transfers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row may be passed in, so every part of it below is reset for this position,
        // including the checkbox state and visibility.
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.transfer_cell, parent, false);
        }
        final CesTransfer transfer = transfers.get(position);

        TextView firstLine = (TextView)v.findViewById(R.id.firstLine);
        firstLine.setText(StringUtil.stringCleaning(transfer.getFromAccountDisplayName()) + " to " + StringUtil.stringCleaning(transfer.getToAccountDisplayName()));

        String dateString;
        Date transferDate = transfer.getDueDate();
        // Dates for which DateUtil.isLastYear returns true are shown with their year; others show
        // only day and month.
        if (DateUtil.isLastYear(transferDate)) {
            dateString = dayMonthYearFormat.format(transferDate);
        } else {
            dateString = dayMonthFormat.format(transferDate);
        }
        TextView secondLine = (TextView)v.findViewById(R.id.secondLine);
        secondLine.setText(dateString);
        TextView amountText = (TextView)v.findViewById(R.id.amountLine);
        amountText.setText(currencyFormat.format(transfer.getTotalTransferAmount()));
        if (isCheckedMode) {
            CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkbox);
            checkbox.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked because a recycled row still holds a
            // listener bound to its previous position. setChecked would fire it and write this
            // row's state into that other position.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(checkedStates.get(position, false));
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedStates.put(position, isChecked);
                    if (listener != null) {
                        // Counts only true values. After checking positions 0 and 3 and then
                        // unchecking 0, the map holds {0:false, 3:true} and the count is 1.
                        int checkedCount = 0;
                        for (int i = 0; i < checkedStates.size(); i++) {
                            if (checkedStates.get(checkedStates.keyAt(i), false)) {
                                checkedCount++;
                            }
                        }
                        listener.onCheckCountChanged(checkedCount);
                    }
                }
            });
        } else {
            CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkbox);
            // Cleared so that a hidden checkbox in a reused row cannot write to the map.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setVisibility(View.GONE);
        }

        return v;
    }
}
