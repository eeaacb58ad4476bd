/*
 * Lets the user pick a payment date for a payee in a single-selection calendar running from today
 * through one year ahead. Weekends, DateUtil's disabled dates and every day before the payee's
 * nearest new payment date cannot be chosen. Each selection updates an info label and is saved to
 * the activity listener at once. The next button then confirms the current choice. While this
 * screen is resumed, the next button and divider are visible, and they are hidden again on pause.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@AndroidLayout(R.layout.transfer_date_fragment)
public class PaymentDateFragment extends BasePaymentFragment
        implements CalendarPickerView.OnDateSelectedListener,
        CalendarPickerView.OnInvalidDateSelectedListener {

    @AndroidView private View calendarInfoLabelStroke;
    @AndroidView private TextView calendarInfoLabel;
    @AndroidView private CalendarPickerView calendarView;

    /**
     * This is saved across recreation, so a user's choice takes precedence over the argument and
     * the payee's default.
     */
    @SaveInstance private Date selectedDate;
    private CesPayee payee;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        payee = (CesPayee) getArguments().getSerializable("payee");

        calendarView.setDisableWeekendDates(true);
        calendarView.setDisabledDates(getListOfDisabledDates());
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnInvalidDateSelectedListener(this);

        // The precedence is saved state first, then the "date" argument, then the payee's nearest
        // new payment date.
        if (selectedDate == null) {
            selectedDate = (Date) getArguments().getSerializable("date");
        }

        if (selectedDate == null) {
            selectedDate = payee.getNearestNewPaymentDate();
        }

        // This is called before the calendar is initialised so that the label and the listener's
        // saved date reflect the starting choice straight away.
        onDateSelected(selectedDate);

        // The selectable range runs from now until the same moment one year later.
        Calendar maxDate = Calendar.getInstance(Locale.getDefault());
        maxDate.add(Calendar.YEAR, 1);
        calendarView.init(new Date(), maxDate.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);

        // Select the date only after the short animation has had time to finish
        int waitDuration = getResources().getInteger(android.R.integer.config_shortAnimTime) + 50;
        // A Handler created without a Looper binds to the current, UI, thread. For example, if the
        // short animation time is 200 ms, selection runs after 250 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calendarView.selectDate(selectedDate);
            }
        }, waitDuration);

        // The click reads selectedDate when it happens, so it confirms the latest selection rather
        // than the starting one.
        listener.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             listener.selectedDate(selectedDate);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is the reverse of the resume behaviour. The button and divider are shown only while
        // this screen is active.
        listener.getNextButton().setVisibility(View.GONE);
        listener.getDivider().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.getNextButton().setVisibility(View.VISIBLE);
        listener.getDivider().setVisibility(View.VISIBLE);
    }

    @Override
    public void onInvalidDateSelected(Date date) {

    }

    @Override
    public void onDateSelected(Date date) {

        // Today gets the immediate-payment message and colours, and any other date gets the
        // scheduled ones.
        if (DateUtil.isToday(date)) {
            calendarInfoLabel.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_label_today_bg));
            calendarInfoLabelStroke.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_stroke_today_bg));
            calendarInfoLabel.setTextColor(getActivity().getResources().getColor(R.color.calendar_stroke_today_bg));
            calendarInfoLabel.setText(StringUtil.encode("Your payment will occur immediately."));
        } else {
            calendarInfoLabel.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_label_scheduled_bg));
            calendarInfoLabelStroke.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_stroke_scheduled_bg));
            calendarInfoLabel.setTextColor(getActivity().getResources().getColor(R.color.calendar_stroke_scheduled_bg));
            calendarInfoLabel.setText(StringUtil.encode("Payment will be delivered on selected date."));
        }

        selectedDate = date;
        // Every selection, including the starting one, is pushed to the listener here,
        // independently of the next-button confirmation.
        listener.saveSelectedDate(date);
    }

    /**
     * This adds one entry per day, from now up to but not including earliest, to DateUtil's list.
     * Each entry keeps the current time of day. For example, at Monday 10:00 with earliest
     * Thursday 00:00, Monday, Tuesday and Wednesday are added, and Thursday 10:00 stops the loop.
     * If earliest is not after now, nothing is added.
     */
    private List<Date> getListOfDisabledDates() {
        ArrayList<Date> dates = DateUtil.getListOfDisabledDates();

        Date earliest = payee.getNearestNewPaymentDate();

        Calendar tooEarly = Calendar.getInstance();
        while (tooEarly.getTime().before(earliest)) {
            dates.add(tooEarly.getTime());
            tooEarly.add(Calendar.DAY_OF_YEAR, 1);
            // The current day is disabled only when the loop adds at least one day.
            calendarView.setDisableCurrentDay(true);
        }

        return dates;
    }
}
