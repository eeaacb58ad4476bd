/*
 * Shows one payment row from a CesPayment: the payee nickname, a date and the formatted amount,
 * plus header text set by loadHeader. Every constructor inflates the payment_cell layout into this
 * view and then binds the @AndroidView fields, so both load methods work on any instance. The date
 * and currency formatters are static and shared by all rows.
 */
package com.dalvenia.mobilebanking.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.DateUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentListItemView extends LinearLayout {

    private static SimpleDateFormat dayMonthFormat = DateFormatter.getFTDayMonthInstance();

    private static SimpleDateFormat dayMonthYearFormat = DateFormatter.getFTDayMonthYearInstance();

    private static NumberFormat currencyFormat = CurrencyFormatter.getFTCurrencyInstance();

    @AndroidView
    private TextView headerText;

    @AndroidView
    private TextView firstLine;

    @AndroidView
    private TextView secondLine;

    @AndroidView
    private TextView amountLine;

    /**
     * The three-argument LinearLayout constructor exists only from API 11, hence the annotation.
     */
    @TargetApi(11)
    public PaymentListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PaymentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaymentListItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflation must come first, because autowiring binds the TextView fields to the views that
     * inflation just added; in reverse order the fields would stay unset.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.payment_cell, this);
        AndroidAutowire.autowireView(this, PaymentListItemView.class, context);
    }

    public void loadData(CesPayment cesPayment) {
        firstLine.setText(cesPayment.getPaymentInfo().getPayee().getNickname());
        // Falls back to the payment's due date when there is no cleared date.
        Date date = cesPayment.getClearedDate();
        if (date == null) {
            date = cesPayment.getPaymentInfo().getDueDate();
        }
        String text;
        // Dates that DateUtil.isLastYear flags are shown with their year; all others show day and
        // month only.
        if (DateUtil.isLastYear(date)) {
            text = dayMonthYearFormat.format(date);
        } else {
            text = dayMonthFormat.format(date);
        }
        secondLine.setText(text);

        amountLine.setText(currencyFormat.format(cesPayment.getPaymentInfo().getAmount()));
    }

    public void loadHeader(String title) {
        headerText.setText(title);
        // Removes any click listener left on the header text, so the header does not react to
        // taps.
        headerText.setOnClickListener(null);
    }

}
