/*
 * Lets the user pick when a transfer happens and passes the date to the listener. If either
 * account's type is prepaid, the calendar and its label are removed and a placeholder says the
 * transfer is immediate. Otherwise, a single-selection calendar runs to 13 months and one day
 * ahead, with weekends and DateUtil's disabled dates blocked and a card due date marked.
 * onDateSelected recolours the info label for immediate or scheduled transfers, stores the date
 * and saves it through the listener. The next button, shown only while resumed, submits
 * selectedDate.
 */
package com.dalvenia.mobilebanking.fragment.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.PlaceholderFragment;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesAccountDetail;
import com.dalvenia.mobilebanking.model.CesCardAccountDetail;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.CalendarPickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@AndroidLayout(R.layout.transfer_date_fragment)
public class TransferDateFragment extends BaseTransferFragment implements CalendarPickerView.OnDateSelectedListener,
        CalendarPickerView.OnInvalidDateSelectedListener {

    /**
     * Restored after recreation, so it takes priority over the date argument; onDateSelected keeps
     * it current.
     */
    @SaveInstance
    private Date selectedDate;

    @AndroidView
    private TextView calendarInfoLabel;

    @AndroidView
    private View calendarInfoLabelStroke;

    @AndroidView
    private CalendarPickerView calendarView;
    /**
     * Set in afterAutowire; onDateSelected dereferences both, so neither may be null.
     */
    private CesAccount toAccount;
    private CesAccount fromAccount;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
    	fromAccount = (CesAccount) getArguments().getSerializable("from_account");
    	toAccount = (CesAccount) getArguments().getSerializable("to_account");
    	
        // Both accounts must be present. Prepaid on either side removes the
        // calendar and its label entirely.
        if (Arrays.asList("GPR,GPRC,TPP".split(",")).contains(fromAccount.getAccountType()) ||
        		Arrays.asList("GPR,GPRC,TPP".split(",")).contains(toAccount.getAccountType())) {
            ((ViewGroup) calendarView.getParent()).removeView(calendarView);
            ((ViewGroup) calendarInfoLabelStroke.getParent()).removeView(calendarInfoLabelStroke);
            ((ViewGroup) calendarInfoLabel.getParent()).removeView(calendarInfoLabel);

            // The placeholder fills placeholderFragmentHolder in the calendar's place.
            PlaceholderFragment placeholder = new PlaceholderFragment();
            placeholder.setPlaceholderText(StringUtil.encode("You cannot schedule a transfer to a Prepaid account. This transfer will occur immediately."));
            placeholder.setPlaceholderLogo(R.drawable.icn_calendar);

            getChildFragmentManager().beginTransaction().replace(R.id.placeholderFragmentHolder, placeholder).commit();
        } else {
        	calendarView.setDisableWeekendDates(true);
            calendarView.setDisabledDates(DateUtil.getListOfDisabledDates());
            calendarView.setOnDateSelectedListener(this);
            calendarView.setOnInvalidDateSelectedListener(this);

            CesAccountDetail detail = (CesAccountDetail) getArguments().getSerializable("details_key");
            if (detail != null && detail instanceof CesCardAccountDetail) {
                CesCardAccountDetail cardDetail = (CesCardAccountDetail) detail;
                // The due date is marked only for card details whose destination type is in the
                // credit-card list; other details or types leave it unmarked.
                if (cardDetail.getNextPaymentDate() != null && Arrays.asList("BAC,MCC,RCD,RCC".split(",")).contains(toAccount.getAccountType())) {
                    calendarView.setPaymentDueDate(cardDetail.getNextPaymentDate());
                }
            }

            // Fallback order: saved state, then the date argument, then the current moment.
            if (selectedDate == null) {
                selectedDate = (Date) getArguments().getSerializable("date");
            }

            if (selectedDate == null) {
                selectedDate = new Date();
            }

            // Called directly so the label and the listener's saved date match the starting date
            // before any tap.
            onDateSelected(selectedDate);
            
            // Example: on 15 March, the last date is 16 April of the next year. Adding months
            // clamps the day, so 31 January plus 13 months is 28 or 29 February, and the extra day
            // gives 1 March.
            Calendar maxDate = Calendar.getInstance(Locale.getDefault());
            maxDate.add(Calendar.MONTH, 13);
            maxDate.add(Calendar.DAY_OF_MONTH, 1);

            calendarView.init(new Date(), maxDate.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);

            // The highlight is posted after the platform short animation time plus 50 ms, e.g. 250
            // ms if that value is 200. The runnable reads selectedDate when it runs, so a tap
            // within the delay is what gets highlighted.
            int waitDuration = getResources().getInteger(android.R.integer.config_shortAnimTime) + 50;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calendarView.selectDate(selectedDate);
                }
            }, waitDuration);
        }

        // Set in both branches. In the prepaid branch, selectedDate is only what was restored, so
        // it may be null.
        listener.getNextButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.selectedDate(selectedDate);
            }
        });
    }

    /**
     * The next button and divider are visible only while this fragment is resumed, undoing the
     * hiding done during the base autowiring.
     */
    @Override
    public void onPause() {
        super.onPause();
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
    public void onDateSelected(Date date) {
    	
        // Same prepaid test as afterAutowire; on a match, the locked colours and immediate-only
        // text are used whatever the date.
        if (Arrays.asList("GPR,GPRC,TPP".split(",")).contains(fromAccount.getAccountType())  ||
        		Arrays.asList("GPR,GPRC,TPP".split(",")).contains(toAccount.getAccountType())) {
            calendarInfoLabel.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_label_locked_bg));
            calendarInfoLabelStroke.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_stroke_locked_bg));
            calendarInfoLabel.setTextColor(getActivity().getResources().getColor(R.color.calendar_stroke_locked_bg));
            String transaction = listener.getTransactionType().toLowerCase(Locale.getDefault());
            calendarInfoLabel.setText(StringUtil.encode("Your " + transaction + " can only occur immediately."));
        } else {
            // Today means immediate, any other day scheduled. The listener's transaction type is
            // lower-cased into the text, e.g. TRANSFER gives "Your transfer will occur
            // immediately.".
            if (DateUtil.isToday(date)) {
                calendarInfoLabel.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_label_today_bg));
                calendarInfoLabelStroke.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_stroke_today_bg));
                calendarInfoLabel.setTextColor(getActivity().getResources().getColor(R.color.calendar_stroke_today_bg));
                String transaction = listener.getTransactionType().toLowerCase(Locale.getDefault());
                calendarInfoLabel.setText(StringUtil.encode("Your " + transaction + " will occur immediately."));
            } else {
                calendarInfoLabel.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_label_scheduled_bg));
                calendarInfoLabelStroke.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_stroke_scheduled_bg));
                calendarInfoLabel.setTextColor(getActivity().getResources().getColor(R.color.calendar_stroke_scheduled_bg));
                String transaction = listener.getTransactionType().toLowerCase(Locale.getDefault());
                
                calendarInfoLabel.setText(StringUtil.encode("Your " + transaction + " will occur on selected date."));

                // Payments are described by their delivery date instead
                if (transaction.equalsIgnoreCase("payment")) {
                	// Replaces the text set just above; the type was already lower-cased, so
                	// "Payment" and "PAYMENT" both match.
                	calendarInfoLabel.setText(StringUtil.encode("Payment will be delivered on selected date."));
                }
            }
        }

        // Stored after the label update; the next button and the delayed calendar selection both
        // use this field.
        selectedDate = date;
        listener.saveSelectedDate(date);
    }

    /**
     * Invalid picks are ignored, so selectedDate keeps its last valid value.
     */
    @Override
    public void onInvalidDateSelected(Date date) {
    }

}
