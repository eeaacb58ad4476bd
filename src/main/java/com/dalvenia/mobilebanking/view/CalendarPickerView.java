package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The date pickers' calendar: times-square's CalendarPickerView with the rules the transfer and payment dates
 * need. Weekends, today and a list of (holiday) dates can be made unselectable, and a card's payment due date
 * is marked. Its OnDateSelectedListener hears selections only.
 */
public class CalendarPickerView extends com.squareup.timessquare.CalendarPickerView {

    /** Hears the date the user picks. */
    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    private boolean disableWeekendDates;
    private boolean disableCurrentDay;
    private final List<Date> disabledDates = new ArrayList<Date>();
    private Date paymentDueDate;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDateSelectableFilter(new DateSelectableFilter() {
            @Override
            public boolean isDateSelectable(Date date) {
                return isSelectable(date);
            }
        });
        setDecorators(Collections.<CalendarCellDecorator>singletonList(new CalendarCellDecorator() {
            @Override
            public void decorate(CalendarCellView cellView, Date date) {
                cellView.setHighlighted(paymentDueDate != null && sameDay(date, paymentDueDate));
            }
        }));
    }

    public void setOnDateSelectedListener(final OnDateSelectedListener listener) {
        super.setOnDateSelectedListener(listener == null ? null : new com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                listener.onDateSelected(date);
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
    }

    public void setDisableWeekendDates(boolean disable) {
        this.disableWeekendDates = disable;
    }

    public void setDisableCurrentDay(boolean disable) {
        this.disableCurrentDay = disable;
    }

    public void setDisabledDates(List<Date> dates) {
        disabledDates.clear();
        if (dates != null) {
            disabledDates.addAll(dates);
        }
    }

    public void setPaymentDueDate(Date date) {
        this.paymentDueDate = date;
    }

    boolean isSelectable(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_WEEK);
        if (disableWeekendDates && (day == Calendar.SATURDAY || day == Calendar.SUNDAY)) {
            return false;
        }
        if (disableCurrentDay && sameDay(date, new Date())) {
            return false;
        }
        for (Date d : disabledDates) {
            if (sameDay(date, d)) {
                return false;
            }
        }
        return true;
    }

    static boolean sameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
